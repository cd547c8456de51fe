/*
 * Lets the user edit a detection polygon drawn over live video of a device, working directly on
 * the NetSDK_PersonDetectAlarm object that RegionInvadeSetActivity2 holds in a static field.
 * initData takes that reference. If the device is offline, it closes the screen after a short
 * notice; otherwise it starts the player and fills the two switches and the drawing view from the
 * object. onPause writes the switches back. When rectangle drawing is on, it turns the drawn
 * points into closed edges and refuses fewer than three points or crossing edges before replacing
 * the stored polygon. The player runs between onStart and onStop.
 */
package com.bravavio.ac18pro.module.region_invade_set.region_draw_set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityRegionDrawBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RegionDrawActivity extends BaseActivity<ActivityRegionDrawBinding, RegionDrawViewModel> {
    public static final String TAG = RegionDrawActivity.class.getSimpleName();

    /**
     * The device travels as an intent extra under intent_key_device and is read back in initData
     * with getSerializableExtra, so this entry point is what supplies it.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, RegionDrawActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private static final String intent_key_device = "device";

    /**
     * Same object as RegionInvadeSetActivity2.smartAnalyseResponse, not a copy, so what onPause
     * writes here is what that screen sees.
     */
    private NetSDK_PersonDetectAlarm smartAnalyseResponse;
    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_region_draw;
    }

    @Override
    protected Class<RegionDrawViewModel> getViewModel() {
        return RegionDrawViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.region_alarm_title));
        // The static field must already be filled for an online device, because loadConfigToUI and
        // onPause dereference it without a null check.
        smartAnalyseResponse = RegionInvadeSetActivity2.smartAnalyseResponse;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkDeviceState only schedules the close, so initData goes on; the status test below
        // keeps an offline device from loading the player or the config in the meantime.
        checkDeviceState();
        // Status 1 is treated as online, since checkDeviceState closes on anything else; onPause
        // repeats this same test so it only saves from views that were filled here.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            //播放视频
            initPlayer();
            //加载区域配置
            loadConfigToUI(smartAnalyseResponse);
        }
    }
    private void loadConfigToUI(NetSDK_PersonDetectAlarm detectAlarm) {
        mViewBinding.sbEnableDrawRect.setChecked(detectAlarm.drawrect);
        mViewBinding.sbDrawHumanRect.setChecked(detectAlarm.draw_human_enable);

        // Resets the drawing to the four corners (0,0), (100,0), (100,100), (0,100); four points
        // pass the three-point minimum that onPause enforces.
        mViewBinding.btnClearLines.setOnClickListener(v->{
            List<Point> points = new LinkedList<>();
            points.add(new Point(0,0));
            points.add(new Point(100,0));
            points.add(new Point(100,100));
            points.add(new Point(0,100));
            mViewBinding.drawAreaView0.resetPoints(points);
        });

        // The worker thread only posts the body to the UI thread, so the parsing and initDraw
        // below run on the main thread.
        new Thread(()->{
            List<Point> points = new ArrayList<>();
            runOnUiThread(()->{
                // Coordinates are stored as decimal strings; a value parseInt rejects throws
                // NumberFormatException, and the catch then means initDraw and the listener are
                // never reached, though the tip text is already set.
                try {
                    //显示提示
                    mViewBinding.tipDrawLines.setText(R.string.tip_draw_polygon);
                    for (NetSDK_PersonDetectAlarm.Point ap : detectAlarm.mPolygonPoints) {
                        int x = Integer.parseInt(ap.x);
                        int y = Integer.parseInt(ap.y);
                        points.add(new Point(x,y));
                    }
                    mViewBinding.drawAreaView0.initDraw(1,points,10);
                    mViewBinding.drawAreaView0.setEventListener(()->{
                        ToastUtils.showShort(R.string.polygon_point_limit);
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            });
        }).start();

    }
    /**
     * A gun-ball device plays channel index 1 from getChannelList, so its list needs at least two
     * entries or get(1) throws; other devices play themselves. Both views get a 16:9 box from the
     * screen width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607 px high after integer division.
     */
    private void initPlayer() {
        ArrayList<CommonDevice> commonDevice = new ArrayList<>();
        if (mCommonDevice.isGunBall()){
            commonDevice.add(mCommonDevice.getChannelList().get(1));
        }else {
            commonDevice.add(mCommonDevice);
        }
        mViewBinding.videoPlayerFrag.setCurrentDevice(this,
                commonDevice, 0, null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        //按屏幕宽度以16:9显示
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(params);
        // Reusing the same params instance gives the drawing overlay the same size and layout
        // rules as the video; the cast requires the player's parent to be a RelativeLayout.
        mViewBinding.drawAreaView0.setLayoutParams(params);
    }

    private void checkDeviceState() {
        // For an offline device, a wait dialog shows the offline tip, and a main-looper post
        // dismisses it and finishes the activity 1500 ms later.
        if (mCommonDevice.getStatus() != 1) {//离线
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> {
                        WaitDialog.dismiss();
                        finish();
                    }, 1500);
        }
    }

    @Override
    protected void initListener() {
        //toolbar
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart and stopped in onStop, so coming back from the background
        // restarts playback.
        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing was loaded into the views for an offline device or one without extra
        // capabilities, so the shared config is left as it is.
        if (mCommonDevice.getStatus() != 1 || TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            return;
        }
        // The switches are stored on every pause once loaded, including a move to the background,
        // even when the polygon checks below reject the points.
        smartAnalyseResponse.drawrect = mViewBinding.sbEnableDrawRect.isChecked();
        smartAnalyseResponse.draw_human_enable = mViewBinding.sbDrawHumanRect.isChecked();

        // The points are validated only with rectangle drawing on; with it off they are saved as
        // drawn, even if there are fewer than three.
        if(smartAnalyseResponse.drawrect){
            // Three points is the least that encloses an area; below that, a dialog and a toast
            // show the same tip and the earlier stored points remain.
            if(mViewBinding.drawAreaView0.mPoints.size() < 3){
                TipDialogs.showNormalInfoDialog(this,getResources().getString(R.string.tip),getResources().getString(R.string.tip_more_polygon_line));
                Toast.makeText(this,getResources().getString(R.string.tip_more_polygon_line),Toast.LENGTH_SHORT).show();
                //点数不足时提示，不保存区域
                return;
            }
            // Edge k joins point k+1 back to point k, and the edge added after the loop joins the
            // first point to the last, so n points give n edges in ring order. For A, B, C, D the
            // edges are BA, CB, DC, AD, and edge i touches edges i-1 and i+1 modulo n.
            List<RegionInvadeSetActivity2.Line> lines = new LinkedList<>();
            Point lastPoint = null;
            //构建线条，闭合曲线
            for(Point p:mViewBinding.drawAreaView0.mPoints){
                if(lastPoint != null){
                    lines.add(new RegionInvadeSetActivity2.Line(p.x,p.y,lastPoint.x,lastPoint.y));
                }
                lastPoint = p;
            }
            // mPoints has at least three entries here, so get(0) exists and lastPoint is non-null.
            lines.add(new RegionInvadeSetActivity2.Line(mViewBinding.drawAreaView0.mPoints.get(0).x, mViewBinding.drawAreaView0.mPoints.get(0).y, lastPoint.x, lastPoint.y));
            //检测是否有交叉线条，有就弹窗显示，不保存区域
            boolean intersectInPolygon = false;
            for(int i=0;i<lines.size();i++){
                for(int j=0;j<lines.size();j++){
                    RegionInvadeSetActivity2.Line line1 = lines.get(i);
                    RegionInvadeSetActivity2.Line line2 = lines.get(j);
                    // Wraps the neighbour indexes around the ring: with four edges, edge 0 has
                    // neighbours 3 and 1, and edge 3 has 2 and 0.
                    int prevIndex = i-1; if(prevIndex<0)prevIndex= lines.size() -1;
                    int nextIndex = i+1; if(nextIndex>lines.size() -1) nextIndex = 0;
                    if(i == j) continue;
                    // Neighbouring edges share an endpoint, and test_intersection counts a shared
                    // point as an intersection, so without this skip every polygon would be
                    // rejected. With three points every other edge is a neighbour, so no pair is
                    // tested and a triangle passes.
                    if(nextIndex == j || prevIndex ==j) continue;//不与相邻线段比较
                    Log.d(TAG, "check ("+line1.x1+","+line1.y1+")"+"("+line1.x2+","+line1.y2+")"+"("+line2.x1+","+line2.y1+")"+"("+line2.x2+","+line2.y2+")");
                    // The flag is overwritten on each test, so the breaks here and in the outer
                    // loop are what keep a true result.
                    intersectInPolygon = test_intersection(line1.x1,line1.y1,line1.x2,line1.y2,line2.x1,line2.y1,line2.x2,line2.y2);
                    if(intersectInPolygon) {
                        Log.d(TAG, "intersection ("+line1.x1+","+line1.y1+")"+"("+line1.x2+","+line1.y2+")"+"("+line2.x1+","+line2.y1+")"+"("+line2.x2+","+line2.y2+")");
                        break;
                    }
                }
                if(intersectInPolygon) break;
            }

            // A crossing leaves the stored points unchanged; only the tip dialog is shown.
            if(intersectInPolygon) {
                TipDialogs.showNormalInfoDialog(this,getResources().getString(R.string.tip),getResources().getString(R.string.tip_intersection_lines));
                return;
            }

        }

        // Reached with rectangle drawing off or with a valid polygon; the stored list is emptied
        // and refilled with the drawn points as decimal strings, the form loadConfigToUI parses
        // back.
        smartAnalyseResponse.mPolygonPoints.clear();
        for(Point pax:mViewBinding.drawAreaView0.mPoints){
            NetSDK_PersonDetectAlarm.Point p_point = new NetSDK_PersonDetectAlarm.Point();
            p_point.x = String.valueOf(pax.x);
            p_point.y = String.valueOf(pax.y);
            smartAnalyseResponse.mPolygonPoints.add(p_point);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.videoPlayerFrag.stop();
    }

    /**
     * 判断两条线段是否相交
     *
     * @param p1x line1,point1.x坐标
     * @param p1y line1,point1.y坐标
     * @param p2x
     * @param p2y
     * @param p3x line2,point1.x坐标
     * @param p3y line2,point1.y坐标
     * @param p4x
     * @param p4y
     * @return true-存在交点；false-不存在交点
     */
    public static boolean test_intersection(double p1x, double p1y, double p2x, double p2y,
                                            double p3x, double p3y, double p4x, double p4y) {

        // 快速排除 //
        if ((p1x > p2x ? p1x : p2x) < (p3x < p4x ? p3x : p4x)    // abs1.high  < abs2.low ?
                || (p1y > p2y ? p1y : p2y) < (p3y < p4y ? p3y : p4y)  // ord1.high  < ord2.low ?
                || (p3x > p4x ? p3x : p4x) < (p1x < p2x ? p1x : p2x)    // abs2.high  < abs1.low ?
                || (p3y > p4y ? p3y : p4y) < (p1y < p2y ? p1y : p2y)) {  // ord2.high  < ord1.low ?
            // The bounding boxes of the two segments do not overlap on x or y. The comparisons are
            // strict, so boxes that only touch go on to the next test; e.g. (0,0)-(1,1) against
            // (2,0)-(3,1) stops here since 1 < 2.
            return false;
        }

        // 跨立判断 //
        if (((p1x - p3x) * (p4y - p3y) - (p1y - p3y) * (p4x - p3x))   // x1-x3, y4-y3, y1-y3, x4-x3
                * ((p2x - p3x) * (p4y - p3y) - (p2y - p3y) * (p4x - p3x)) > 0 // x2-x3, y4-y3, y2-y3, x4-x3
                ||   // 乘积>0时，两端点在另一线段同侧，不相交
                ((p3x - p1x) * (p2y - p1y) - (p3y - p1y) * (p2x - p1x))
                        * ((p4x - p1x) * (p2y - p1y) - (p4y - p1y) * (p2x - p1x)) > 0) {
            // Each factor is a 2D cross product giving the side of one segment's line on which an
            // endpoint of the other lies, and a positive product means both endpoints are on the
            // same side. A zero factor, from an endpoint on the other line, is not rejected, so
            // touching or collinear overlapping segments count as intersecting.
            return false;
        }

        // Example: (0,0)-(2,2) against (0,2)-(2,0) has overlapping boxes; the first product is 4 *
        // -4 = -16 and the second -4 * 4 = -16, neither positive, so the crossing is reported.
        return true;
    }
}
