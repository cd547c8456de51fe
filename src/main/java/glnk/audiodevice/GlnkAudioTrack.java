/*
 * Plays PCM audio pushed from outside through one of two pre-built AudioTracks: one on the music
 * stream, and one on a caller-chosen stream type used for two-way talk. InitPlayout sizes and
 * creates both tracks. startPlayout plays the selected track, primes it with silence and starts a
 * worker thread that drains the GlnkTrackAVBuff queue filled by pushPcmData. The worker waits for
 * an initial backlog, switches tracks when setbIsDoubleTalk changed the selection, and paces
 * writes about 10 ms apart. On repeated failed writes it rebuilds the tracks with a larger buffer
 * through the main-thread Handler. The expected order is the constructor, InitPlayout,
 * startPlayout, the pushes, then stopPlayout or releasePlayout.
 */
package glnk.audiodevice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import glnk.client.GlnkTrackAVBuff;
import glnk.util.LogMgr;

import java.util.concurrent.atomic.AtomicLong;

public class GlnkAudioTrack {
    private static final String TAG = "GlnkAudioTrack-Java";
    private static final int BITS_PER_SAMPLE = 16;  // 每个样本的位数（16bit）
    /**
     * Bytes per sample of one channel for 16-bit PCM; InitPlayout multiplies it by the channel
     * count.
     */
    private static final int BYTES_PER_FRAME = 2;   // 每帧的字节数
    /**
     * Used twice: the count of successful writes that are paced at a fixed interval after a start
     * or switch, and the count of 10 ms silence chunks written when a track starts.
     */
    private static final int BUFFER_WARMUP_COUNT = 5;  // 需要填充的预热缓冲区数量
    /**
     * Failed writes in a row that trigger buffer growth; any successful write resets the run.
     */
    private static final int MAX_CONSECUTIVE_UNDERRUNS = 3;  // 最大连续欠载次数
    private static final int AUDIO_TRACK_SINGLE = 1;
    private static final int AUDIO_TRACK_DOUBLE = 2;
    // ---------------------------------
    // 音频参数
    private int mnAudioTrackType = AUDIO_TRACK_SINGLE;  // 当前使用的音轨类型（单轨/双轨）
    /**
     * The worker compares this with mnAudioTrackType; a difference means setbIsDoubleTalk changed
     * the selection and switchAudioTrack must run before the next write.
     */
    private int mnLastAudioTrackType = AUDIO_TRACK_SINGLE;  // 上一次使用的音轨类型
    private int mnDoublAudioSpecialStreamType;  // 双轨音频的特殊流类型
    /**
     * Bytes in 10 ms of audio at the current rate and channel count, set by InitPlayout; zero
     * until then.
     */
    private int mOneAudioLen = 0;  // 单帧音频数据长度

    // 音轨相关
    private AudioTrack mSingleAudioTrack = null;  // 单轨音频对象
    private AudioTrack mDoubleAudioTrack = null;  // 双轨音频对象
    /**
     * Whichever track is playing now; written by startPlayout and switchAudioTrack, read by the
     * worker and the routing listener.
     */
    private AudioTrack mCurrAudioTrack = null;    // 当前使用的音频对象
    private AudioTrackThread mAudioTrackThread = null;  // 音频播放线程

    // 基础组件
    private AudioBaseVersion mAudioBase = null;  // 音频基础操作类
    /**
     * Created by the first pushPcmData and discarded by releasePlayout; the worker idles while it
     * is null.
     */
    private GlnkTrackAVBuff mGlnkTrackAVBuff = null;  // 音频数据缓冲区

    // 音频线程类
    public class AudioTrackThread extends Thread {
        /**
         * Volatile so a clear from joinThread on another thread is seen at the loop's next check.
         */
        private volatile boolean keepAlive;  // 线程运行标志
        private int frameCount;  // 已处理的帧计数

        private AudioTrackThread() {
            keepAlive = true;
            frameCount = 0;
        }

