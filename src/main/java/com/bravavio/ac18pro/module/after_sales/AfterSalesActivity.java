/*
 * Shows whether a device is linked to a service engineer, and lets the user link it either with a
 * scannable QR code or by entering a phone number. On start it reads the device from the launching
 * intent, shows a loading dialog and asks the view model for the link state. The success observer
 * then shows either the linked details with a call button, or the unlinked QR code with an expiry
 * countdown. The failure observer closes the screen. The fetched record is kept in dataDTO, and
 * the phone-link button needs it before it can submit; the countdown timer is cancelled on
 * destroy.
 */
package com.bravavio.ac18pro.module.after_sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityAfterSalesBinding;
import com.bravavio.ac18pro.module.after_sales.bean.EngineerCodeData;
import com.bravavio.ac18pro.module.home.fragment.mine.bean.GetEngineerBindRsp;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class AfterSalesActivity extends BaseActivity<ActivityAfterSalesBinding, AfterSalesViewModel> {

    public static final String TAG = "AfterSalesActivity";
    /**
     * Intent extra key that startActivity writes the device under and initData reads it back from.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    /**
     * Last record delivered by the fetch observer. It stays null until the first success, and
     * while it is null the phone-link button refuses to submit.
     */
    private GetEngineerBindRsp.DataDTO dataDTO;

    /**
     * At most one live timer. startCountdown cancels the old one before replacing it, and
     * onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer;
    /**
     * Seconds left before the QR code expires. Each tick updates it, and it drops to zero when the
     * timer finishes.
     */
    private long remainingSeconds;

    private IosLoadingDialog iosLoadingDialog;

    /**
     * An NVR device flagged as unsupported only gets a toast and no screen opens; every other
     * device opens the screen. The device travels as an extra that initData reads with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        if (commonDevice.isNVR()) {
            if (!commonDevice.isSupport) {
                Toast.makeText(context, context.getString(R.string.device_not_support), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(context, AfterSalesActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    public Class<AfterSalesViewModel> getViewModel() {
        return AfterSalesViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbarTitle.setText("售后服务");
        // This is null if the screen was started without the extra, and that null is passed
        // straight on to the fetch below.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // 立即设置指示器宽度（使用post等待布局完成）
        mViewBinding.tabScan.post(() -> {
            // Runs once tabScan has been laid out, so the indicator widths are measured from the
            // tab text that is actually shown.
            setupIndicators();
        });

        // 初始化加载对话框
        iosLoadingDialog = new IosLoadingDialog(this);
        // The dialog must already exist here, because the show and hide helpers dereference it. It
        // stays up until one of the two fetch observers hides it.
        showProgressDialog(); //展示进度条

        // The result comes back through getEngineerBindValueSuccess or getEngineerBindValueFailed,
        // which registerViewModelObserver observes.
        mViewModel.getEngineerBindValue(mCommonDevice);

    }

    @Override
    public void initListener() {
        // 返回按钮
        mViewBinding.btnBack.setOnClickListener(v -> finish());

        // Tab切换监听
        mViewBinding.tabScan.setOnClickListener(v -> switchTab(0));

        mViewBinding.tabPhone.setOnClickListener(v -> switchTab(1));

        // 添加手机号输入监听
        mViewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框有内容时，启用立即关联按钮
                boolean hasText = s.length() > 0;
                // Enabling follows the raw length, so text made only of spaces enables the button.
                // The click handler trims the text and rejects it as empty.
                mViewBinding.btnAssociate.setEnabled(hasText);
                mViewBinding.btnAssociate.setBackground(
                        ContextCompat.getDrawable(AfterSalesActivity.this,
                                hasText ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled)
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 立即关联按钮事件
        mViewBinding.btnAssociate.setOnClickListener(v -> {
            String phoneNumber = mViewBinding.etPhone.getText().toString().trim();
            if (phoneNumber.isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else {
                // dataDTO is set only by a successful fetch, so a tap before then shows a
                // not-ready warning instead of sending a request.
                if (dataDTO != null){
                    mViewModel.deviceAssignEngineer(dataDTO, phoneNumber);
                }else{
                    ToastTools.showWarningTips(this,"数据未就绪！",Toast.LENGTH_SHORT);
                }


            }
        });


        mViewBinding.ivCallPhone.setOnClickListener(v -> {
                    // tvPhone is filled only in the linked state by showBindStatus; while it is
                    // empty a toast appears instead of the dialer.
                    String phone = mViewBinding.tvPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        openDialer(phone);
                    } else {
                        ToastUtil.showShort("电话为空！");
                    }
                }
        );

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops later ticks from writing to the binding once the screen is
        // gone.
        super.onDestroy();
        // 取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * resolveActivity check avoids starting an intent that no installed app can handle.
     */
    public void openDialer(String phoneNumber) {
        // 创建拨号意图
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);

        // 检查是否有应用可以处理该意图
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "无法打开拨号盘", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless.
     */
    private void showProgressDialog() {
        //展示加载
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    private void hideProgressDialog() {
        //隐藏加载
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    @Override
    public void registerViewModelObserver() {

        // Hides the loader, then renders the record; showBindStatus also stores it for the
        // phone-link button.
        mViewModel.getEngineerBindValueSuccess.observe(this,
                new Observer<GetEngineerBindRsp.DataDTO>() {
                    @Override
                    public void onChanged(GetEngineerBindRsp.DataDTO dataDTO) {
                        //获取成功！
                        hideProgressDialog();
                        showBindStatus(dataDTO);
                    }
                });

        // A failed fetch closes the screen after the warning. Prefixing an empty string turns a
        // null message into text.
        mViewModel.getEngineerBindValueFailed.observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String msg) {
                        //获取失败！
                        hideProgressDialog();
                        ToastTools.showWarningTips(AfterSalesActivity.this, "" + msg, Toast.LENGTH_SHORT);
                        finish();
                    }
                });

        // A successful link finishes the screen.
        mViewModel.deviceAssignEngineerSuccess.observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String str) {
                        //关联成功！
                        ToastTools.showSuccessTips(AfterSalesActivity.this, "关联成功！", Toast.LENGTH_SHORT);
                        finish();
                    }
                });

        // A failed link leaves the screen open so the user can try again. No loader was shown for
        // linking, so none is hidden here.
        mViewModel.deviceAssignEngineerFailed.observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String msg) {
                        //关联失败！
                        ToastTools.showWarningTips(AfterSalesActivity.this, "" + msg, Toast.LENGTH_SHORT);
                    }
                });
    }

    // 切换Tab状态
    private void switchTab(int position) {
        // Position 0 selects the scan tab and any other value selects the phone tab. The hidden
        // indicator is set to INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (position == 0) {
            // 扫码关联选中
            mViewBinding.tabScan.setTextColor(ContextCompat.getColor(this, R.color.primary));
            mViewBinding.tabScan.setBackgroundResource(R.drawable.bg_tab_selected);

            // 手机关联未选中
            mViewBinding.tabPhone.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));

            mViewBinding.tabPhone.setBackgroundResource(R.drawable.bg_tab_normal);

            // 显示扫码关联内容
            mViewBinding.contentScan.setVisibility(View.VISIBLE);
            mViewBinding.contentPhone.setVisibility(View.GONE);
            mViewBinding.indicatorScan.setVisibility(View.VISIBLE);
            mViewBinding.indicatorPhone.setVisibility(View.INVISIBLE);
        } else {
            // 扫码关联未选中
            mViewBinding.tabScan.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            mViewBinding.tabScan.setBackgroundResource(R.drawable.bg_tab_normal);

            // 手机关联选中
            mViewBinding.tabPhone.setTextColor(ContextCompat.getColor(this, R.color.primary));
            mViewBinding.tabPhone.setBackgroundResource(R.drawable.bg_tab_selected);

            // 显示手机关联内容
            mViewBinding.contentScan.setVisibility(View.GONE);
            mViewBinding.contentPhone.setVisibility(View.VISIBLE);
            mViewBinding.indicatorScan.setVisibility(View.INVISIBLE);
            mViewBinding.indicatorPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The record is stored even when it is null. A status other than "bind" or "unbind" leaves
     * every view as it was.
     */
    private void showBindStatus(GetEngineerBindRsp.DataDTO dataDTO) {
        this.dataDTO = dataDTO;
        if (dataDTO != null) {
            String status = dataDTO.getStatus();
            // Calling equals on the literal also copes with a null status.
            if ("bind".equals(status)) {
                //已绑定！
                mViewBinding.ivStatus.setImageResource(R.mipmap.ic_erji_green);
                mViewBinding.tvStatusTitle.setText("设备已关联工程商");
                mViewBinding.tvStatusDesc.setText("设备出现问题，可联系工程商协助处理");
                mViewBinding.llUnbindView.setVisibility(View.GONE);
                mViewBinding.llBindStatus.setVisibility(View.VISIBLE);
                String datetime = dataDTO.getBindDatetime();
                String phone = dataDTO.getPhone();
                mViewBinding.tvDateTime.setText("" + datetime);
                mViewBinding.tvPhone.setText("" + phone);
            } else if ("unbind".equals(status)) {
                //未绑定！
                mViewBinding.ivStatus.setImageResource(R.mipmap.ic_erji_red);
                mViewBinding.tvStatusTitle.setText("设备未关联工程商");
                mViewBinding.tvStatusDesc.setText("关联工程商，后续设备维修享受1对1服务");

                mViewBinding.llUnbindView.setVisibility(View.VISIBLE);
                mViewBinding.llBindStatus.setVisibility(View.GONE);

                // 生成二维码
                generateQRCode(dataDTO);

            }
        }
    }

    /**
     * The QR payload is the Gson JSON of an EngineerCodeData built from the record's auth code,
     * user id and device id.
     */
    private void generateQRCode(GetEngineerBindRsp.DataDTO dataDTO) {
        try {
            EngineerCodeData engineerCodeData = new EngineerCodeData(dataDTO.getAuthCode(),
                    dataDTO.getUserId(), dataDTO.getDeviceId());

            Gson gson = new Gson();

            String content = gson.toJson(engineerCodeData);


            QRCodeWriter writer = new QRCodeWriter();
            // QRCodeWriter scales the module grid to at least the requested 400 by 400, so the
            // bitmap size is read back from the matrix rather than assumed.
            BitMatrix bitMatrix = writer.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    400,  // 宽度
                    400   // 高度
            );

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, which is enough for pure black and white and uses half
            // the memory of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            // Copies each matrix cell to one pixel: set cells become black and clear ones white.
            // At 400 by 400 that is 160,000 setPixel calls on the UI thread.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            mViewBinding.qrCodeImage.setImageBitmap(bitmap);

            // The TTL is in seconds; for example, 300 becomes a 300,000 ms timer in
            // startCountdown.
            int ttl = dataDTO.getTtl().intValue(); //二维码有效时长（秒）

            startCountdown(ttl);


        } catch (WriterException e) {
            // On an encoding failure the exception is only logged, so no image is set and no
            // countdown starts.
            e.printStackTrace();
        }
    }

    // 计算并设置指示器宽度
    private void setupIndicators() {
        // A fresh Paint with the tab's text size measures both labels at the size they are drawn.
        Paint paint = new Paint();
        paint.setTextSize(mViewBinding.tabScan.getTextSize());

        // 计算两个文字的最大宽度
        float maxWidth = Math.max(paint.measureText(mViewBinding.tabScan.getText().toString()),
                paint.measureText(mViewBinding.tabPhone.getText().toString()));
        // For example, labels measuring 100 px and 120 px give max 120, so each indicator becomes
        // 84 px wide.
        maxWidth = maxWidth * 0.7f;

        // 设置指示器宽度
        ViewGroup.LayoutParams params1 = mViewBinding.indicatorScan.getLayoutParams();
        params1.width = (int) maxWidth; // 使用最大宽度
        mViewBinding.indicatorScan.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = mViewBinding.indicatorPhone.getLayoutParams();
        params2.width = (int) maxWidth; // 使用相同的最大宽度
        mViewBinding.indicatorPhone.setLayoutParams(params2);
    }

    /**
     * Cancelling first means only one timer writes to tvTimeOut when a new code arrives.
     */
    private void startCountdown(long seconds) {
        remainingSeconds = seconds;

        // 取消已存在的计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 显示倒计时布局
        mViewBinding.tvTimeOut.setVisibility(View.VISIBLE);

        // 创建新的计时器
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,980 ms shows as 59 seconds.
                remainingSeconds = millisUntilFinished / 1000;
                String timeText = formatCountdown(remainingSeconds);
                mViewBinding.tvTimeOut.setText(timeText);
            }

            @Override
            public void onFinish() {
                // The field is reset and the label switches to an expired message, but the QR
                // image stays on screen.
                remainingSeconds = 0;
                mViewBinding.tvTimeOut.setText("二维码已失效");
            }
        };

        // 立即显示初始时间
        String initialText = formatCountdown(remainingSeconds);
        // Sets the full starting time, for example 05:00 for 300 seconds, before the first tick
        // overwrites it.
        mViewBinding.tvTimeOut.setText(initialText);

        // 启动计时器
        countDownTimer.start();
    }

    /**
     * For example, 125 seconds gives minutes 2 and local remainder 5, formatted as "02:05" and
     * inserted into the qr_countdown string. Minutes above 99 simply widen, so 6000 seconds
     * becomes "100:00". The local remainingSeconds hides the field of the same name.
     */
    private String formatCountdown(long seconds) {
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        return getString(R.string.qr_countdown, String.format("%02d:%02d", minutes, remainingSeconds));
    }


    @Override
    public int getViewLayoutId() {
        // Layout inflated for the ActivityAfterSalesBinding used throughout.
        return R.layout.activity_after_sales;
    }
}
