package com.bravavio.ac18pro.module.lan_playback;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the LAN playback screen, which binds its own layout in onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    /** Keeps the screen on while this screen is shown. */
    protected void setKeepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
