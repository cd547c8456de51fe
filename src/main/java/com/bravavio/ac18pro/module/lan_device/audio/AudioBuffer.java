/*
 * Pairs a byte buffer with the count of valid bytes in it, and formats both as text for logging.
 */
package com.bravavio.ac18pro.module.lan_device.audio;

import java.nio.ByteBuffer;

public class AudioBuffer{
	public ByteBuffer   mAudioBuf;
	public int      mDataLen;  
	public AudioBuffer(ByteBuffer audioBuf, int dataLen){
		mAudioBuf = audioBuf;
		mDataLen = dataLen;
	}
	
	/**
	 * Appends each byte plus a comma, then ",]", and removes ",,": {1,2} gives "[1,2,,]" and then
	 * "[1,2]"; an empty array stays "[,]".
	 */
	public static String bytes2String(byte[] values){
		if(values==null)
			return "";
		StringBuffer sBuf = new StringBuffer("[");
		for(byte val:values){
			sBuf.append(Byte.toString(val)).append(",");
		}
		sBuf.append(",]");
		return sBuf.toString().replaceAll(",,", "");
	}
		
	@Override
	public String toString() {
		return new StringBuffer("AudioBuffer@[")
			.append("mDataLen=").append(mDataLen)
			.append(",mAudioBuf=").append(bytes2String(mAudioBuf.array()))
			.append("]").toString();
	}
}
