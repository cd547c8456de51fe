/*
 * Shows an in-app developer log console as a draggable floating window, kept alive by a foreground
 * service. Log lines enter through the static sendLogcat2FloatWindow, which filters by level
 * against TAG_LEVEL, checks the developer-mode flag and broadcasts the text to this app's package.
 * LogcatReceiver picks it up and passes it through mHandler to TextAdapter, which appends it to
 * the list shared with longTextArray and scrolls to the end. Each start command also installs a
 * body-level OkHttp logger on the shared client that feeds the same path. The spinner sets
 * TAG_LEVEL, and the header buttons collapse, copy or clear the log.
 */
package com.bravavio.ac18pro.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.string.StringTools;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.window.EasyWindow;

import java.util.ArrayList;

import okhttp3.logging.HttpLoggingInterceptor;

public class LogcatFloatWindowService extends Service {

    public final static String TAG = LogcatFloatWindowService.class.getSimpleName();
    // 定义一个自定义的Action，用于接收从Activity传递的log
    public static final String LOGCAT_ACTION = "com.fenveto.logcat.action";
    public static final String LOGCAT_CONTENT_KEY = "logcat_content_key";
    private EasyWindow easyWindow;
    private TextView tvExpandAndHide;//悬浮窗展开和隐藏
    private RecyclerView recyclerView;//滚动日志内容
    /**
     * Starts true because the inflated layout shows the list; toggleExpand flips it and
     * repositions the window.
     */
    private boolean isExpand = true; // 标志位，用于存储状态
    /**
     * This same list instance is handed to TextAdapter, so adapter changes show up here and the
     * auto-scroll reads its size.
     */
    private ArrayList<String> longTextArray = new ArrayList<>();

    private TextAdapter textAdapter;
    private Spinner spinnerTag;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static so the static sender can read it; it holds the spinner position and starts at 1,
     * matching the initial selection in initWindowView. 0 lets every level through, 1 drops level
     * 0, 2 drops level 1.
     */
    public static int TAG_LEVEL = 1;
    private TextView btnCopyAll,btnClear;
    private LogcatReceiver logcatReceiver;
    /**
     * Expanded window size in dp, used only to centre the window in toggleExpand.
     */
    private int floatWindowWidth = 250;
    private int floatWindowHigh = 400;
    /**
     * Static so it outlives a service instance; addNetworkLogcat compares it against the shared
     * client's interceptors to avoid adding a second logger.
     */
    private static HttpLoggingInterceptor networkLoggingInterceptor;

    /**
     * Runs on every onStartCommand. Unless the shared client already holds this interceptor, it
     * replaces the shared client with a copy that logs full bodies, with the Authorization header
     * value redacted.
     */
    private void addNetworkLogcat() {
        if (networkLoggingInterceptor != null
                && RetrofitFactory.getOkHttp().interceptors().contains(networkLoggingInterceptor)) {
            return;
        }
        // Each logged line goes out at level 1 under tag okhttp, so spinner position 2 hides
        // network logs while positions 0 and 1 show them.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logOkHttpMessage(message));
        networkLoggingInterceptor = loggingInterceptor;
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //header鉴权信息脱敏
        loggingInterceptor.redactHeader("Authorization");
        //初始化okhttp
        RetrofitFactory.okHttpClient = RetrofitFactory.getOkHttp().newBuilder()
                .addInterceptor(loggingInterceptor)
                .build();
    }
    private static void logOkHttpMessage(String message) {
        sendLogcat2FloatWindow(1, "okhttp", message);
    }
    private void initWindowView(View inflate) {
        tvExpandAndHide = inflate.findViewById(R.id.btnClose);
        recyclerView = inflate.findViewById(R.id.scrollViewContent);
        btnCopyAll = inflate.findViewById(R.id.btnCopyAll);
        btnClear = inflate.findViewById(R.id.btnClear);
        textAdapter = new TextAdapter(longTextArray);
        recyclerView.setAdapter(textAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        spinnerTag = inflate.findViewById(R.id.spinnerTag);
        CustomArrayAdapter adapter = new CustomArrayAdapter(this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.logcat_tag_array));
        //spinner的下拉样式风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTag.setAdapter(adapter);
        // Restores the current TAG_LEVEL so a recreated service shows the filter that is still in
        // force.
        spinnerTag.setSelection(TAG_LEVEL);
        spinnerTag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Writes straight into the static level, so the new filter applies from the next
                // sendLogcat2FloatWindow call.
                TAG_LEVEL = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvExpandAndHide.setOnClickListener(this::toggleExpand);
        btnCopyAll.setOnClickListener(this::copyAllLogs);
        btnClear.setOnClickListener(this::clearLogs);
    }