        /**
         * Moves mBufferSizeMultiplier one step within 1..4 and, if it changed, rebuilds the tracks
         * on the main thread. For example, at 2 an increase gives 3, so the new tracks get three
         * times the minimum buffer; at 4 an increase does nothing.
         */
        private void adjustBufferSize(boolean increase) {
            int newMultiplier;
            if (increase) {
                newMultiplier = Math.min(4, mBufferSizeMultiplier + 1);
            } else {
                newMultiplier = Math.max(1, mBufferSizeMultiplier - 1);
            }
            if (newMultiplier != mBufferSizeMultiplier) {
                mBufferSizeMultiplier = newMultiplier;
                LogMgr.printf_D(TAG, "Adjusting buffer size multiplier to: " + mBufferSizeMultiplier);
                // Read here, before the posted rebuild releases the track these values come from.
                int sampleRate = mCurrAudioTrack.getSampleRate();
                int channelConfiguration = mCurrAudioTrack.getChannelConfiguration();
                // 在主线程上按新的缓冲区大小重建音轨
                mHandler.post(() -> {
                    // Skips the rebuild if this worker was replaced or stopped before the task
                    // ran, so a stale request cannot tear down a newer playout.
                    if (mAudioTrackThread != AudioTrackThread.this || !keepAlive) {
                        return;
                    }
                    // This joins the worker and drops the queue, so the rebuilt playout starts a
                    // fresh worker that waits for a new backlog.
                    releasePlayout();
                    InitPlayout(channelConfiguration == AudioFormat.CHANNEL_OUT_MONO ? 1 : 2, sampleRate);
                    startPlayout();
                });
            }
        }

        private void handleUnderrun() {
            // On the third failure in a row the buffer grows one step and the count restarts, so
            // the log then shows 0.
            mConsecutiveUnderruns++;
            if (mConsecutiveUnderruns >= MAX_CONSECUTIVE_UNDERRUNS) {
                // 如果连续欠载次数过多，增加缓冲区大小
                adjustBufferSize(true);
                mConsecutiveUnderruns = 0;
            }
            LogMgr.printf_E(TAG, "Audio underrun (" + mConsecutiveUnderruns + ")");
        }

        private void performMaintenance() {
            // 定期进行维护操作
            if (mCurrAudioTrack != null) {
                mCurrAudioTrack.flush();
            }
            System.gc();  // 触发垃圾回收
        }

        /**
         * An interrupt only shortens the sleep; the loop keeps running until keepAlive is cleared.
         */
        private void sleepSafely(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // 忽略中断异常
            }
        }

        /**
         * Retries join after interruptions; since the flag is checked only between passes, this
         * can wait for a sleep or write in progress.
         */
        public void joinThread() {
            keepAlive = false;  // 停止线程
            while (isAlive()) {
                try {
                    join();  // 等待线程结束
                } catch (InterruptedException e) {
                    // 忽略中断异常
                }
            }
        }

