/*
 * Lets the user pick when line-crossing detection is armed: all day, day, night, or a custom 7×24
 * hour grid. It reads and writes the VideoGate object held in OverStepSetActivity2's static field.
 * initData fills the radio buttons and grid from that object, but only when the device is online
 * and has extra capabilities. onPause writes the choice back into it. Each day's 24 hours are
 * packed into one integer, with hour 0 as the lowest bit. The two-step order matters: configLoaded
 * is set only when loading happens, so onPause never overwrites data that was never shown.
 */
package com.bravavio.ac18pro.module.overstep_set.time_defender_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDefenderAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 越线侦测-》其他配置-》定时布防
 */
public class OverStepTimeSetActivity extends BaseActivity<ActivityDefenderAlarmTimeSetBinding,OverStepTimeSetViewModel> {
    public static final String TAG=OverStepTimeSetActivity.class.getSimpleName();

    /**
     * Intent extra keys; startActivity and initData must use the same keys.
     */
    private static final  String intent_key_device="device";
    private static final  String intent_key_title="title";

    private PanelDevice panelDevice;
    private CommonDevice mCommonDevice;
    /**
     * This is the same instance as OverStepSetActivity2.videoGate, not a copy, so every write here
     * is visible to that screen.
     */
    private VideoGate videoGate;
    /**
     * Set only in loadConfigToUI. While false, onPause leaves videoGate untouched.
     */
    private boolean configLoaded;


    /**
     * The device travels as a Serializable extra, and initData casts it straight back to
     * CommonDevice.
     */
    public static void startActivity(Context mxt, CommonDevice device, String title){
        Intent intent=new Intent(mxt,OverStepTimeSetActivity.class);
        intent.putExtra(intent_key_device, device);
        intent.putExtra(intent_key_title, title);
        mxt.startActivity(intent);
    }


    @Override
    public int getViewLayoutId() {
        return R.layout.activity_defender_alarm_time_set;
    }

    @Override
    public Class<OverStepTimeSetViewModel> getViewModel() {
        return OverStepTimeSetViewModel.class;
    }

    @Override
    public void initData() {
        // The static field must already hold a VideoGate before this screen opens, because
        // loadConfigToUI and onPause dereference it.
        videoGate = OverStepSetActivity2.videoGate;
        // The device extra is required: initData calls getStatus on it without a null check.
        mCommonDevice= (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title=getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbar.toolbarTitle.setText(title == null ? "" : title);

        checkDeviceState();

        //判断设备是否在线
        if (mCommonDevice.getStatus()==1){
            // Config is loaded only when the device status is 1 and extra capabilities are
            // non-empty. Otherwise the screen stays at layout defaults and configLoaded stays
            // false.
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){
                //解析配置信息
                loadConfigToUI(videoGate);
            }

        }


    }



