/*
 * Plays one audio clip at a time through a static MediaPlayer that sits behind the singleton
 * returned by build(). startMediaMusic releases the current player and builds a new one from a
 * path string or a raw resource id. It reports to the caller's Handler: what 0 when playback
 * starts, 1 on completion, 2 on error. stopMediaMusic stops and releases the player and nulls the
 * field, so each start creates a fresh one.
 */
package com.bravavio.ac18pro.util.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

//////////////////////////////////////////////////////////
//媒体播放的公共类
//重要:如果有对播放停止操作 务必需调用 stopMediaMusic()
//////////////////////////////////////////////////////////
public class MediaUtil {
    /**
     * Static, so every caller works on the same player; it is null after stopMediaMusic until the
     * next start.
     */
    private static MediaPlayer mediaPlayer;

    private static volatile MediaUtil mediaUtil;

    private MediaUtil() {
        // This first player is never prepared; the first startMediaMusic releases it before
        // creating its own.
        mediaPlayer = new MediaPlayer();
    }

    public static MediaUtil build() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads each creating one.
        if (mediaUtil == null) {
            synchronized (MediaUtil.class) {
                if (mediaUtil == null) {
                    mediaUtil = new MediaUtil();
                }
            }
        }
        return mediaUtil;
    }

    /**
     * 强制关闭所有音频文件的播放
     * 使用此方法前请注意 不可将其他音频文件共用一个播放器
     * 否则 强制关闭通用音频播放器 会导致其他音频无法使用
     */
    private void playAllStop() {
        synchronized (MediaUtil.class) {
            stopMediaMusic();
        }
    }

    /**
     * 开始播放mp3
     *
     * @param context 页面上下文
     * @param object  音频地址可以是String类型  也可以是Integer生成的文件
     * @param handler 通知回调
     */
    public void startMediaMusic(Context context, Object object, Handler handler) {
        try {
            playAllStop();
            if (object instanceof String) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(String.valueOf(object));
                // Returns at once; playback and message 0 come later from the prepared listener
                // set below.
                mediaPlayer.prepareAsync();
            } else if (object instanceof Integer) {
                // A zero id means no sound: the old player is already released, so the call only
                // stops playback.
                if ((Integer) object == 0) {
                    return;
                }
                // create hands back an already prepared player, so start is called and message 0
                // sent here directly.
                mediaPlayer = MediaPlayer.create(context, (Integer) object);
                mediaPlayer.start();
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.start();
                        if (mediaPlayer.isPlaying()) {
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    } catch (Exception error) {

                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Only extra goes to the handler, in obj; returning false makes MediaPlayer
                    // also call the completion listener, so message 1 follows.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = extra;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                    return false;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

                }
            });
        } catch (Exception error) {
            // Any exception here, such as a source that cannot be set or a non-String, non-Integer
            // argument leaving the player null, is reported as 2 then 1.
            error.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 停止播放的通用方法
     */
    public void stopMediaMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