        @Override
        public void run() {
            // 设置线程优先级为紧急音频
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

            final long WRITE_INTERVAL = 10;  // 写入间隔（毫秒）
            // After a start or a switch, each of the first BUFFER_WARMUP_COUNT successful writes
            // is preceded by a full-interval sleep.
            boolean isWarmingUp = true;  // 是否处于预热状态
            int warmupWritesCount = 0;  // 预热写入次数

            while (keepAlive) {
                // 如果缓冲区未初始化，等待
                if (mGlnkTrackAVBuff == null) {
                    sleepSafely(WRITE_INTERVAL);
                    continue;
                }

                // 处理初始缓冲
                if (isBuffering) {
                    // Playback holds until at least 10 chunks are queued; the flag is then cleared
                    // and is set again only by the next startPlayout.
                    if (mGlnkTrackAVBuff.getCount() < 10) {  // 等待缓冲区积累足够的数据
                        sleepSafely(WRITE_INTERVAL);
                        continue;
                    }
                }
                LogMgr.printf_D(TAG, "Audio buffer Count  (" + mGlnkTrackAVBuff.getCount() + ")");
                isBuffering = false;

                // 从缓冲区获取音频数据
                GlnkTrackAVBuff.AVBuffNode buffnode = mGlnkTrackAVBuff.pop();
                // The switch check below comes after a node is obtained, so the track does not
                // change while no audio is flowing.
                if (buffnode == null) {
                    sleepSafely(2);  // 没有数据时短暂等待
                    continue;  // 没有数据 跳出这次循环 不开始播放 等待有数据 这样不会切换音轨
                }

                if (mnAudioTrackType != mnLastAudioTrackType) {
                    switchAudioTrack();  // 切换音轨
                    isWarmingUp = true;
                    warmupWritesCount = 0;
                }

                // 检查是否需要等待：预热期间固定等待一个写入间隔
                long timeSinceLastWrite = System.currentTimeMillis() - mLastWriteTime.get();
                if (isWarmingUp || timeSinceLastWrite < WRITE_INTERVAL) {
                    sleepSafely(isWarmingUp ? WRITE_INTERVAL : WRITE_INTERVAL - timeSinceLastWrite);
                }

                // 写入音频数据
                int written = mAudioBase.writeAudioTrack(mCurrAudioTrack, buffnode.mAVData);
                // A zero or negative result counts as an underrun; a positive one clears the
                // failure run and stamps the time used for pacing.
                if (written <= 0) {
                    handleUnderrun();
                } else {
                    mConsecutiveUnderruns = 0;
                    mLastWriteTime.set(System.currentTimeMillis());

                    if (isWarmingUp) {
                        warmupWritesCount++;
                        if (warmupWritesCount >= BUFFER_WARMUP_COUNT) {
                            isWarmingUp = false;
                        }
                    }
                }

                // 定期维护
                if ((++frameCount % 15) == 0) {
                    performMaintenance();
                }

                buffnode.release();
            }
        }
    }

    private Handler mHandler;  // 主线程Handler
    private AtomicLong mLastWriteTime;  // 上次写入时间（原子操作）
    private int mConsecutiveUnderruns;  // 连续欠载次数
    private int mBufferSizeMultiplier;  // 缓冲区大小倍数
    private volatile boolean isBuffering = true;  // 是否正在缓冲

    /**
     * The listener runs on the main thread through mHandler and flushes whichever track is current
     * then, not necessarily the one whose routing changed.
     */
    private void setupRoutingChangeListener(AudioTrack track) {
        if (AudioUtils.runningOnLollipopOrHigher() && track != null) {
            // 注册音频路由变更监听器
            AudioRouting.OnRoutingChangedListener listener = new AudioRouting.OnRoutingChangedListener() {
                @Override
                public void onRoutingChanged(AudioRouting audioRouting) {
                    LogMgr.printf_D(TAG, "Audio routing changed");
                    if (mCurrAudioTrack != null) {
                        mCurrAudioTrack.flush();  // 路由变更时刷新缓冲区
                    }
                }
            };
            track.addOnRoutingChangedListener(listener, mHandler);
        }
    }

    /**
     * Runs on the worker: pauses the other track, plays the selected one and writes 5 chunks of
     * silence. Example: at 16000 Hz stereo, mOneAudioLen is 160 * 4 = 640, so 3200 zero bytes are
     * written.
     */
    private void switchAudioTrack() {
        if (mnAudioTrackType == AUDIO_TRACK_SINGLE) {
            mCurrAudioTrack = mSingleAudioTrack;
            mDoubleAudioTrack.pause();
            mSingleAudioTrack.play();
        } else {
            mCurrAudioTrack = mDoubleAudioTrack;
            mSingleAudioTrack.pause();
            mDoubleAudioTrack.play();
        }

        // 更新音轨类型
        mnLastAudioTrackType = mnAudioTrackType;

        // 发送静音数据以避免切换时的噪音
        int silenceSize = mOneAudioLen * BUFFER_WARMUP_COUNT;
        byte[] silenceBuffer = new byte[silenceSize];
        mCurrAudioTrack.write(silenceBuffer, 0, silenceBuffer.length);
    }

    /**
     * Starts with multiplier 2, so tracks get twice the minimum buffer until underruns grow it.
     */
    public GlnkAudioTrack(int nDoublAudioSpecialStreamType) {
        LogMgr.printf_D(TAG, "ctor" + AudioUtils.getThreadInfo());
        if (AudioUtils.runningOnLollipopOrHigher()) {
            mAudioBase = new AudioOnLollipopOrHigher();  // Android 5.0及以上版本使用新API
        } else {
            mAudioBase = new AudioBaseVersion();  // 旧版本使用兼容API
        }
        mnDoublAudioSpecialStreamType = nDoublAudioSpecialStreamType;
        LogMgr.printf_D(TAG, "nDoublAudioSpecialStreamType = " + nDoublAudioSpecialStreamType);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mLastWriteTime = new AtomicLong(0);
        this.mConsecutiveUnderruns = 0;
        this.mBufferSizeMultiplier = 2;
    }

    /**
     * Returns 0 on success and -1 for a channel count other than 1 or 2, or if either track cannot
     * be built; earlier tracks, worker and queue are released first.
     */
    public int InitPlayout(int audioChannel, int samplesPerSec) {
        LogMgr.printf_D(TAG, "InitPlayout(audioChannel=" + audioChannel + ", sampleRate=" + samplesPerSec + ")");

        // 验证并设置通道配置
        int channel;
        if (audioChannel == 1) channel = AudioFormat.CHANNEL_OUT_MONO;
        else if (audioChannel == 2) channel = AudioFormat.CHANNEL_OUT_STEREO;
        else
            channel = -1;

        if (channel == -1) {
            LogMgr.printf_E(TAG, "Invalid audioChannel: " + audioChannel);
            return -1;
        }

        // Example: 8000 Hz mono gives 8000 / 100 * 2 = 160 bytes; the integer division means 22050
        // Hz stereo gives 220 * 4 = 880.
        int numBytesPerFrame = audioChannel == 1 ? 1 : 2;
        numBytesPerFrame *= BYTES_PER_FRAME;
        mOneAudioLen = samplesPerSec / 100 * numBytesPerFrame;  // 计算单帧数据长度

        // 获取最小缓冲区大小
        int minPlayBufSize = AudioTrack.getMinBufferSize(samplesPerSec, channel, AudioFormat.ENCODING_PCM_16BIT);
        // 释放之前的音轨资源
        releasePlayout();

        // 尝试初始化单轨
        try {
            int bufferSize = minPlayBufSize * mBufferSizeMultiplier;

            mSingleAudioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,  // 使用媒体音频流
                    samplesPerSec,  // 采样率
                    channel,  // 通道配置
                    AudioFormat.ENCODING_PCM_16BIT,  // 16位PCM编码
                    bufferSize,
                    AudioTrack.MODE_STREAM  // 流模式
            );
            setupRoutingChangeListener(mSingleAudioTrack);
        } catch (Exception e) {
            LogMgr.printf_E(TAG, "Single track init failed: " + e.getMessage());
            mSingleAudioTrack = null;
            return -1;
        }

        // 尝试初始化双轨（对讲用），提前初始化两个音轨，方便后续开启对讲时切换
        try {
            int bufferSize = minPlayBufSize * mBufferSizeMultiplier;

            mDoubleAudioTrack = new AudioTrack(
                    mnDoublAudioSpecialStreamType,  // 使用特定流类型
                    samplesPerSec,  // 采样率
                    channel,  // 通道配置
                    AudioFormat.ENCODING_PCM_16BIT,  // 16位PCM编码
                    bufferSize,
                    AudioTrack.MODE_STREAM  // 流模式
            );
            setupRoutingChangeListener(mDoubleAudioTrack);
        } catch (Exception e) {
            LogMgr.printf_E(TAG, "Double track init failed: " + e.getMessage());
            //关闭单轨避免影响下次重新初始化
            mDoubleAudioTrack = null;
            // Releases the music track built above so a failure leaves both tracks null.
            if (mSingleAudioTrack != null) {
                mSingleAudioTrack.release();
            }
            mSingleAudioTrack = null;
            return -1;
        }


        LogMgr.printf_D(TAG, "init Playout success");
        return 0;
    }

    /*获取一帧音频的长度
     **/
    public int getOneAudioLen() {
        return mOneAudioLen;
    }

    /*
     *音频数据入队
     *Java层函数
     */
    public void pushPcmData(byte[] data) {
        // Data pushed before InitPlayout or after releasePlayout is dropped with an error log.
        if (mDoubleAudioTrack == null && mSingleAudioTrack == null) {
            LogMgr.printf_E(TAG, "no start track,fail");
            return;
        }

        if (mGlnkTrackAVBuff == null) {
            mGlnkTrackAVBuff = new GlnkTrackAVBuff();
        }

        mGlnkTrackAVBuff.push_back(data);
    }

    //释放音频设备相关接口和缓存等资源
    public void releasePlayout() {
        if (mAudioTrackThread != null) {
            mAudioTrackThread.joinThread();  // 等待音频线程结束
            mAudioTrackThread = null;
        }
        if (mSingleAudioTrack != null) {
            mSingleAudioTrack.stop();
            mSingleAudioTrack.release();
            mSingleAudioTrack = null;
        }
        if (mDoubleAudioTrack != null) {
            mDoubleAudioTrack.stop();
            mDoubleAudioTrack.release();
            mDoubleAudioTrack = null;
        }
        //释放队列
        if (mGlnkTrackAVBuff != null) {
            mGlnkTrackAVBuff.release();
            mGlnkTrackAVBuff = null;
        }
    }

    /*
     * 控制当前是否用双轨播放
     * */
    public void setbIsDoubleTalk(boolean bIsDoubleTalk) {
        // Only records the choice; the worker applies it before its next write, or startPlayout
        // applies it directly.
        mnAudioTrackType = bIsDoubleTalk ? AUDIO_TRACK_DOUBLE : AUDIO_TRACK_SINGLE;
    }

    /*启动播放
     **/
    public int startPlayout() {
        // Returns -1 without tracks, and -2 after releasing everything if the selected track is
        // not playing. On success it primes 50 ms of silence and sets isBuffering so the new
        // worker waits for 10 chunks. It also records the selection so no switch runs at once.
        LogMgr.printf_D(TAG, "StartPlayout");
        if (mSingleAudioTrack == null && mDoubleAudioTrack == null)
            return -1;
        if (mAudioTrackThread != null) {
            mAudioTrackThread.joinThread();  // 等待旧的音频线程结束
            mAudioTrackThread = null;
        }

        if (mnAudioTrackType == AUDIO_TRACK_SINGLE) {
            mCurrAudioTrack = mSingleAudioTrack;
            mDoubleAudioTrack.pause();
            mSingleAudioTrack.play();
        } else {
            mCurrAudioTrack = mDoubleAudioTrack;
            mSingleAudioTrack.pause();
            mDoubleAudioTrack.play();
        }

        if (mCurrAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            LogMgr.printf_E(TAG, "AudioTrack.play failed");
            releasePlayout();
            return -2;
        }
        int silenceSize = mOneAudioLen * BUFFER_WARMUP_COUNT;
        byte[] silenceBuffer = new byte[silenceSize];
        mCurrAudioTrack.write(silenceBuffer, 0, silenceBuffer.length);
        isBuffering = true;  // 开始缓冲

        // 启动音频线程
        mAudioTrackThread = new AudioTrackThread();
        mAudioTrackThread.start();
        mnLastAudioTrackType = mnAudioTrackType;
        LogMgr.printf_D(TAG, "Start Playout success");
        return 0;
    }

    /*停止播放
     **/
    public boolean stopPlayout() {
        // Stops both tracks but leaves the worker and queue in place; only releasePlayout ends the
        // worker.
        LogMgr.printf_D(TAG, "StopPlayout");
        if (mSingleAudioTrack != null) {
            mSingleAudioTrack.stop();
        }

        if (mDoubleAudioTrack != null) {
            mDoubleAudioTrack.stop();
        }

        return true;
    }
}