    private void toggleExpand(View v) {
        isExpand = !isExpand; // 切换状态
        easyWindow.getContentView().findViewById(R.id.scrollViewContent).setVisibility(isExpand ? View.VISIBLE : View.GONE);
        easyWindow.setText(R.id.btnClose, isExpand ? "隐藏" : "显示");
        if (isExpand) {//展开
            spinnerTag.setVisibility(View.VISIBLE);
            btnCopyAll.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams windowParams = easyWindow.getWindowParams();
            // Expanded: centre the window by taking half the screen size minus half the window
            // size; for a 1080 px wide screen and a window 750 px wide, x = 540 - 375 = 165.
            windowParams.x = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - ScreenUtils.dpToPx(getApplication(), floatWindowWidth) / 2;
            windowParams.y = Resources.getSystem().getDisplayMetrics().heightPixels / 2 - ScreenUtils.dpToPx(getApplication(), floatWindowHigh) / 2;
            easyWindow.update();
        } else {//隐藏
            spinnerTag.setVisibility(View.GONE);
            btnCopyAll.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            WindowManager.LayoutParams windowParams = easyWindow.getWindowParams();
            // Collapsed: park a small tab 50 dp in from the right edge, vertically centred around
            // a 30 dp height.
            windowParams.x = Resources.getSystem().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(getApplication(), 50);
            windowParams.y = Resources.getSystem().getDisplayMetrics().heightPixels / 2 - ScreenUtils.dpToPx(getApplication(), 30) / 2;
            easyWindow.update();
        }
    }

