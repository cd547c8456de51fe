/*
 * Runs URL downloads through OkDownload and reports each task's lifecycle to a caller-supplied
 * DownloadCallBack. getInstance creates the single manager and, on first creation, installs the
 * OkDownload singleton with a CustomProcessFileStrategy. download checks its input, enqueues a
 * DownloadTask into the app's external files directory and records it in downloadMap under its
 * URL. The listener forwards OkDownload events to the callback and drops the entry on completion
 * or error. isDownloading and cancelTask read and edit that same map, so a URL can have only one
 * registered task at a time.
 */
package com.framework.common_lib.net.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {
    private             String                             TAG         = this . getClass() . getSimpleName ();
    /**
     * In-flight tasks keyed by URL; an entry is added by download and leaves only through
     * cancelTask, completed or error.
     */
    private        HashMap<String, DownloadTask>           downloadMap = new HashMap<>();
    private static final AtomicReference <DownloadManager> INSTANCE = new AtomicReference <> ();

    private DownloadManager() {}

    public static DownloadManager getInstance() {
        // Lock-free lazy init: a thread builds a candidate and tries to publish it with
        // compareAndSet. Only the winner configures OkDownload, while a loser discards its
        // candidate, loops and returns the published instance.
        for (;;) {
            DownloadManager current = INSTANCE . get ();
            if (current != null)
                return current;
            current = new DownloadManager ();
            if (INSTANCE . compareAndSet ( null, current )) {
                OkDownload . setSingletonInstance ( new OkDownload . Builder ( AppUtils . getApp () )
                                .processFileStrategy ( new CustomProcessFileStrategy () )
                                .build () );
                return current;
            }
        }
    }

    /**
     * 取消任务
     *
     * @param url String
     */
    public void cancelTask(String url) {
        // Returns quietly for an empty URL or a URL with no registered task, so the get below
        // never yields null.
        if (TextUtils.isEmpty ( url ) || !isDownloading ( url ))
            return;
        downloadMap . get ( url ) . cancel ();
        downloadMap . remove ( url );
    }

    /**
     * 根据url启动下载任务
     *
     * @param url             下载链接
     * @param downloadCallBack 下载回调
     */
    public void download(Context context,
                         String url,
                         @NonNull DownloadCallBack downloadCallBack) {
        //Step:检查参数是否合法
        if (downloadCallBack == null) {
            LogUtils . d ( TAG, "DownloadCallBack不可为空！" );
            return;
        }
        //Step:检查参数是否合法
        if (TextUtils.isEmpty ( url )) {
            LogUtils . d ( TAG, "下载url不可为空！" );
            downloadCallBack . onDownloadError ( new UnsupportedOperationException ( "DownloadCallBack不可为空！" ) );
            return;
        }
        // Rejects a second download of a URL still in downloadMap, reporting through
        // onDownloadError rather than starting a duplicate task.
        if (isDownloading ( url )) {
            LogUtils . d ( TAG, url + "下载任务已在下载队列中，不可重复下载。" );
            downloadCallBack . onDownloadError ( new UnsupportedOperationException ( "DownloadCallBack不可为空！" ) );
            return;
        }
        //Step:构建下载DownloadTask
        DownloadTask task = new DownloadTask . Builder ( url, context . getExternalFilesDir ( "" ) )
                .setPassIfAlreadyCompleted ( false )//是否过滤已完成的(当有缓存数据时不进行网络连接校验)
                .setMinIntervalMillisCallbackProcess ( 300 )//刷新进度频率
                .build ();
        // enqueue runs the task asynchronously; only started, progress, completed, canceled and
        // error reach the callback, while connected, warn and retry are ignored.
        task . enqueue ( new DownloadListener3 () {
            @Override
            public void started(@NonNull DownloadTask task) {
                //Step:启动进度回调
                downloadCallBack . onDownloadStart ();
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                //Step:实时进度回调
                downloadCallBack . onDownloadProgress ( currentOffset, totalLength );
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                //Step:完成回调
                downloadCallBack . onDownloadCompleted ( task . getFile () );
                //Step:完成任务移除队列
                downloadMap . remove ( task . getUrl () );

            }

            @Override
            public void canceled(@NonNull DownloadTask task) {
                //Step:取消回调
                downloadCallBack . onDownloadCanceled ();
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                //Step:错误回调
                downloadCallBack . onDownloadError ( e );
                //Step:错误任务移除队列
                downloadMap . remove ( task . getUrl () );
            }

            @Override
            public void warn(@NonNull DownloadTask task) {

            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }
        } );
        //Step:加入下载池
        downloadMap . put ( url, task );
    }

    /**
     * True from the moment download registers a URL until cancelTask, completed or error removes
     * it.
     */
    public boolean isDownloading(String url) {
        return downloadMap . containsKey ( url );
    }

    /**
     * Receives a task's events: start, repeated progress no more often than about every 300 ms,
     * then canceled, completed with the downloaded file, or error. download also calls
     * onDownloadError directly for an empty or duplicate URL.
     */
    public interface DownloadCallBack {
        //下载开始
        void onDownloadStart();

        //下载进度
        void onDownloadProgress(long currentOffset, long totalLength);

        //下载取消
        void onDownloadCanceled();

        //下载完成
        void onDownloadCompleted(File apkFile);

        //下载错误
        void onDownloadError(Exception e);
    }
}
