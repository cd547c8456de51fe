/*
 * Reads and changes the music stream volume through AudioManager, colors the navigation bar,
 * reports total RAM from /proc/meminfo and returns the Android ID. Each method fetches what it
 * needs from the given Context or Activity and keeps no state.
 */
package com.bravavio.ac18pro.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemInfoUtil {
    public static int getMediaVolumeValue(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setMediaVolume(Context context, int targetVolume) {
        AudioManager am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        // FLAG_SHOW_UI shows the system volume panel and FLAG_PLAY_SOUND plays a feedback sound.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

    public static int getMediaMaxVolumeValue(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static void adjustMediaVolume(Context context){
        int mediaVolumeValue = getMediaVolumeValue(context);
        // Raises the volume to two thirds of the maximum only when it is lower, never lowering it.
        // With a maximum of 15, integer division gives 10, so a level of 7 becomes 10 and a level
        // of 12 is left alone.
        int maxVolumeValue = getMediaMaxVolumeValue(context)*2/3;
        if (mediaVolumeValue<maxVolumeValue) {
            setMediaVolume(context, maxVolumeValue );
        }
    }

    public static void adjustMediaVolumeValue(Context context,boolean isIncreaseVolume) {
        final AudioManager am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        // Moves the music stream one step up or down.
        final int dir = isIncreaseVolume ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        am.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, dir, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);

    }

    public static void setNavigationBarColor(Activity activity, int color) {
        // Any exception is printed and ignored.
        try {
            Window window = activity.getWindow();
            window.setNavigationBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getTotalMemory(Context context) {
        //系统内存信息文件
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] fields;
        long initial_memory = 0;
        try {
            // Reads only the first line, expected to be MemTotal in kB. For "MemTotal:  3903700
            // kB" the split gives fields[1] = 3903700, which becomes 3997388800 bytes and then
            // 3812 MB after the integer divisions.
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(
                    fileReader, 8192);
            //读取meminfo文件第一行，系统总内存大小
            firstLine = reader.readLine();
            //以一个或多个空白符进行拆分
            fields = firstLine.split("\\s+");
            for (String num : fields) {
            }
            //获得系统总内存，单位是KB，乘以1024转换为Byte
            initial_memory = Integer.valueOf(fields[1]) * 1024L;
            reader.close();
        } catch (IOException e) {
            // Only IOException is caught, in which case 0 is returned.
            e.printStackTrace();
        }
        return initial_memory / 1024 / 1024;//Byte转换为MB
    }
    public static String getAndroidId(Context context){
        // Reads Settings.Secure.ANDROID_ID through the context's ContentResolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