    private void copyAllLogs(View v) {
        // Lines are joined without separators because each stored line already ends with the
        // newline added in mHandler; an empty log shows a toast instead of copying.
        ArrayList<String> data = textAdapter.getData();
        //复制全部
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i));
        }
        String all = sb.toString();
        if (TextUtils.isEmpty(all)) {
            ToastUtil.showShort("内容为空！");
        } else {
            StringTools.copyToClipboard(this, all);
        }
    }
    private void clearLogs(View v) {
        //清空当前logs
        textAdapter.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Called first because a service started with startForegroundService must enter the
        // foreground soon, or the system stops it.
        startMyForeground();
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter(LOGCAT_ACTION);
        logcatReceiver = new LogcatReceiver();
        // Registered on the service context and unregistered in onDestroy; the sender limits its
        // broadcasts to this package.
        registerReceiver(logcatReceiver, intentFilter);

        easyWindow = EasyWindow.with(getApplication());
        // Inflated with no parent because the window library supplies the container through
        // setContentView.
        View inflate = LayoutInflater.from(getApplication()).inflate(R.layout.view_float, null, false);
        initWindowView(inflate);
        easyWindow
                .setContentView(inflate)
                .setDraggable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播接收器
        if (logcatReceiver != null) {
            unregisterReceiver(logcatReceiver);
        }
        if (easyWindow != null) {
            easyWindow.cancel();
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 显示悬浮窗
        if (!easyWindow.isShowing()) {
            easyWindow.show();
        }
        addNetworkLogcat();
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Inner rather than static so it reaches this instance's handler; intents without the content
     * extra are ignored.
     */
    public class LogcatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra(LOGCAT_CONTENT_KEY);
            if (stringExtra != null) {
                // Routes the text through the main-looper handler so the adapter and layout
                // manager are touched only on the UI thread.
                Message message = Message.obtain(mHandler, 0,stringExtra);
                mHandler.sendMessage(message);
            }
        }
    }
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Guards against a message handled before the adapter exists.
            if (textAdapter != null) {
                String s = (String) msg.obj + "\n";
                if (!TextUtils.isEmpty(s)){
                    textAdapter.addString(s);
                    // 自动滚动到最后一行日志
                    linearLayoutManager.scrollToPosition(longTextArray.size()-1);
                }
            }
        }
    };
    public static class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
        private ArrayList<String> textArray;

        public TextAdapter(ArrayList<String> textArray) {
            this.textArray = textArray;
        }

        public void addString(String data) {
            if (textArray != null) {
                textArray.add(data);
                // Notifies just the new last row so the list appends without rebinding earlier
                // rows; clear instead refreshes the whole list.
                notifyItemInserted(textArray.size() - 1);
            }
        }

        public void clear() {
            textArray.clear();
            notifyDataSetChanged();
        }

        public ArrayList<String> getData() {
            return textArray;
        }

        @Override
        public int getItemCount() {
            return textArray.size();
        }

        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item_layout, parent, false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
            holder.textView.setText(textArray.get(position));
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public TextViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text_view);
            }
        }
    }
    /**
     * 按日志等级过滤后，在开发者模式下把日志内容以广播发送给悬浮窗
     *
     * @param level
     * @param tag
     * @param content
     */
    public static void sendLogcat2FloatWindow(int level, String tag, String content) {
        // Rejects by level before checking the developer-mode flag: with TAG_LEVEL 1 a level 0
        // call returns here and level 1 or 2 goes on, and any TAG_LEVEL other than 1 or 2 lets all
        // levels through.
        String formatLog = level + "#" + tag + "#" + content;
        switch (TAG_LEVEL) {
            case 1:
                if (level == 0) {
                    return;
                }
                break;
            case 2:
                if (level == 1) {
                    return;
                }
                break;
        }
        // Nothing is broadcast unless developer mode is on in the account cache, so otherwise the
        // window stays empty.
        boolean open = AccountCache.getBoolean("is_open_develop_mod_key",false);
        if (formatLog == null || !open) {
            return;
        }
        Intent intent = new Intent(LOGCAT_ACTION);
        intent.putExtra(LOGCAT_CONTENT_KEY, content);
        // 只发给本应用，避免网络日志被其他应用接收
        intent.setPackage(AppUtils.getApp().getPackageName());
        AppUtils.getApp().sendBroadcast(intent);
    }
    private static final String CHANNEL_ID = "logcat_channel";

    private void startMyForeground() {
        //创建安卓O（8.0）前台服务通知逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Re-creating the channel with the same id on a later onCreate is allowed by the
            // platform.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "日志悬浮窗服务",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            //指定前台服务通知图标及标题
            Notification notification = new Notification.Builder(this,CHANNEL_ID)
                    .setContentTitle(""+getResources().getString(R.string.app_name))
                    .setContentText("")
                    .setSmallIcon(R.drawable.transparent_point)
                    .build();
            // Notification id 2 belongs to this service; older platforms use the same id with an
            // empty notification.
            startForeground(2,notification);
        } else {
            //进入前台服务
            startForeground(2,new Notification());
        }
    }
    public static void startMyService(FragmentActivity activity) {
        // Android 8.0 and later need startForegroundService for a service that calls
        // startForeground; older versions use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(new Intent(activity, LogcatFloatWindowService.class));
        }else{
            activity.startService(new Intent(activity, LogcatFloatWindowService.class));
        }
    }

    public static void stopMyService(FragmentActivity activity) {
        // Stopping runs onDestroy, which removes the window and unregisters the receiver; it does
        // not touch the shared OkHttp client.
        activity.stopService(new Intent(activity, LogcatFloatWindowService.class));
    }

    public static class CustomArrayAdapter extends ArrayAdapter<CharSequence> {
        public CustomArrayAdapter(Context context, int resource, CharSequence[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            TextView textView = (TextView) view;
            // 设置下拉视图的字体大小
            textView.setTextSize(10);
            // 设置 TextView 的文字颜色（可选）
            textView.setTextColor(Color.BLUE);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view;
            // 设置字体大小
            textView.setTextSize(10);
            // 设置 TextView 的文字颜色（可选）
            textView.setTextColor(Color.WHITE);
            return view;
        }
    }
}
