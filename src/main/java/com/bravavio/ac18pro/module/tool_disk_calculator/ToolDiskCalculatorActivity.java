/*
 * Estimates how much storage a set of cameras uses per day and per month, and how many days a
 * chosen disk capacity lasts. The user adds camera entries through a dialog whose spinners suggest
 * a bitrate; confirming parses the fields into an IPC_ITEM_INFO and appends it to mIpcList. Each
 * add or delete rebuilds the on-screen list, then runs calculateStorageConsume and
 * calculateDaysOfCapacity, which both get daily kilobytes from getStorageOnDayInKB. The capacity
 * spinner stores its position in mCapacityIndex and recomputes the day count. Every figure shown
 * is recomputed from mIpcList, not updated step by step.
 */
package com.bravavio.ac18pro.module.tool_disk_calculator;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityToolDiskCalculatorBinding;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.v3.MessageDialog;

import java.text.DecimalFormat;
import java.util.LinkedList;

// FOR     : 磁盘计算器

public class ToolDiskCalculatorActivity extends
        BaseActivity<ActivityToolDiskCalculatorBinding, ToolDiskCalculatorViewModel>
        implements View.OnClickListener {
    /**
     * Position in the 16-entry capacity list that calculateDaysOfCapacity switches on; the
     * starting value 8 preselects the 4T entry.
     */
    int mCapacityIndex = 8;
    Typeface mIconFont;
    /**
     * Cameras in the order they were added; deletion finds an entry by its item_magic_num, not by
     * its list position.
     */
    LinkedList<IPC_ITEM_INFO> mIpcList = new LinkedList<>();

    @Override
    protected Class<ToolDiskCalculatorViewModel> getViewModel() {
        return ToolDiskCalculatorViewModel.class;
    }

    @Override
    protected void initData() {
        viewLoad();
    }

    private void viewLoad() {
        // The left toolbar view gets a string resource as its text, and that text is drawn with
        // this asset font.
        mIconFont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        mViewBinding.mainToolbarIvLeft.setTypeface(mIconFont);
        mViewBinding.mainToolbarIvRight.setTypeface(mIconFont);
        mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
        mViewBinding.toolbarTitle.setText(R.string.disk_calculator);
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this);

        mViewBinding.btnAddIpc.setOnClickListener(this);

        // The order of this array must match the cases in calculateDaysOfCapacity, where position
        // 0 is 16G and position 15 is 512T; reordering it would pair labels with the wrong sizes.
        String[] capacityStr = new String[16];
        capacityStr[0] = getString(R.string.capacity_16G);
        capacityStr[1] = getString(R.string.capacity_32G);
        capacityStr[2] = getString(R.string.capacity_64G);
        capacityStr[3] = getString(R.string.capacity_128G);
        capacityStr[4] = getString(R.string.capacity_256G);
        capacityStr[5] = getString(R.string.capacity_512G);
        capacityStr[6] = getString(R.string.capacity_1T);
        capacityStr[7] = getString(R.string.capacity_2T);
        capacityStr[8] = getString(R.string.capacity_4T);
        capacityStr[9] = getString(R.string.capacity_8T);
        capacityStr[10] = getString(R.string.capacity_16T);
        capacityStr[11] = getString(R.string.capacity_32T);
        capacityStr[12] = getString(R.string.capacity_64T);
        capacityStr[13] = getString(R.string.capacity_128T);
        capacityStr[14] = getString(R.string.capacity_256T);
        capacityStr[15] = getString(R.string.capacity_512T);
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item_center_in
                , capacityStr);
        mViewBinding.spStorageCapacity.setAdapter(adapter);
        // The selection is set before the listener is attached. When the spinner reports a
        // selection with no cameras added, consume is 0.0, so the day count is positive infinity
        // and not an exception.
        mViewBinding.spStorageCapacity.setSelection(mCapacityIndex);
        mViewBinding.spStorageCapacity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCapacityIndex = position;
                calculateDaysOfCapacity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the 16G entry but does not recompute the display.
                mCapacityIndex = 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_ipc:
                // The dialog view is inflated again on every click, so the spinners, fields and
                // listener below are local and are captured by the lambdas that use them.
                View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_disk_calculator_add_ipc, null);
                EditText etDeviceName = dialog_view.findViewById(R.id.et_device_name);
                EditText etDeviceNum = dialog_view.findViewById(R.id.et_device_num);
                Spinner spCodec = dialog_view.findViewById(R.id.sp_codec);
                Spinner spResolution = dialog_view.findViewById(R.id.sp_resolution);
                Spinner spFramerate = dialog_view.findViewById(R.id.sp_framrate);
                Spinner spBitrateType = dialog_view.findViewById(R.id.sp_bitrate_type);
                EditText etBitrate = dialog_view.findViewById(R.id.et_bitrate);
                // 2500 is what the listener computes for the default choices: 1080p, codec
                // position 0 and 25 fps give 2500 × 1 × 25/25.
                etBitrate.setText("2500");
                // One listener is shared by the codec, resolution, frame-rate and bitrate-type
                // spinners. It ignores which spinner fired, recomputes from the current positions
                // of all of them, and overwrites any bitrate the user typed. The bitrate type does
                // not enter the formula.
                AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The switch sets the base kbps from the resolution position, so its cases
                        // must follow the order of the resolutions array; any other position gives
                        // 2500.
                        int kb = 5000;
                        switch (spResolution.getSelectedItemPosition()) {
                            case 0: //720p
                                kb = 1500;
                                break;
                            case 1: //960p
                                kb = 2000;
                                break;
                            case 2: //1024p
                                kb = 2200;
                                break;
                            case 3: //1080p
                                kb = 2500;
                                break;
                            case 4: //1200p
                                kb = 2600;
                                break;
                            case 5: //3MP
                                kb = 3000;
                                break;
                            case 6: //3MP
                                kb = 3500;
                                break;
                            case 7: //4MP
                                kb = 4000;
                                break;
                            case 8: //5MP-1620
                                kb = 5000;
                                break;
                            case 9: //5MP
                                kb = 5000;
                                break;
                            case 10: //6MP
                                kb = 6000;
                                break;
                            case 11: //4K
                                kb = 7500;
                                break;
                            default:
                                kb = 2500;
                                break;
                        }
                        // The codec factor keys on the positions of the codecs array: position 0
                        // keeps 1, position 1 gives 0.9 and position 2 gives 1.5. For example,
                        // 1080p at position 2 becomes 3750.
                        float kb_rate = 1f;
                        if (spCodec.getSelectedItemPosition() == 1) { //H.265 smart
                            kb_rate = 0.9f;
                        } else if (spCodec.getSelectedItemPosition() == 2) { //H264
                            kb_rate = 1.5f;
                        }
                        kb = (int) (kb * kb_rate);

                        // Spinner position p means p + 1 fps, and the bitrate scales against 25
                        // fps. For example, 4MP (4000) with codec position 1 gives 3600, and
                        // position 14 (15 fps) gives 3600 × 15/25 = 2160; each cast truncates.
                        float rate_rate = (float) (spFramerate.getSelectedItemPosition() + 1) / 25;
                        kb = (int) (kb * rate_rate);
                        etBitrate.setText(String.valueOf(kb));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                };

                // The order here is the order the codec factor checks rely on.
                String codecs[] = new String[3];
                codecs[0] = getString(R.string.codec_h265_name);
                codecs[1] = getString(R.string.codec_h265_smart_name);
                codecs[2] = getString(R.string.codec_h264_name);
                spCodec.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_item_center_in, codecs));
                spCodec.setOnItemSelectedListener(listener);

                String resolutions[] = new String[12];
                resolutions[0] = getString(R.string.res_720p);
                resolutions[1] = getString(R.string.res_960P);
                resolutions[2] = getString(R.string.res_1024P);
                resolutions[3] = getString(R.string.res_1080p);
                resolutions[4] = getString(R.string.res_1200p);
                resolutions[5] = getString(R.string.res_3MP);
                resolutions[6] = getString(R.string.res_3MP_4x3);
                resolutions[7] = getString(R.string.res_4MP);
                resolutions[8] = getString(R.string.res_5MP_1620);
                resolutions[9] = getString(R.string.res_5MP);
                resolutions[10] = getString(R.string.res_6MP);
                resolutions[11] = getString(R.string.res_4K);
                spResolution.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_item_center_in, resolutions));
                spResolution.setOnItemSelectedListener(listener);
                // Position 3 is the 1080p entry, which matches the default text in the bitrate
                // field.
                spResolution.setSelection(3); //1080p

                String frameRates[] = new String[30];
                for (int i = 0; i < frameRates.length; i++) {
                    frameRates[i] = String.valueOf(i + 1);
                }
                spFramerate.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_item_center_in, frameRates));
                spFramerate.setOnItemSelectedListener(listener);
                // Position 24 is the label "25", which makes the frame-rate factor exactly 1.
                spFramerate.setSelection(24); //25fps

                String bitrateTypes[] = new String[2];
                bitrateTypes[0] = getString(R.string.tool_bitrate_constant);
                bitrateTypes[1] = getString(R.string.tool_bitrate_variable);
                spBitrateType.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_item_center_in, bitrateTypes));
                // Position 0 is constant and position 1 is variable; the OK handler stores
                // isConstantRate only when position 0 is selected.
                spBitrateType.setSelection(1);
                spBitrateType.setOnItemSelectedListener(listener);

                MessageDialog dialog = MessageDialog.show(this, getString(R.string.add_ipc)
                        , "", getString(R.string.ok), getString(R.string.cancel));
                dialog.setCustomView(dialog_view);
                // The return value goes back to MessageDialog. The failure path returns true after
                // showing the toast, and the success path returns false after refreshing the
                // displays.
                dialog.setOnOkButtonClickListener((baseDialog, v1) -> {
                    try {
                        // parseInt throws on empty text, text that is not a number, or a value
                        // beyond int range; the device count below is parsed the same way, and
                        // both failures land in the catch.
                        int kb = Integer.parseInt(etBitrate.getText().toString());
                        IPC_ITEM_INFO item = new IPC_ITEM_INFO();
                        // The current time in milliseconds is the id the delete arrow matches on;
                        // deletion removes the first entry whose id is equal.
                        item.item_magic_num = System.currentTimeMillis();
                        item.item_name = etDeviceName.getText().toString();
                        item.num = Integer.parseInt(etDeviceNum.getText().toString());
                        item.codec = spCodec.getSelectedItem().toString();
                        item.resolution = spResolution.getSelectedItem().toString();
                        item.framerate = spFramerate.getSelectedItem().toString();
                        item.isConstantRate = spBitrateType.getSelectedItemPosition() == 0;
                        item.bitrate_cfg = kb;
                        // Appending is the last step in the try, so a failed parse leaves mIpcList
                        // unchanged.
                        mIpcList.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //显示到界面
                    loadIpcListToUi();
                    // The list view is rebuilt first, then the consumption totals and the day
                    // count are recomputed from the same list.
                    calculateStorageConsume();
                    calculateDaysOfCapacity();
                    return false;
                });
                break;
            case R.id.main_toolbar_iv_left:
                finish();
                break;
        }
    }

    //计算容量为多少天
    private void calculateDaysOfCapacity() {
        // The pattern "#.#" shows at most one decimal digit.
        DecimalFormat df = new DecimalFormat("#.#");
        double capacity_kb = 0;
        double consume = getStorageOnDayInKB();
        // Capacity is in KB using 1024-based units; for example, index 8 (4T) is 1024³ × 4 =
        // 4,294,967,296 KB. An index outside 0–15 leaves capacity at 0.
        switch (mCapacityIndex) {
            case 0: //16G
                capacity_kb = 1024.0 * 1024 * 16;
                break;
            case 1: //32G
                capacity_kb = 1024.0 * 1024 * 32;
                break;
            case 2: //64G
                capacity_kb = 1024.0 * 1024 * 64;
                break;
            case 3: //128G
                capacity_kb = 1024.0 * 1024 * 128;
                break;
            case 4: //256G
                capacity_kb = 1024.0 * 1024 * 256;
                break;
            case 5: //512G
                capacity_kb = 1024.0 * 1024 * 512;
                break;
            case 6: //1T
                capacity_kb = 1024.0 * 1024 * 1024;
                break;
            case 7: //2T
                capacity_kb = 1024.0 * 1024 * 1024 * 2;
                break;
            case 8: //4T
                capacity_kb = 1024.0 * 1024 * 1024 * 4;
                break;
            case 9: //8T
                capacity_kb = 1024.0 * 1024 * 1024 * 8;
                break;
            case 10: //16T
                capacity_kb = 1024.0 * 1024 * 1024 * 16;
                break;
            case 11: //32T
                capacity_kb = 1024.0 * 1024 * 1024 * 32;
                break;
            case 12: //64T
                capacity_kb = 1024.0 * 1024 * 1024 * 64;
                break;
            case 13: //128T
                capacity_kb = 1024.0 * 1024 * 1024 * 128;
                break;
            case 14: //256T
                capacity_kb = 1024.0 * 1024 * 1024 * 256;
                break;
            case 15: //512T
                capacity_kb = 1024.0 * 1024 * 1024 * 512;
                break;
        }
        // Example: one constant 2500 kbps camera uses 27,000,000 KB a day, so 4T gives
        // 4,294,967,296 / 27,000,000 ≈ 159.07, which displays as "159.1". With an empty list,
        // consume is 0.0 and the result is positive infinity.
        double days = capacity_kb / consume;
        try {
            mViewBinding.tvShowRecDay.setText(df.format(days));
        } catch (Exception e) {
            mViewBinding.tvShowRecDay.setText("0");
        }
    }

    /**
     * Adds up kbps × camera count over all entries. Variable-rate entries are scaled by 0.4 if
     * their stored codec label equals the H.265 smart resource text, and by 0.6 otherwise;
     * constant-rate entries count in full.
     */
    private double getStorageOnDayInKB() {
        double kb = 0;
        for (IPC_ITEM_INFO item : mIpcList) {
            if (item.isConstantRate) {
                kb += item.bitrate_cfg * item.num;
            } else {
                if (item.codec.equals(getString(R.string.codec_h265_smart_name))) {
                    kb += item.bitrate_cfg * 0.4f * item.num;
                } else {
                    kb += item.bitrate_cfg * 0.6f * item.num;
                }
            }
        }

        // kbps × 86400 seconds a day / 8 bits per byte gives KB per day. For example, two
        // variable-rate cameras at 2500 with a plain codec give 3000 × 86400 / 8 = 32,400,000 KB.
        return kb * 86400 / 8;
    }

    private void loadIpcListToUi() {
        // The container is cleared and refilled from mIpcList, so the rows always mirror the list
        // order.
        mViewBinding.idIpcListContainer.removeAllViews();
        SettingsItem.OnArrowClickListener listener = v -> {
            try {
                // The tapped view's tag must hold the boxed item_magic_num passed to
                // setOnArrowClickListener; a failed cast is caught and printed, and nothing is
                // removed.
                long magic_num = (long) v.getTag();
                for (int i = 0; i < mIpcList.size(); i++) {
                    if (mIpcList.get(i).item_magic_num == magic_num) {
                        mIpcList.remove(i);
                        break;
                    }
                }
                // After removal, this method calls itself to rebuild every row, then refreshes
                // both calculations.
                loadIpcListToUi();
                calculateStorageConsume();
                calculateDaysOfCapacity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        for (int i = 0; i < mIpcList.size(); i++) {
            IPC_ITEM_INFO item = mIpcList.get(i);
            // The row title is the device name followed by the device-count label and the count in
            // parentheses.
            String name = item.item_name + "(" + getString(R.string.tool_device_num) + item.num + ")";
            SettingsItem settingsItem = new SettingsItem(this).initMine(R.drawable.camera_default, name, "", true)
                    .setRootPaddingTopBottom(4, 4)
                    .setLeftIconSize(32, 32)
                    .setTextContentSize(16)
                    .setSubTextContentSize(14)
                    .setSubTextContent(item.codec + "|"
                            + item.resolution + "|"
                            + item.framerate + "fps|"
                            + item.bitrate_cfg + "kbps|"
                            + (item.isConstantRate ? getString(R.string.tool_bitrate_constant) : getString(R.string.tool_bitrate_variable)) + "|")
                    .setOnArrowClickListener(listener, item.item_magic_num)
                    .setRightIconSize(68, 40)
                    .setIvRightIcon(R.drawable.delete_red);
            // Each row's subtitle lists codec, resolution, fps, kbps and rate type, and its right
            // icon is the delete arrow wired to the shared listener.
            mViewBinding.idIpcListContainer.addView(settingsItem);
        }
    }

    //计算并显示磁盘的容量存储消耗
    private void calculateStorageConsume() {
        // Example: 27,000,000 KB a day / 1024 / 1024 ≈ 25.75 GB, which shows as "25.7 GB", and the
        // month is 30 × that, shown as "772.5 GB".
        DecimalFormat df = new DecimalFormat("#.#");
        double consume = getStorageOnDayInKB();
        double day = consume / 1024;
        day = day / 1024;
        // At 1024 GB a day or more, both the daily and the 30-day totals are shown in TB.
        if (day >= 1024) { //TB
            day = day / 1024;
            mViewBinding.tvShowDayTotal.setText(df.format(day) + " TB");
            double month = day * 30;
            mViewBinding.tvShowMonthTotal.setText(df.format(month) + " TB");
        } else { //GB on day
            double month = day * 30;
            mViewBinding.tvShowDayTotal.setText(df.format(day) + " GB");
            // The month can reach TB while the day stays in GB; for example, 40 GB a day gives
            // 1200 GB, which shows as "1.2 TB".
            if (month >= 1024) { //TB
                month = month / 1024;
                mViewBinding.tvShowMonthTotal.setText(df.format(month) + " TB");
            } else {//GB
                mViewBinding.tvShowMonthTotal.setText(df.format(month) + " GB");
            }
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_tool_disk_calculator;
    }

    /**
     * Mutable per-camera record. The OK handler fills in every field, so these defaults only hold
     * for an instance created outside that handler.
     */
    class IPC_ITEM_INFO {
        public long item_magic_num = 0;
        public String item_name = "";
        public int num = 1;
        public boolean isConstantRate = true;
        public int bitrate_cfg = 1000;
        public String codec = "H265";
        public String resolution = "1080P";
        public String framerate = "15";
    }
}
