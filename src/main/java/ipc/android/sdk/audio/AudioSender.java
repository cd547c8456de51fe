/*
 * Streams audio frames from a local producer to a remote device over one TCP connection, using XML
 * request messages. The constructor starts a connector thread that opens the socket with a 5 s
 * timeout and then starts a send thread and a receive thread, which share the login and talk
 * flags. The send thread repeats an authentication request until the receive thread sees a
 * successful reply and stores the session id. It then repeats a talk-start request until that is
 * acknowledged, and only then drains queued frames, each sent as an 8-byte header, an XML
 * descriptor, 4 zero bytes, a 20-byte header and the payload. sendData fills the queue and release
 * stops both threads.
 */
package ipc.android.sdk.audio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioSender {
    private static String TAG = "AudioSender";

    public static final String AudioForamtG711 = "G711";
    public static final String AudioForamtG711A = "G711A";
    public static final String AudioForamtAAC = "AAC";

    String ip;
    /**
     * Always overwritten by the constructor with the port passed in.
     */
    int port = 8091;
    String userName;
    String passWord;
    /**
     * Written by the receive thread from a successful auth reply and read by the send thread when
     * it builds the talk-start and talk-stop requests; volatile so each thread sees the other's
     * writes.
     */
    volatile String Sessionid = null;
    /**
     * Set to false only when the connect attempt throws, in which case neither worker thread is
     * started.
     */
    boolean isReady = true;

    String AudioFormat = null;
    String channels = null;
    String SampleRate = null;
    String Bitrate = null;

    Socket dataSocket;
    /**
     * Shared stop flag: cleared by release, by end of stream or by a read error, and both worker
     * loops test it on every pass.
     */
    volatile boolean isRunning = false;
    /**
     * Set by the receive thread; while false the send thread keeps resending the auth request.
     */
    volatile boolean isLogged = false;
    /**
     * Set by the receive thread from the talk-start reply; also decides whether the send thread
     * sends a stop request on exit.
     */
    volatile boolean isRemoteTalkOpened = false;

    Thread sendThread = null;
    Thread recvThread = null;

    /**
     * Pending frames in arrival order; every access goes through ADataListLock because sendData
     * runs on the caller's thread while getData runs on the send thread.
     */
    List<AudioBuffer> ADataList = new LinkedList<AudioBuffer>();
    final Object ADataListLock = new Object();

    /**
     * One queued frame: a private copy of the payload, its length in bytes and the caller's
     * timestamp in milliseconds.
     */
    public class AudioBuffer {
        public ByteBuffer mAudioBuf;
        public int mDataLen;
        public long mTimeStampInMillis;

        public AudioBuffer(ByteBuffer buf, int datalen, long timestampInMillis) {
            mAudioBuf = buf;
            mDataLen = datalen;
            mTimeStampInMillis = timestampInMillis;
        }
    }

    /**
     * Returns at once; the connection and both worker threads come up asynchronously, and frames
     * passed to sendData meanwhile wait in the bounded queue.
     */
    public AudioSender(String ip, int port, String username, String psw, String aFormat,
                       String channels, String samplerate, String bitrate) {

        this.ip = ip;
        this.port = port;
        this.userName = username;
        this.passWord = psw;
        this.AudioFormat = aFormat;
        this.channels = channels;
        this.SampleRate = samplerate;
        this.Bitrate = bitrate;

        // Set before any thread starts so both worker loops run from their first pass.
        isRunning = true;
        // 接收线程：处理鉴权与开启对讲的回复
        recvThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // dataSocket is assigned and connected by the connector thread before it
                    // starts this thread.
                    DataInputStream in = new DataInputStream(dataSocket.getInputStream());
                    // A reply longer than 2048 bytes arrives over several reads, and each chunk is
                    // matched on its own.
                    byte[] rcvBuf = new byte[2 * 1024];
                    while (isRunning) {
                        if (!dataSocket.isConnected()) {
                            Thread.sleep(100);
                            continue;
                        }
                        try {
                            int rcvlen = in.read(rcvBuf, 0, rcvBuf.length);
                            // End of stream clears the shared flag, so the send thread also leaves
                            // its loop and closes the socket.
                            if (rcvlen < 0) {
                                isRunning = false;
                                break;
                            }
                            if (rcvlen == 0) {
                                Thread.sleep(10);
                                continue;
                            }

                            // Decoded with the platform default charset; only ASCII markers are
                            // searched for.
                            String RecvData = new String(rcvBuf, 0, rcvlen);
                            if (RecvData.contains("CMD_USER_AUTH")) {
                                // 用户鉴权返回数据
                                if (RecvData.contains("Msg_flag=\"0\"")) {
                                    // Groups 1 and 2 are the quotes around the value, and the
                                    // value is cut out between them; for Sessionid="abc" it yields
                                    // abc. The greedy .* makes the second quote the last one on
                                    // that line.
                                    String regEx = "essionid=(\").*(\")";
                                    Matcher m = Pattern.compile(regEx).matcher(RecvData);
                                    // If several lines match, the last match wins.
                                    while (m.find()) {
                                        Sessionid = RecvData.substring(m.start(1) + m.group(1).length()
                                                , m.start(2));
                                    }
                                    // A success reply with no session id leaves isLogged false, so
                                    // the send thread keeps re-authenticating.
                                    if (null != Sessionid) {
                                        isLogged = true;
                                    }
                                } else {
                                    isLogged = false;
                                }

                            } else if (RecvData.contains("CMD_RA_START")) {
                                // 收到回复，对讲返回是否成功
                                if (RecvData.contains("Msg_flag=\"0\"")) {
                                    isRemoteTalkOpened = true;
                                } else {
                                    isRemoteTalkOpened = false;
                                }
                            }

                        } catch (IOException e) {
                            // A read failure stops both loops; the send thread's finally block
                            // then closes the socket.
                            e.printStackTrace();
                            isRunning = false;
                            break;
                        }
                        Thread.sleep(10);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 发送线程：鉴权、开启对讲并发送音频数据
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 8-byte message header: the marker is written as a long, and bytes 4–7 are
                // overwritten with each message's length by putInt(4, ...) before every send. With
                // little-endian native order the marker sits in bytes 0–3.
                ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                byteBuffer.order(ByteOrder.nativeOrder());
                int cmd = 0x51589158; // socket发送端标记，发送数据业务标记；
                long header = (long) cmd;
                byteBuffer.putLong(header);
                Helper.byteArrayToHexString(byteBuffer.array());
                // Retry delays in seconds grow by 5 per attempt: 1, 6, 11 and so on.
                int timeout = 1;
                int startTimeout = 1;
                int i = 0;
                // Staging buffer for one frame message; frames whose total size exceeds 10240
                // bytes are dropped.
                byte[] senddata = new byte[10 * 1024];  // 开辟空间 设置大一些
                // Four zero bytes placed between the XML descriptor and the 20-byte header.
                byte[] tmpb = new byte[4];
                // Reused for every frame: 4+4+2+2+1+1+1+1+4 bytes fill exactly 20.
                ByteBuffer rawDataBuf = ByteBuffer.allocate(20);


                DataOutputStream out = null;
                try {

                    // Heartbeat clock; heartbeats are sent only once talk is open.
                    long beat_time = System.currentTimeMillis();
                    out = new DataOutputStream(dataSocket.getOutputStream());
                    while (isRunning) {
                        if (!dataSocket.isConnected()) {
                            Thread.sleep(100);
                            continue;
                        }
                        if (isLogged) {  // 在登录状态
                            if (isRemoteTalkOpened) { // 在打开对讲状态

                                // Non-blocking; returns null when the queue is empty, and the
                                // sleep below keeps the loop from spinning.
                                AudioBuffer audiobuf = getData();  // 获取数据；一直在取，没数据需要停顿时间

                                if (audiobuf != null) {
                                    try {
                                        // 20 字节 RTP 头
                                        rawDataBuf.order(ByteOrder.nativeOrder());
                                        // Resets the position so each frame overwrites the same 20
                                        // bytes instead of overflowing the buffer.
                                        rawDataBuf.rewind();
                                        // The timestamp is truncated to its low 32 bits and
                                        // written twice.
                                        rawDataBuf.putInt((int) audiobuf.mTimeStampInMillis);
                                        rawDataBuf.putInt((int) audiobuf.mTimeStampInMillis);
                                        // The frame counter is truncated to 16 bits here.
                                        rawDataBuf.putChar((char) i);
                                        rawDataBuf.putChar((char) audiobuf.mDataLen);
                                        rawDataBuf.put((byte) 0x11);
                                        rawDataBuf.put((byte) 1);
                                        rawDataBuf.put((byte) 1);
                                        rawDataBuf.put((byte) 1);
                                        // The last four bytes hold the low byte of the counter,
                                        // sign-extended to an int.
                                        rawDataBuf.putInt((byte) i);
                                        i++;
                                        // DataLen counts the 20-byte header plus the payload, so a
                                        // 320-byte payload gives "340".
                                        String req_xml = getAudioDataSendXml("0", String.valueOf(audiobuf.mDataLen + 20));
                                        // For an XML descriptor of L characters and a 320-byte
                                        // payload, size is L+4+20+320; this is the length written
                                        // into the 8-byte header.
                                        int size = req_xml.length() + 4 + 20 + audiobuf.mDataLen;
                                        byteBuffer.putInt(4, size);
                                        // Dropping the frame skips the heartbeat check and the
                                        // sleep for this pass; the counter has already advanced.
                                        if (size > 10 * 1024) {
                                            // 数据过大，丢弃本帧
                                            continue;
                                        }
                                        System.arraycopy(req_xml.getBytes(), 0, senddata, 0, req_xml.length());
                                        System.arraycopy(tmpb, 0, senddata, req_xml.length(), 4);
                                        System.arraycopy(rawDataBuf.array(), 0, senddata, 4 + req_xml.length(), 20);
                                        System.arraycopy(audiobuf.mAudioBuf.array(), 0, senddata, req_xml.length() + 4 + 20, audiobuf.mDataLen);
                                        out.write(byteBuffer.array(), 0, 8);
                                        out.write(senddata, 0, size);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                long currentTime = System.currentTimeMillis();
                                // One heartbeat at most every 10 s, checked after each frame
                                // attempt.
                                if ((currentTime - beat_time) > 10000) {
                                    beat_time = currentTime;
                                    String req_xml_beating = getHeartbeatXml();
                                    byteBuffer.putInt(4, req_xml_beating.length());
                                    out.write(byteBuffer.array(), 0, 8);
                                    out.write(req_xml_beating.getBytes(), 0, req_xml_beating.length());
                                }
                                Thread.sleep(10);
                            } else {
                                // 未开启对讲时，发送 开启对讲
                                try {
                                    // Sessionid was set by the receive thread when authentication
                                    // succeeded.
                                    String req_xml = getRaStartXml(AudioFormat, channels, SampleRate, Bitrate, Sessionid);
                                    int size = req_xml.length();
                                    byteBuffer.putInt(4, size);
                                    Helper.byteArrayToHexString(byteBuffer.array());
                                    out.write(byteBuffer.array(), 0, 8);
                                    out.write(req_xml.getBytes());
                                    out.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Waits 1, 6, 11… seconds between talk-start attempts while no
                                // success reply has arrived.
                                Thread.sleep(1000 * startTimeout);
                                startTimeout += 5;
                            }
                        } else { // 未登录状态
                            // 发送鉴权
                            try {
                                // Credentials are inserted into the XML as given, without
                                // escaping.
                                String req_xml = getAuthInfoXml(userName, passWord);
                                int size = req_xml.length();
                                byteBuffer.putInt(4, size);
                                Helper.byteArrayToHexString(byteBuffer.array());
                                out.write(byteBuffer.array(), 0, 8);
                                out.write(req_xml.getBytes());
                                out.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Waits 1, 6, 11… seconds between auth attempts; an interrupt from
                            // release ends the wait with an exception, which leads to the finally
                            // block.
                            Thread.sleep(1000 * timeout);
                            timeout += 5;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit from the loop, whether normal or by exception; the device
                    // is told to stop talk only if it had been opened.
                    if (isRemoteTalkOpened) {
                        try {
                            String req_xml = getRaStopXml(Sessionid);
                            int size = req_xml.length();
                            byteBuffer.putInt(4, size);
                            out.write(byteBuffer.array(), 0, 8);
                            out.write(req_xml.getBytes());
                            out.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Closing the socket also makes the receive thread's blocked read throw,
                        // which ends that thread.
                        dataSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // 首先，dataSocket.connect()建立socket连接，然后开启sendThread，recvThread线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs the blocking connect off the caller's thread.
                    dataSocket = new Socket();
                    dataSocket.connect(new InetSocketAddress(ip, port), 5000);
                    // The worker threads start only after a successful connect, since both use the
                    // socket's streams at once.
                    sendThread.start();
                    recvThread.start();
                } catch (Exception e) {
                    isReady = false;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the talk-start body from the audio parameters and session id, and wraps it in the
     * common envelope.
     */
    private String getRaStartXml(String audioForamt, String channels, String sampleRate, String bitrate, String sessionID) {
        StringBuilder sb = new StringBuilder();
        sb.append("<RA_START_PARAM ")
                .append("\n AudioForamt=\"")
                .append(audioForamt)
                .append("\" \n Channels=\"")
                .append(channels)
                .append("\" \n SampleRate=\"")
                .append(sampleRate)
                .append("\" \n Bitrate=\"")
                .append(bitrate)
                .append("\" \n RTPSendPort=\"0\"")
                .append(" \n ConnectType=\"1\" \n Sessionid=\"")
                .append(sessionID)
                .append("\"/>");
        // The receive thread recognises the reply by the CMD_RA_START code.
        return makeXmlRequest("REVERSE_AUDIO_MESSAGE", "CMD_RA_START", "0", sb.toString());
    }

    private String getRaStopXml(String sessionID) {
        StringBuilder sb = new StringBuilder();
        sb.append("<RA_STOP_PARAM ")
                .append("\nSessionid=\"")
                .append(sessionID)
                .append("\"/>");
        return makeXmlRequest("REVERSE_AUDIO_MESSAGE", "CMD_RA_STOP", "0", sb.toString());
    }

    /**
     * Describes one media frame: StartPos is always "0" and DataLen is the byte count that follows
     * the 4 zero bytes.
     */
    private String getAudioDataSendXml(String startPos, String datalen) {
        StringBuilder sb = new StringBuilder();
        sb.append("<POS ")
                .append("\n StartPos=\"")
                .append(startPos)
                .append("\" \n DataLen=\"")
                .append(datalen)
                .append("\"/>");
        return makeXmlRequest("MEDIA_DATA_MESSAGE", "3", "0", sb.toString());
    }

    /**
     * The reply carries CMD_USER_AUTH, which the receive thread matches.
     */
    private String getAuthInfoXml(String user, String psw) {
        StringBuilder sb = new StringBuilder();
        sb.append("<USER_AUTH_PARAM ")
                .append("\n Username=\"")
                .append(user)
                .append("\" \n Password=\"")
                .append(psw)
                .append("\"/>");
        return makeXmlRequest("USER_AUTH_MESSAGE", "CMD_USER_AUTH", "0", sb.toString());
    }

    private String getHeartbeatXml() {
        StringBuilder sb = new StringBuilder();
        // The body is empty; only the header identifies the heartbeat.
        return makeXmlRequest("AUXPTZ_HEARTBEAT_MESSAGE", "CMD_HEARTBEAT", "0", sb.toString());
    }

    /**
     * Wraps a body in the envelope declared as GB2312, with a header carrying type, code and flag;
     * outgoing requests always pass flag "0", and the receive thread treats Msg_flag="0" in a
     * reply as success.
     */
    private String makeXmlRequest(String msg_type, String msg_code, String msg_flag, String body) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"GB2312\" ?>")
                .append("<XML_TOPSEE>\n")
                .append("<MESSAGE_HEADER\n")
                .append(" Msg_type=\"")
                .append(msg_type)
                .append("\"\n")
                .append(" Msg_code=\"")
                .append(msg_code)
                .append("\"\n")
                .append(" Msg_flag=\"")
                .append(msg_flag)
                .append("\"")
                .append("/>")
                .append("<MESSAGE_BODY>\n")
                .append(body)
                .append("\n ")
                .append("</MESSAGE_BODY>\n ")
                .append("</XML_TOPSEE>");
        return sb.toString();
    }

    /**
     * Stops both loops, drops pending frames and interrupts any sleep, so the send thread reaches
     * its finally block, sends the stop request if needed and closes the socket.
     */
    public void release() {
        isRunning = false;
        synchronized (ADataListLock) {
            ADataList.clear();
        }
        try {
            sendThread.interrupt();
            recvThread.interrupt();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes and returns the oldest frame, or null when none is queued.
     */
    private AudioBuffer getData() {
        AudioBuffer audiobuf = null;
        synchronized (ADataListLock) {
            if (ADataList.size() > 0) {
                audiobuf = ADataList.remove(0);
            }
        }
        return audiobuf;
    }

    /**
     * Copies the first size bytes so the caller can reuse its array, then queues the frame. When
     * more than 5 frames are waiting, the oldest is dropped first, so at most 6 stay queued.
     * Always returns 0.
     */
    public int sendData(byte[] data, int size, long timeStamp) {
        ByteBuffer buf = ByteBuffer.allocate(size);
        buf.put(data, 0, size);
        AudioBuffer audiobuf = new AudioBuffer(buf, size, timeStamp);
        synchronized (ADataListLock) {
            if (ADataList.size() > 5) {
                ADataList.remove(0);
            }
            ADataList.add(audiobuf);
        }
        return 0;
    }

}
