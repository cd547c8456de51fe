package com.bravavio.ac18pro.module.home.fragment.mine.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bravavio.ac18pro.R;

/**
 * Tells on the engineer scan page what the service code is for: scanning an engineer's code
 * associates the camera with that engineer for after-sales service.
 */
public class AboutServiceCodeDialog extends AlertDialog {
    public AboutServiceCodeDialog(Context context) {
        super(context);
        setTitle(R.string.about_service_code);
        setMessage(context.getString(R.string.associate_engineer));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> dismiss());
    }
}
