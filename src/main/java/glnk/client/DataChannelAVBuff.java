/*
 * Keeps a first-in-first-out queue of audio and video frames, each stored as a private copy of the
 * caller's bytes with its type, timestamp, frame index and I-frame flag. push_back appends at the
 * tail and pop takes from the head, both locking on the buffer instance; release drops each node's
 * data and then empties the list.
 */
package glnk.client;

import java.util.ArrayList;

public class DataChannelAVBuff {
	
	public static final int DATACHNANNEL_AV_TYPE_A = 1;
	public static final int DATACHNANNEL_AV_TYPE_V = 2;
	public static final int DATACHNANNEL_AV_TYPE_A_PCM = 3; // 表示音频是pcm数据
		
	ArrayList<AVBuffNode> mAvStreamList;
	
	public class AVBuffNode {
		
		public AVBuffNode(byte[] data, int nAVType, int nTimestamp, int nFrameIndex, int nIsIFrame) {
			mAVData = null;
			// Copied so that a caller reusing its array afterwards cannot change a queued frame; a
			// null data throws NullPointerException here.
			mAVData = new byte[data.length];
			System.arraycopy(data, 0, mAVData, 0, data.length);

			m_nAVType = nAVType;
			m_nTimestamp = nTimestamp;
			m_nFrameIndex = nFrameIndex;
			m_nIsIFrame = nIsIFrame;
		}
		
		public void release() {
			
			mAVData = null;
		}
		
		public byte[] mAVData = null;
		
		public int m_nAVType = 0;		// 音频还是视频
		public int m_nTimestamp = 0;	// 时间戳
		public int m_nFrameIndex = 0;	// 帧id
		public int m_nIsIFrame = 0;		// 是否是I帧
	}
	
	
	public DataChannelAVBuff() {
		mAvStreamList = new ArrayList<AVBuffNode>();
		mAvStreamList.clear();
	}
	
	public int getCount() {
		return mAvStreamList.size();
	}
	
	public synchronized AVBuffNode pop() {
		
		AVBuffNode node;
		if (mAvStreamList.size() < 1) {
			return null;
		}

		// Index 0 is the oldest frame, so frames come out in the order push_back added them.
		node = mAvStreamList.remove(0);
		return node;
	}
	
	public synchronized void push_back(byte[] data, int nAVType, int nTimestamp, int nFrameIndex, int nIsIFrame) {

		AVBuffNode node = new AVBuffNode(data, nAVType, nTimestamp, nFrameIndex, nIsIFrame);
		mAvStreamList.add(node);
	}
	
	public void release() {
		int nSize = mAvStreamList.size();
		for (int i = 0; i < nSize; ++i) {
			mAvStreamList.get(i).release();
		}
		mAvStreamList.clear();
	}
	
}
