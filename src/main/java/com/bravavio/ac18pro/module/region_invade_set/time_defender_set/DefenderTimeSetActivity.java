/*
 * Edits the arming time schedule held in the static smartAnalyseResponse of
 * RegionInvadeSetActivity3, which this screen reads and writes in place. On start it picks the
 * radio button that matches arming_flag and decodes TimeSpanCfg, one integer per day with one bit
 * per hour, into WeekHourDrawView cells. The radio group shows the hour grid only for the custom
 * choice. On pause it writes the checked choice back into arming_flag and, for custom, packs the
 * grid cells back into the same per-day integers.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_defender_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDefenderAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.module.region_invade_set.time_light_set.AlarmLightTimeSetViewModel;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 警戒时间设置
 */
public class DefenderTimeSetActivity extends BaseActivity<ActivityDefenderAlarmTimeSetBinding, AlarmLightTimeSetViewModel> {

    /**
     * Tag built from the simple class name.
     */
    public static final String TAG = DefenderTimeSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    /**
     * Extra keys shared by startActivity, which writes them, and initData, which reads them.
     */
    private static final String intent_key_title = "title";
    private static final String intent_key_device = "device";

    private PanelDevice panelDevice;
    /** ipc 的当前设备的 布防时间段 信息 */
    private NetSDK_PersonDetectAlarm smartAnalyseResponse;

    /**
     * Supplies the view model class that BaseActivity binds to this screen.
     */
    @Override
    public Class<AlarmLightTimeSetViewModel> getViewModel() {
        return AlarmLightTimeSetViewModel.class;
    }

