/*
 * Queues PCM buffers and plays them on a background thread through a StreamAudioPlayer. StartPlay
 * clears the queue, initializes the player and starts a loop that takes the oldest buffer under
 * mAudioVectorLock and plays it, sleeping between polls. AddPcmDataToPlay feeds that queue under
 * the same lock. StopPlay and release clear the queue and release the player; release also
 * interrupts the loop thread.
 */
package com.bravavio.ac18pro.module.lan_device.audio;

import android.media.AudioFormat;

import java.util.Vector;

public class AudioPlayMng {
	private static final String TAG = AudioPlayMng.class.getSimpleName();

	StreamAudioPlayer	streamAudioPlayer=new StreamAudioPlayer();
	Thread		playThread;
	private Vector<AudioBuffer> mAudioVector = new Vector<>();
	final Object    mAudioVectorLock = new Object();


	private AudioPlayMng(){

	}
	//new a instance
	public static AudioPlayMng newInstance(){
		return new AudioPlayMng();
	}

	/**
	 * A buffer is added while the size is at most 50, so the queue can hold 51; when full, it
	 * returns false and the buffer is dropped.
	 */
	public boolean AddPcmDataToPlay(AudioBuffer audioBuf){

		synchronized(mAudioVectorLock)
		{
			if(mAudioVector.size()<=50) {
				mAudioVector.add(audioBuf);
			}
			else
			{
				return false;
			}

		}
		return true;
	}

	public void StartPlay(int sampleRateInHz, int channelConfig, int audioFormat) {
		synchronized(mAudioVectorLock)
		{
			mAudioVector.clear();
		}
		// The last argument evaluates to 2048.
		streamAudioPlayer.init(sampleRateInHz, channelConfig, audioFormat,1024 << 1);
		// The earlier loop is interrupted so that only one thread drains the queue; the interrupt
		// surfaces at its next sleep and ends it through the catch.
		if(playThread!=null) {
			playThread.interrupt();
			playThread=null;
		}
		playThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						AudioBuffer audioBuf = null;
						synchronized (mAudioVectorLock) {
							if (mAudioVector.size() > 0) {
								audioBuf = mAudioVector.remove(0);
							}
						}
						if (audioBuf != null) {
							boolean bSuc = streamAudioPlayer.play(audioBuf.mAudioBuf.array(), audioBuf.mDataLen);
							// Sleeps 5 ms after a successful play, 10 ms after a failed one, and
							// 20 ms when the queue is empty.
							if (bSuc) {
								Thread.sleep(5);
							} else {
								Thread.sleep(10);
							}
						} else {
							Thread.sleep(20);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		playThread.start();
	}
	
	public void StopPlay() {
		synchronized(mAudioVectorLock)
		{
			mAudioVector.clear();
		}
		streamAudioPlayer.release();		
	}

	public void release() {
		synchronized(mAudioVectorLock)
		{
			mAudioVector.clear();
		}
		streamAudioPlayer.release();
		if(playThread!=null) {
			playThread.interrupt();
			playThread=null;
		}
	}

	//constant indicating the audio data format in bits. Value is ENCODING_PCM_16BIT or ENCODING_PCM_8BIT
	public static class MyAudioParameter{
		public int audioFormat;
		//Specifies the frequency at which audio is played in Hz. The lowest supported sample rate is 4000 Hz
		public int sampleRate;
		// Specifies the configuration of the audio channels to be played. Value is either CHANNEL_CONFIGURATION_MONO or CHANNEL_CONFIGURATION_STEREO
		public int channelConfig;

		public MyAudioParameter(){
			// Defaults to 8000 Hz, mono, 16-bit PCM.
			this(8000);
		}
		public MyAudioParameter(int sampleRate){
			this.sampleRate = sampleRate;
			channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
			audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		}
		public MyAudioParameter(int sampleRate, int channelConfig, int audioFormat){
			// Rates outside 4000 to 48000 fall back to 8000, so 2000 or 96000 both become 8000.
			if(sampleRate < 4000 || sampleRate > 48000)
				sampleRate = 8000;
			this.sampleRate = sampleRate;
			// A channel count of 2 selects stereo and any other value mono; 8 selects 8-bit PCM
			// and any other value 16-bit.
			this.channelConfig = channelConfig == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
			this.audioFormat = audioFormat == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        }
	}
	
}
