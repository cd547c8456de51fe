/*
 * Bounded first-in-first-out queue of copied byte arrays. push_back stores a private copy at the
 * tail and drops the oldest entry once the list is too long, pop returns the head or null, and
 * both lock on the buffer instance.
 */
package glnk.client;

import glnk.util.LogMgr;

import java.util.ArrayList;

public class GlnkTrackAVBuff {
	
	private boolean mbIsPushing = false;
	private boolean mbIsPoping = false;

	private static String TAG = "GlnkTrackAVBuff-java";
	
	ArrayList<AVBuffNode> mAvStreamList;
	
	public class AVBuffNode {
		
		public AVBuffNode(byte[] data) {
			mAVData = null;
			mAVData = new byte[data.length];
			System.arraycopy(data, 0, mAVData, 0, data.length);
		}
		
		public void release() {
			mAVData = null;
		}
		
		public byte[] mAVData = null;
	}
	
	
	public GlnkTrackAVBuff() {
		mAvStreamList = new ArrayList<AVBuffNode>();
		mAvStreamList.clear();
	}
	
	public int getCount() {
		return mAvStreamList.size();
	}
	
	public synchronized AVBuffNode pop() {
		
		// pop and push_back are synchronized, so one side waits while the other is busy; the
		// flags below are only set and checked while the lock is held.
		if (mbIsPushing) {
			LogMgr.printf_E(TAG, "pushing now,can not read");
			return null;
		}
		
		// Because both methods hold the lock, each flag is set and cleared within a single call,
		// and the other method never sees it set.
		mbIsPoping = true;
		
		AVBuffNode node;
		if (mAvStreamList.size() > 0) {
			node = mAvStreamList.remove(0);
		}
		else {
			node = null;
		}
		
		mbIsPoping = false;
		
		return node;
	}
	
	public synchronized void push_back(byte[] data) {
		if (mbIsPoping) {
			LogMgr.printf_E(TAG, "poping now,can not write");
			return;
		}
		
		mbIsPushing = true;
		
		// The cap check runs before the add: at size 20 the list grows to 21, and at 21 one entry
		// is removed and one is added, so the size stays at 21.
		if (mAvStreamList.size() > 20) {
			mAvStreamList.remove(0).release();
		}
		AVBuffNode node = new AVBuffNode(data);
		mAvStreamList.add(node);
		
		mbIsPushing = false;
	}
	
	public void release() {
		int nSize = mAvStreamList.size();
		for (int i = 0; i < nSize; ++i) {
			mAvStreamList.get(i).release();
		}
		mAvStreamList.clear();
	}
}
