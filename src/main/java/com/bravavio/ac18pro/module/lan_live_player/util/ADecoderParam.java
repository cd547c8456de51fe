/*
 * Mirrors a fixed-layout binary description of a stream, made of a header, a video block and an
 * audio block, and converts it to and from ByteBuffer. Reading walks a single buffer in order.
 * ADecoderParam reads its header and then hands the same advanced buffer to VideoParam and then to
 * AudioParam, so the three reads must run in that sequence. Writing builds each block in its own
 * fixed-size buffer and copies the blocks into one outer buffer. Text fields are fixed-width byte
 * arrays padded with zeros, and numbers follow the byte order set on the buffer.
 */
package com.bravavio.ac18pro.module.lan_live_player.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

 public class ADecoderParam{

    /**
     * Size of the outer buffer that objectToByteBuffer allocates. The header, 540-byte video block
     * and 276-byte audio block fill 852 bytes, and the remaining 172 stay zero.
     */
    public final static int SIZE = 1024;
    String ProtocolName;
    short bHaveVideo;
    short bHaveAudio;
    VideoParam videoParam;
    AudioParam audioParam;
    
    /**
     * The buffer must already sit at the header and carry the intended byte order, for example a
     * buffer from getBufByLen.
     */
    static public Object createObjectByByteBuffer(ByteBuffer oBuffer)
    {
		return new ADecoderParam().byteBufferToObject(oBuffer);
    }
    
    public ADecoderParam(){};

    /**
     * Copies dataSrc into a new little-endian buffer of exactly nLen bytes and rewinds it, so a
     * later put transfers all nLen bytes, zeros after the data included. For example, "H264" with
     * nLen 256 gives 4 text bytes and then 252 zero bytes. If dataSrc is longer than nLen, put
     * throws BufferOverflowException.
     */
    static public ByteBuffer getBufByLen(byte[] dataSrc, int nLen)
    {
    	//LittleEndian，低字节在前(低位)，高字节在后(高位)。
    	ByteBuffer oBuffer = ByteBuffer.allocate(nLen);
    	oBuffer.order(ByteOrder.LITTLE_ENDIAN);
    	oBuffer.put(dataSrc);
		((Buffer) oBuffer).rewind();
		return oBuffer;
    }
    
    public Object byteBufferToObject(ByteBuffer oBuffer)
    {
    	// The protocol name takes 32 bytes and is decoded with the platform default charset. trim
    	// drops the zero padding because String.trim removes every character at or below a space.
    	byte[] tmp=new byte[32];
		oBuffer.get(tmp);
		ProtocolName = new String(tmp).trim();
	    // Two 16-bit values follow in the buffer's byte order, so the header takes 32 + 2 + 2 = 36
	    // bytes.
	    bHaveVideo = oBuffer.getShort();
	    bHaveAudio = oBuffer.getShort();
	    // Both nested reads continue from the current position, so the source must hold the video
	    // fields before the audio fields.
	    videoParam = (VideoParam)(new VideoParam().byteBufferToObject(oBuffer));  
	    audioParam = (AudioParam)(new AudioParam().byteBufferToObject(oBuffer));
	    return this;
    }   

    public AudioParam getAudioParam() {
        return audioParam;
    }

    public String getProtocolName() {
        return ProtocolName;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public short getbHaveAudio() {
        return bHaveAudio;
    }

    public short getbHaveVideo() {
        return bHaveVideo;
    }

    public ByteBuffer objectToByteBuffer(final ByteOrder oByteOrder)
	{
		ByteBuffer oBuffer = ByteBuffer.allocate(SIZE);
    	oBuffer.order(oByteOrder);
		// The name is padded to 32 bytes using the default charset. A null name throws
		// NullPointerException, and a name longer than 32 bytes throws BufferOverflowException.
		oBuffer.put(getBufByLen(ProtocolName.getBytes(), 32));
		oBuffer.putShort(bHaveVideo);
		oBuffer.putShort(bHaveAudio);
		// Each nested buffer comes back rewound and is copied whole up to its own SIZE. This
		// places the video block at offset 36 and the audio block at offset 36 + 540 = 576.
		oBuffer.put(videoParam.objectToByteBuffer(oByteOrder));
		oBuffer.put(audioParam.objectToByteBuffer(oByteOrder));
		((Buffer) oBuffer).rewind();
		return oBuffer;
	}

    public void setAudioParam(AudioParam audioParam) {
        this.audioParam = audioParam;
    }

    public void setProtocolName(String protocolName) {
        ProtocolName = protocolName;
    }
    
    public void setVideoParam(VideoParam videoParam) {
        this.videoParam = videoParam;
    }

    public void setbHaveAudio(short bHaveAudio) {
        this.bHaveAudio = bHaveAudio;
    }

    public void setbHaveVideo(short bHaveVideo) {
        this.bHaveVideo = bHaveVideo;
    }
    
    public int sizeOf()
    {
        return SIZE;
    }

    /**
     * Video block layout: a 256-byte codec name, then width, height, colorbits, framerate and
     * bitrate as 4-byte ints, then a 256-byte vol_data text, then vol_length as an int.
     */
    public static class VideoParam{
	
		public final static int SIZE = 540;
		String  codec;         //编码格式
		int   width;
		int   height;
		int   colorbits;       //颜色位数
		int   framerate;       //帧率
		int   bitrate;            //码流
		String  vol_data;
		int   vol_length;
			
		static public Object createObjectByByteBuffer(ByteBuffer oBuffer)
		{
			return new VideoParam().byteBufferToObject(oBuffer);
		}
		
		public VideoParam(){};
		
	    public Object byteBufferToObject(ByteBuffer oBuffer)
	    {
        	byte[] tmp=new byte[256];
    		oBuffer.get(tmp);
    		codec = new String(tmp).trim();
		    width = oBuffer.getInt();
		    height = oBuffer.getInt();
		    colorbits = oBuffer.getInt();
		    framerate = oBuffer.getInt();
		    bitrate = oBuffer.getInt();
        	byte[] tmp1=new byte[256];
    		oBuffer.get(tmp1);
		    // Both text fields are decoded with the default charset and trimmed of padding.
		    // vol_length is read as its own int and is not checked against the decoded text.
		    vol_data = new String(tmp1).trim();
		    vol_length = oBuffer.getInt();
		    return this;
	    }

	    public int getBitrate() {
	        return bitrate;
	    }
	
	    public String getCodec() {
	        return codec;
	    }
	    
	    public int getColorbits() {
	        return colorbits;
	    }
	    
	    public int getFramerate() {
	        return framerate;
	    }

	    public int getHeight() {
	        return height;
	    }
	
	    public String getVol_data() {
	        return vol_data;
	    }
	    
	    public int getVol_length() {
	        return vol_length;
	    }
	
	    public int getWidth() {
	        return width;
	    }
	    
	    public ByteBuffer objectToByteBuffer(final ByteOrder oByteOrder)
		{
			ByteBuffer oBuffer = ByteBuffer.allocate(SIZE);
	    	oBuffer.order(oByteOrder);
	    	// Any failure is printed and then swallowed, such as a null codec or vol_data, or text
	    	// longer than 256 bytes. The buffer is still rewound and returned, holding the fields
	    	// written before the failure, with the rest zero.
	    	try
	    	{
		    	oBuffer.put(getBufByLen(codec.getBytes(),256));
				oBuffer.putInt(width);
				oBuffer.putInt(height);
				oBuffer.putInt(colorbits);
				oBuffer.putInt(framerate);
				oBuffer.putInt(bitrate);
		    	oBuffer.put(getBufByLen(vol_data.getBytes(),256));
		    	oBuffer.putInt(vol_length);
	    	}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
			((Buffer) oBuffer).rewind();
			return oBuffer;
		}
	    
	    public void setBitrate(int  bitrate) {
	        this.bitrate = bitrate;
	    }
	    
	    public void setCodec(String codec) {
	        this.codec = codec;
	    }
	
	    public void setColorbits(int colorbits) {
	        this.colorbits = colorbits;
	    }
	    
	    public void setFramerate(int framerate) {
	        this.framerate = framerate;
	    }
	    
	    public void setHeight(int height) {
	        this.height = height;
	    }
	    
	    public void setVol_data(String vol_data) {
	        this.vol_data = vol_data;
	    }
	    
	    public void setVol_length(int vol_length) {
	        this.vol_length = vol_length;
	    }
	    
	    public void setWidth(int width) {
	        this.width = width;
	    }
	    
	    @Override
	    public String toString()
	    {
	    	StringBuffer sb = new StringBuffer("{");
	    	sb.append("NetSDK_VIDEO_PARAM:[");
	    	sb.append("codec=").append(codec).append(",");
	    	sb.append("width=").append(width).append(",");
	    	sb.append("height=").append(height).append(",");
	    	sb.append("colorbits=").append(colorbits).append(",");
	    	sb.append("framerate=").append(framerate).append(","); 
	    	sb.append("bitrate=").append(bitrate).append(","); 
            sb.append("vol_data=").append(vol_data).append(",");
	    	sb.append("vol_length=").append(vol_length)
	    	.append(",");
	    	sb.append(")]}");
	    	return sb.toString();
	    }
	    
	    public int sizeOf()
        {
            return SIZE;
        }
    }
    
    /**
     * Audio block layout: a 256-byte codec name followed by samplerate, bitspersample, channels,
     * framerate and bitrate as 4-byte ints, so 256 + 5 × 4 = 276 bytes, matching SIZE.
     */
    public static class AudioParam
    {
    	public final static int SIZE = 276;
    	String  codec;            //编码格式
    	int   samplerate;         //采样率
    	int   bitspersample;      //采样位数
    	int   channels;           //声道数
    	int   framerate;          //音频帧大小
    	int   bitrate;            //码流
 
    	static public Object createObjectByByteBuffer(ByteBuffer oBuffer)
		{
			return new AudioParam().byteBufferToObject(oBuffer);
		}
    	
    	public AudioParam(){};
    	
        /**
         * Reads from the current position of the shared buffer. After a full ADecoderParam read,
         * that position is just past the video fields.
         */
        public Object byteBufferToObject(ByteBuffer oBuffer)
        {
        	byte[] tmp=new byte[256];
    		oBuffer.get(tmp);
    		codec = new String(tmp).trim();
        	samplerate = oBuffer.getInt();
        	bitspersample = oBuffer.getInt();
        	channels = oBuffer.getInt();
        	framerate = oBuffer.getInt();
        	bitrate = oBuffer.getInt();
    	    return this;
        }	
    	
    	public int getBitrate() {
            return bitrate;
        }

        public int getBitspersample() {
            return bitspersample;
        }

        public int getChannels() {
            return channels;
        }

        public String getCodec() {
            return codec;
        }     
        
        public int getFramerate() {
        	return framerate;
        }
        
        public int getSamplerate() {
            return samplerate;
        }                	
         
    	public ByteBuffer objectToByteBuffer(final ByteOrder oByteOrder)
		{
			ByteBuffer oBuffer = ByteBuffer.allocate(SIZE);
	    	oBuffer.order(oByteOrder);
			// Unlike VideoParam, nothing here is caught. A null codec throws NullPointerException
			// and a codec over 256 bytes throws BufferOverflowException, both reaching the caller.
			oBuffer.put(getBufByLen(codec.getBytes(),256));
			oBuffer.putInt(samplerate);
			oBuffer.putInt(bitspersample);
			oBuffer.putInt(channels);
			oBuffer.putInt(framerate);
			oBuffer.putInt(bitrate);
			((Buffer) oBuffer).rewind();
			return oBuffer;
		}
    	
    	public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setBitspersample(int bitspersample) {
            this.bitspersample = bitspersample;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }   
        
        public void setFramerate(int framerate) {
        	this.framerate = framerate;
        }
        
        public void setSamplerate(int iSampleRate)
        {
        	this.samplerate = iSampleRate;
        }       

        @Override
        public String toString()
        {
	    	StringBuffer sb = new StringBuffer("{");
	    	sb.append("NetSDK_AUDIO_PARAM:[");
	    	sb.append("codec=").append(codec).append(",");
	    	sb.append("samplerate=").append(samplerate).append(",");
	    	sb.append("bitspersample=").append(bitspersample).append(",");
	    	sb.append("channels=").append(channels).append(",");
	    	sb.append("framerate=").append(framerate).append(","); 
	    	sb.append("bitrate=").append(bitrate).append(",")
	    	;
	    	sb.append(")]}");
	    	return sb.toString();
        }
        
        public int sizeOf()
        {
            return SIZE;
        }
    }   
}
