/*
 * Installs a process-wide handler for uncaught exceptions. When a throwable arrives, it broadcasts
 * a crash action locally and shows a tip on a worker thread. It then gathers the package version
 * and the Build fields into a shared map, and writes them with the stack trace into one file in
 * the crash directory. Finally it finishes all activities and kills the process. init must run
 * first, because it sets the context and directory that every later step reads.
 */
package com.framework.common_lib.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.framework.common_lib.R;
import com.framework.common_lib.cons.Constant;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.activity_util.ActivityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局未捕获异常处理器
 */
public class CrashHandler  implements Thread.UncaughtExceptionHandler{

    public final static String TAG = "CrashHandler";

    private Context context;
    /**
     * Filled by collectErrorInfo and read by saveErrorInfo; being a HashMap, its key=value lines
     * come out in no fixed order.
     */
    private Map<String, String> mInfo = new HashMap<>();
    /**
     * Gives the timestamp used in both the log header and the file name, as
     * year_month_day-hour_minute_second joined by underscores and a dash, so names hold no colons.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
    // 存放异常信息的目录
    private String crashDir;

    /**
     * Eager singleton; init installs this same instance as the default handler.
     */
    private static final CrashHandler instance = new CrashHandler();
    /**
     * Captured once when the class loads, which happens before init replaces the default, so it
     * holds whichever handler was installed earlier, possibly null.
     */
    private static final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread
            .getDefaultUncaughtExceptionHandler();

    /**
     * Single worker thread used only to show the crash tip, so the toast runs with its own Looper
     * off the crashing thread.
     */
    private ExecutorService executors = Executors.newSingleThreadExecutor();

    private CrashHandler() {}
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 设置为默认异常捕捉处理器
     *
     * @param context 上下文
     * @param crashDir 存放日志的路径
     */
    public void init(Context context, String crashDir) {
        LogUtils.eTag(TAG,"-----------CrashHandler init---------crashDir:" + crashDir);
        // Context and directory are stored before the early return, so they are set even when the
        // handler is not installed.
        this.context = context;
        this.crashDir = crashDir;

        // 目录为空或存储未挂载时不启用
        if(TextUtils.isEmpty(crashDir) || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return;
        }

        File dir = new File(crashDir);
        if(!dir.exists()){
            // The mkdirs result is not checked; if it fails, the handler is still installed, and
            // saveErrorInfo's write reports its error through printStackTrace.
            dir.mkdirs();
        }

        // From here on, every thread without its own handler ends up in uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        LogUtils.eTag(TAG,"-----------uncaughtException---------" + t.getName());

        // Only the null branch delegates to the handler captured at class load; any non-null
        // throwable takes the crash path and never reaches it.
        if (e == null) {
            if (defaultUncaughtExceptionHandler != null) {
                // 让默认的处理器来处理
                defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        } else {
            // 通知应用发生崩溃
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(Constant.APP_CRASH_ACTION));
            // The broadcast above is sent with sendBroadcastSync, so local receivers run before
            // this line. The tip is then queued on the worker thread, which prepares a Looper for
            // the toast and loops to keep that thread alive.
            executors.execute(() -> {
                Looper.prepare();
                ToastUtil.showShort(AppUtils.getApp().getResources().getString(R.string.app_crash_tips));
                Looper.loop();
            });

            // 收集手机信息
            collectErrorInfo();
            // 保存手机信息即日志
            saveErrorInfo(e);
            // Order matters: collectErrorInfo fills mInfo before saveErrorInfo reads it, and the
            // file is written before activities are finished and the process is killed.
            ActivityUtils.finishAllActivities();
            // 退出程序
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 收集手机信息
     */
    private void collectErrorInfo() {

        // Any failure, such as a missing package or a Build field whose value is null, jumps to
        // the catch and ends collection, keeping the entries already put.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            if(packageInfo!=null) {
                String versionName = TextUtils.isEmpty(packageInfo.versionName)?"未设置版本名称":packageInfo.versionName;
                String versionCode = ""+packageInfo.versionCode;
                mInfo.put("versionName", versionName);
                mInfo.put("versionCode", versionCode);
            }

            // 拿到手机中的一些信息
            Field[] field = Build.class.getFields();

            if(field!=null && field.length>0) {
                 for (Field f: field) {
                     f.setAccessible(true);
                     // Reads the public static Build fields by reflection with a null receiver,
                     // keyed by field name.
                     mInfo.put(f.getName(),f.get(null).toString());
                 }
            }

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存手机信息及日志，这里直接写入本地目录
     * @param e 异常
     */
    private void saveErrorInfo(Throwable e) {
        // Builds the whole report in memory first: every mInfo entry, then a header with time and
        // app version, then the full stack trace.
        StringBuffer sbf = new StringBuffer();

        for (String key : mInfo.keySet()) {
            sbf.append(key + "=" + mInfo.get(key) + "\n");
        }

        String time = dateFormat.format(new Date());
        String version = "_V" + AppUtils.getAppVersionName(context, context.getPackageName());
        sbf.append("\n------------Crash Log Begin[" + time + version + "]--------------\n");
        String s = ThrowableUtils.getFullStackTrace(e);
        sbf.append(s);
        sbf.append("\n------------Crash Log End--------------\n");

       // 存储到本地，先清空旧日志
        File dir = new File(crashDir);
        // Deletes the existing files in the directory before writing, so earlier reports are
        // removed and the newest one replaces them.
        if(dir.isDirectory()){
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }

        // Reuses the header's time, so the file name and the header timestamp match.
        String crashFileName = "crash-" + time + ".txt";

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(crashDir, crashFileName));
            // getBytes encodes with the platform default charset.
            fos.write(sbf.toString().getBytes());
            fos.flush();
        }catch (FileNotFoundException ex){
            ex.printStackTrace();
        }catch (IOException ex){
            ex.printStackTrace();
        }finally {
            if(fos!=null){
                try {
                    fos.close();
                }catch (IOException ex){
                    ex.printStackTrace();
                }
            }
        }
    }
}
