package com.bravavio.ac18pro.module.updateApp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.framework.common_lib.ui.toast.ToastUtil;

/**
 * The app update prompt that App.tryShowAppUpdate opens. The project names no source of newer app
 * versions, so the check always finds none: it says so and closes, which lets the next check open
 * it again.
 */
public class AppUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.showShort(getString(R.string.about_toast_check_no_version));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.isUpdateActivityShowing = false;
    }
}
