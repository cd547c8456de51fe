package com.bravavio.ac18pro.module.lan_playback;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the LAN playback screen, which inflates its own binding: keeps the screen on while a
 * recording plays.
 */
public class BaseActivity extends AppCompatActivity {
    protected void setKeepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
