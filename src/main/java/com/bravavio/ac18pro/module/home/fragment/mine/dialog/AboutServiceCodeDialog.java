package com.bravavio.ac18pro.module.home.fragment.mine.dialog;

import android.content.Context;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.dialog.BaseDialog;

/**
 * The tip behind the engineer scanner's help button: what the service code is.
 */
public class AboutServiceCodeDialog extends BaseDialog {

    public AboutServiceCodeDialog(Context context) {
        super(context);
        setTitle(R.string.about_service_code);
        setCanceledOnTouchOutside(true);
    }
}
