package com.bravavio.ac18pro.module.nvr_tmp_login_pwd;

import android.text.TextUtils;
import android.widget.EditText;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityNvrTmpLoginPwdGenBinding;
import com.bravavio.ac18pro.module.tool_box.EasyToolVewModel;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.Calendar;

/**
 * NVR temporary login password: shows the serial number read from the NVR's QR code
 * ("ARG_SERIAL_NUM") and the date and hour the password is for (now, editable). The password
 * itself is made by the maker's service, which the app has no access to, so the request is
 * refused with the unauthorized-operation tip.
 */
public class NvrTmpLoginPwdGenActivity extends BaseActivity<ActivityNvrTmpLoginPwdGenBinding, EasyToolVewModel> {
    public static final String ARG_SERIAL_NUM = "ARG_SERIAL_NUM";

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_nvr_tmp_login_pwd_gen;
    }

    @Override
    protected Class<EasyToolVewModel> getViewModel() {
        return EasyToolVewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbarTitle.setText(R.string.generate_nvr_temp_pwd);
        mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
        mViewBinding.tvShowSerialNum.setText(getString(R.string.dev_serial) + ": " + getIntent().getStringExtra(ARG_SERIAL_NUM));
        Calendar now = Calendar.getInstance();
        mViewBinding.etYear.setText(String.valueOf(now.get(Calendar.YEAR)));
        mViewBinding.etMonth.setText(String.valueOf(now.get(Calendar.MONTH) + 1));
        mViewBinding.etDay.setText(String.valueOf(now.get(Calendar.DAY_OF_MONTH)));
        mViewBinding.etHour.setText(String.valueOf(now.get(Calendar.HOUR_OF_DAY)));
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnGenerate.setOnClickListener(v -> {
            for (EditText field : new EditText[]{mViewBinding.etYear, mViewBinding.etMonth, mViewBinding.etDay, mViewBinding.etHour}) {
                if (TextUtils.isEmpty(field.getText().toString().trim())) {
                    ToastUtil.showShort(getString(R.string.input_cant_empty));
                    return;
                }
            }
            mViewBinding.tvTip.setText(R.string.unauthorized_operation);
        });
    }
}