    @Override
    public void initListener() {

        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> {
            finish();
        });

        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //先隐藏
                hideCustomTimeLayout(true);
                // Hiding first and then showing again for rbCustom means any other checked id
                // leaves the custom grid, buttons and tips hidden. INVISIBLE keeps their space in
                // the layout.
                if (i==R.id.rbCustom){
                    //再显示
                    hideCustomTimeLayout(false);
                }
            }
        });

        mViewBinding.btnAll.setOnClickListener(view -> {
            //全选
            mViewBinding.timeDrawView.all();
        });
        mViewBinding.btnReverse.setOnClickListener(view -> {

            //反选
            mViewBinding.timeDrawView.reverse();
        });
        mViewBinding.btnClear.setOnClickListener(view -> {
            //清空
            mViewBinding.timeDrawView.clear();
        });

    }



    /**
     * Leaving the screen writes the choice straight into the shared videoGate object once the
     * stored configuration has been loaded. No separate save step is shown here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!configLoaded) {
            return;
        }

        // Flags are 1 all day, 2 day, 3 night, 4 custom, and 0 when no radio button is checked.
        // These match the cases read in loadConfigToUI.
        int  armingFlagString=1;

        if (mViewBinding.rbAllDay.isChecked()) {
            armingFlagString=1;
        } else if (mViewBinding.rbDay.isChecked()) {
            armingFlagString=2;
        } else if (mViewBinding.rbLight.isChecked()){
            armingFlagString=3;
        } else if (mViewBinding.rbCustom.isChecked()) {
            armingFlagString=4;

            // 此时的data 是一周中的设置 24*7

            ArrayList<WeekHourDrawView.Ceil> list=mViewBinding.timeDrawView.getDataCeilList();
            // One builder per grid week index 0..6. timeSpanCfg slot 0 takes week index 6 and
            // slots 1..6 take indexes 0..5.
            StringBuilder week1=new StringBuilder();
            StringBuilder week2=new StringBuilder();
            StringBuilder week3=new StringBuilder();
            StringBuilder week4=new StringBuilder();
            StringBuilder week5=new StringBuilder();
            StringBuilder week6=new StringBuilder();
            StringBuilder week7=new StringBuilder();

            // Each cell's bit is inserted at the front, so the first cell of a week met in the
            // list ends up as the lowest bit. For example, hours 0 and 2 checked, in hour order,
            // give "...0101", which is 5.
            for (int m=0; m<list.size(); m++){
                WeekHourDrawView.Ceil bean=list.get(m);

                if (bean.week==0){
                    week1.insert(0, bean.isCheck?"1":"0");
                }else if (bean.week==1){
                    week2.insert(0, bean.isCheck?"1":"0");
                }else if (bean.week==2){
                    week3.insert(0, bean.isCheck?"1":"0");
                }else if (bean.week==3){
                    week4.insert(0, bean.isCheck?"1":"0");
                }else if (bean.week==4){
                    week5.insert(0, bean.isCheck?"1":"0");
                }else if (bean.week==5){
                    week6.insert(0, bean.isCheck?"1":"0");
                }else if (bean.week==6){
                    week7.insert(0, bean.isCheck?"1":"0");
                }
            }

            // The slot order mirrors showCustomTimeView's key-to-week mapping, so a load followed
            // by a save returns the same values.
            videoGate.timeSpanCfg[0]=getIntValue(week7);
            videoGate.timeSpanCfg[1]=getIntValue(week1);
            videoGate.timeSpanCfg[2]=getIntValue(week2);
            videoGate.timeSpanCfg[3]=getIntValue(week3);
            videoGate.timeSpanCfg[4]=getIntValue(week4);
            videoGate.timeSpanCfg[5]=getIntValue(week5);
            videoGate.timeSpanCfg[6]=getIntValue(week6);

        } else {
            // Reached when none of the four radio buttons is checked, for example after loading
            // flag 0.
            armingFlagString=0;
        }



        LogUtils.dTag(OverStepSetActivity2.TAG, "===============>armingFlagString:" + armingFlagString);
        // Only the fields set here change on pause. For non-custom flags, timeSpanCfg keeps its
        // previous values.
        videoGate.arming_flag=armingFlagString;


    }

    /**
     * Parses the built string as base 2. An empty builder, meaning a week with no cells in the
     * list, gives null instead of 0.
     */
    private Integer getIntValue( StringBuilder week){

        Integer value=null;
        if (!TextUtils.isEmpty(week)){
            value=Integer.parseInt(week.toString(),2);
        }
        return value;

    }

    //隐藏自定义布防的时间段布局
    private void hideCustomTimeLayout(boolean hide) {
        // All three views toggle together so the grid is never shown without its buttons and tips.
        mViewBinding.llCustomTime.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llButtons.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llDrawTips.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }



    private void checkDeviceState() {

    }



    /**
     * Fills the UI from the shared object and marks the config as loaded, which turns on onPause's
     * write-back.
     */
    private void loadConfigToUI(VideoGate videoGate) {
        // This sets the Enable field on the shared object every time the config is loaded.
        videoGate.Enable=1;
        configLoaded=true;

        // Concatenating an int always yields a non-empty string, so this block runs for every
        // arming_flag value.
        String s=""+videoGate.arming_flag;
        if (!TextUtils.isEmpty(s)) {

        int timeSelectType=videoGate.arming_flag;

        switch (timeSelectType){
            // Flag 0 checks no radio button; onPause then writes 0 back.
            case 0:
                break;
            case 1:
                //全天
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2:
                //白天
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3:
                //夜晚
                mViewBinding.rbLight.setChecked(true);
                break;
            // setChecked also fires the RadioGroup listener, which shows the same layout. The
            // explicit call makes the layout visible either way.
            case 4:
                //自定义
                mViewBinding.rbCustom.setChecked(true);
                hideCustomTimeLayout(false);
                break;
        }

            // The grid is filled for every flag, so switching to custom later shows the stored
            // hours.
            showCustomTimeView();
        }



    }


    //显示自定义的时间段数据
    private void showCustomTimeView() {

        // Keys are "day0".."dayN" in insertion order, so the loop below walks timeSpanCfg from
        // index 0 upward.
        LinkedHashMap<String, Integer> cfgDataMap = new LinkedHashMap<String, Integer>();



        for (int i=0; i< videoGate.timeSpanCfg.length;i++){
            cfgDataMap.put("day"+i, videoGate.timeSpanCfg[i]);
        }

        if (cfgDataMap.size()>0) {

            ArrayList<WeekHourDrawView.Ceil> dataList=new ArrayList<>();

            Set<String> keys = cfgDataMap.keySet();
            int value;
            String key;
            String b;
            String b1;
            for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
                key = it.next();
                value = cfgDataMap.get(key);
                // 每天的配置按 24 位二进制处理，不足补 0
                b = Integer.toBinaryString(value);
                // Keeps only the low 24 bits. A negative value prints as 32 binary digits and is
                // cut to its last 24 here.
                if (b.length() > 24) b = b.substring(b.length() - 24);
                if (b.length() < 24) {
                    // Left-pads with zeros to exactly 24 characters. For example, 5 becomes "101"
                    // and then 21 zeros followed by "101".
                    int l = 24 - b.length();
                    for (int m = 0; m < l; m++) b = "0" + b;

                }

                LogUtils.dTag("gun", "==>key=" + key + ",value=" + value + ",b=" + b);

                    // Maps storage index to grid week: day0 goes to week 6, and dayN goes to week
                    // N-1 for N 1..6.
                    if (key.equals("day0")) {
                        // Walks the string from its last character, so hour = 23 - i turns the
                        // lowest bit into hour 0. With "…101", hours 0 and 2 are checked and hour
                        // 1 is not.
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=6;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);

                        }
                    } else if (key.equals("day1")) {
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=0;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);

                        }
                    } else if (key.equals("day2")) {
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=1;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);

                        }
                    } else if (key.equals("day3")) {
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=2;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);

                        }
                    } else if (key.equals("day4")) {
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=3;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);

                        }
                    } else if (key.equals("day5")) {
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=4;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);

                        }
                    } else if (key.equals("day6")) {
                        for (int i = b.length() - 1; i >= 0; i--) {
                            b1 = b.charAt(i) + "";
                            WeekHourDrawView.Ceil ceil=new WeekHourDrawView.Ceil(null,null);
                            ceil.week=5;
                            ceil.hour=b.length()-1-i;

                            if (b1.trim().equals("1")){
                                ceil.isCheck=true;
                            }else {
                                ceil.isCheck=false;
                            }
                            dataList.add(ceil);


                        }
                    }
            }


            // Cells are added day by day in hour order, which is the order onPause's
            // front-insertion relies on.
            mViewBinding.timeDrawView.setDataCeilList(dataList);

            // Posted through the toolbar icon's handler, so the refresh runs on the main thread
            // about 200 ms after the first set.
            mViewBinding.toolbar.mainToolbarIvLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDataCeilList();
            }
        },200);
    }

}

    /**
     * Reads the grid's current cell list and passes that same list back to setDataCeilList.
     */
    private void refreshDataCeilList() {



        ArrayList<WeekHourDrawView.Ceil> copyList=mViewBinding.timeDrawView.getDataCeilList();
        mViewBinding.timeDrawView.setDataCeilList(copyList);
    }





}