    /**
     * Layout that BaseActivity inflates into mViewBinding.
     */
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_defender_alarm_time_set;
    }

    @Override
    public void initData() {
        // Only the reference is copied, so every later change, including the one in onPause, lands
        // on the object RegionInvadeSetActivity3 holds.
        smartAnalyseResponse = RegionInvadeSetActivity3.smartAnalyseResponse;
        this.mCommonDevice = (CommonDevice) this.getIntent().getSerializableExtra(intent_key_device);
        String title = this.getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbar.toolbarTitle.setText("" + title);
        this.checkDeviceState();

        //显示已经保存过的布防时间设置数据
        if (mCommonDevice.getStatus() == 1) {
            // Saved times are loaded only when the device status is 1 and extraCapabilities is
            // non-empty; the string is tested for presence only, and the data itself comes from
            // smartAnalyseResponse.
            String lockTime = mCommonDevice.getExtraCapabilities();
            if (!TextUtils.isEmpty(lockTime)) {
                 this.loadConfigToUI(smartAnalyseResponse);
            }
        }
    }

    /**
     * <pre>
     *     回写设备取回的。 时段配置数据
     * </pre>
     */
    private void loadConfigToUI(NetSDK_PersonDetectAlarm  data) {
       //先设为 “开启” 状态
        data.Enable = "1";

        // Enable has just been set to "1", so loading a saved config always marks the shared
        // object as enabled, whatever the flag turns out to be.
        String arming_flag = data.arming_flag;
        if (!TextUtils.isEmpty(arming_flag))  {
            // Flags 1 to 4 select a radio button; any other number leaves the group as it is.
            int flag = Integer.parseInt(arming_flag);
            switch (flag) {
                case 1:/* 全天 */
                    mViewBinding.rbAllDay.setChecked(true);
                    break;
                case 2: /* 白天 */
                    mViewBinding.rbDay.setChecked(true);
                    break;
                case 3:
                    mViewBinding.rbLight.setChecked(true);
                    break;
                case 4://自定义时间
                    mViewBinding.rbCustom.setChecked(true);
                    // Only the custom choice reveals the hour grid, its buttons and its hints
                    // here.
                    hideCustomTimeLayout(false);
                    break;
                default:
                    break;
            }

            //回写自定义时间数据
            showCustomTimeView();
        }

    }

    /** <pre> 显示自定义的时间设置项。</pre> */
    private void showCustomTimeView() {
        // Keys day0 to day6 each hold one day's hours; an empty map leaves the grid untouched.
        HashMap<String, Integer> dataMap = this.smartAnalyseResponse.TimeSpanCfg;
        if (dataMap.size()>0) {
            ArrayList<WeekHourDrawView.Ceil> ceilList = new ArrayList<>();
            //动态构建自定义时间数据集。
            Iterator<String> iterator = dataMap.keySet().iterator();
            String b = "";
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    int value = dataMap.get(next);
                    // toBinaryString drops leading zeros and gives 32 digits for a negative value,
                    // so the string is cut to its low 24 bits or left-padded to exactly 24. For
                    // example, 5 gives "101", padded to 21 zeros plus "101".
                    b = Integer.toBinaryString(value);
                    if (b.length() > 24) {
                        b = b.substring(b.length() - 24);                    }
                    if (b.length() < 24) {
                        int i = 24 - b.length();
                        for (int j = 0 ; j < i; j++) {
                            b= "0" + b;
                        }
                    }
                    // The log line writes the key and padded bits but leaves the value field after
                    // ",value=" empty.
                    LogUtils.dTag("gun", value+ "==>key=" + next + //
                            ",value=" +  ",b=" + b);

                    //"day0" 对应 week 6，"dayN"(N>0) 对应 week N-1；最低位为第 0 小时
                    if (next.equals("day0")) {
                        // Walks from the last character, the lowest bit, to the first, so hour =
                        // 23 - k. With "…101", hours 0 and 2 are checked and hour 1 is not; each
                        // day adds 24 cells in ascending hour order.
                        for (int k = b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 6;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    } else if (next.equals("day1")) {
                        for (int k = b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 0;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    } else if (next.equals("day2")) {
                        for (int k= b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 1;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    } else if (next.equals("day3")) {
                        for (int k = b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 2;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    } else if (next.equals("day4")) {
                        for (int k = b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 3;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    }  else if (next.equals("day5")) {
                        for (int k = b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 4;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    } else if (next.equals("day6")) {
                        for (int k = b.length()-1; k >= 0; k--) {
                            String text = b.charAt(k) + "";
                            WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                            ceil.week = 5;
                            ceil.hour = b.length() - 1 - k;
                            if (text.trim().equals("1"))
                                ceil.isCheck = true;
                            else
                                ceil.isCheck = false;

                            ceilList.add(ceil);
                        }
                    }

            }

            // HashMap gives no fixed key order, so the days can appear in any order in the list.
            // Within a day, hours always run 0 to 23, and keys other than day0 to day6 add no
            // cells.
            mViewBinding.timeDrawView.setDataCeilList(ceilList);
            //刷新布置时间
            mViewBinding.toolbar.mainToolbarIvLeft.postDelayed(this::refreshTimeDrawView, 200L);
        }
    }


    /**
     * Wires the back icon, the time type radio group and the three grid buttons.
     */
    @Override
    public void initListener() {
        //返回
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> this.finish());

        //时间 选择 切换
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener((group, checkedId) -> onTimeSelectTypeChanged(group, checkedId));


        // All, reverse and clear are forwarded to the draw view, which edits its own cells; the
        // result reaches smartAnalyseResponse only in onPause.
        mViewBinding.btnAll.setOnClickListener(v -> {
            mViewBinding.timeDrawView.all();
        });

        mViewBinding.btnReverse.setOnClickListener(v -> {
            mViewBinding.timeDrawView.reverse();
        });

        mViewBinding.btnClear.setOnClickListener(v -> {
            mViewBinding.timeDrawView.clear();
        });
    }

    /**
     * Reads the builder as a base-2 number, so "000…101" becomes 5; an empty builder gives null
     * instead of 0.
     */
    private Integer getIntValue(StringBuilder hourBits) {
        if (!TextUtils.isEmpty(hourBits)) {
            return Integer.parseInt(hourBits.toString(), 2);
        }
        return null;
    }

    /**
     * <pre>
     *     离开界面时把所选的时间类型写回配置
     * </pre>
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stays 0 when no radio button is checked, and is then written as "0".
        int targetFlag = 0;
        if (mViewBinding.rbAllDay.isChecked()) {
            /* 全天 */
            targetFlag = 1;
        }
        else if (mViewBinding.rbDay.isChecked()) {
           /* 白天 */
            targetFlag = 2;
        }
        else if (mViewBinding.rbLight.isChecked())  {
            targetFlag = 3;
        }
        else if (mViewBinding.rbCustom.isChecked()) {
            targetFlag = 4;
            //获取自定义数据项
             /* 要修改的自定义时间段 */
            ArrayList<WeekHourDrawView.Ceil> ceilList = mViewBinding.timeDrawView.getDataCeilList();
            //填充星期数据项
            StringBuilder week6 = new StringBuilder();
            StringBuilder week0 = new StringBuilder();
            StringBuilder week1 = new StringBuilder();
            StringBuilder week2 = new StringBuilder();
            StringBuilder week3 = new StringBuilder();
            StringBuilder week4 = new StringBuilder();
            StringBuilder week5 = new StringBuilder();
            //构建 对应周的数据项 。
            for (int i = 0; i < ceilList.size(); i++) {
                WeekHourDrawView.Ceil ceil = ceilList.get(i);
                switch (ceil.week) {
                    case 6:
                        week6.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    case 0:
                        week0.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    case 1:
                        week1.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    case 2:
                        week2.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    case 3:
                        week3.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    case 4:
                        week4.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    case 5:
                        week5.insert(0, ceil.isCheck ? "1" : "0");
                        break;
                    default:
                        break;
                }
            }

            //"day0" 对应 week 6，"dayN"(N>0) 对应 week N-1
            smartAnalyseResponse.TimeSpanCfg.put("day0", getIntValue(week6));
            // A week with no cells in the list gets a null entry, because getIntValue returns null
            // for an empty builder.
            smartAnalyseResponse.TimeSpanCfg.put("day1", getIntValue(week0));
            smartAnalyseResponse.TimeSpanCfg.put("day2", getIntValue(week1));
            smartAnalyseResponse.TimeSpanCfg.put("day3", getIntValue(week2));
            smartAnalyseResponse.TimeSpanCfg.put("day4", getIntValue(week3));
            smartAnalyseResponse.TimeSpanCfg.put("day5", getIntValue(week4));
            smartAnalyseResponse.TimeSpanCfg.put("day6", getIntValue(week5));
        }
        // The flag is always written back, but TimeSpanCfg is rewritten only for the custom
        // choice; the other choices leave the stored hours as they were.
        smartAnalyseResponse.arming_flag = targetFlag+"";
    }

    /** <pre> 设备状态检查。</pre> */
    private void checkDeviceState() {

    }

    /**
     * Passes the device as a Serializable extra and the title as a string, under the keys that
     * initData reads.
     */
    public static void startActivity(Context context, CommonDevice device, String title) {
        Intent intent = new Intent(context, DefenderTimeSetActivity.class);
        intent.putExtra(intent_key_device, device);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    /** <pre> 是否隐藏 自定义时间项的布局 </pre> */
    private void hideCustomTimeLayout(boolean hide) {
        // The draw tips use INVISIBLE rather than GONE, so they still take up their space when
        // hidden, unlike the other two layouts.
        mViewBinding.llCustomTime.setVisibility(hide ? View.GONE : View.VISIBLE);
        mViewBinding.llButtons.setVisibility(hide ? View.GONE : View.VISIBLE);
        mViewBinding.llDrawTips.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Hides the custom layouts on every change, then shows them again only when the custom button
     * is the one checked.
     */
    private void onTimeSelectTypeChanged(RadioGroup group, int checkedId) {
        hideCustomTimeLayout(true);
        if (checkedId == R.id.rbCustom) {
            hideCustomTimeLayout(false);
        }
    }

    /**
     * Reads the grid's current cell list and passes it straight back through setDataCeilList; it
     * is run from the delayed post in showCustomTimeView.
     */
    private void refreshTimeDrawView() {
        ArrayList<WeekHourDrawView.Ceil> dataCeilList = mViewBinding.timeDrawView.getDataCeilList();
        mViewBinding.timeDrawView.setDataCeilList(dataCeilList);
    }
}
