/*
 * Shows a loading dialog in a fixed dialog style with an optional message line. The constructor
 * inflates the layout and looks up the message view, so setTitle can fill that line and make it
 * visible. Back press dismisses the dialog, but taps outside it do not.
 */
package com.bravavio.ac18pro.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class IosLoadingDialog extends Dialog {
    private View dialogView;
    private TextView tvMsg;

    public IosLoadingDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * tvMsg has to be found here, before any setTitle call, because setTitle uses it without a
     * null check.
     */
    private void init() {
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ios_dialog_loading, null);
        initView(dialogView);
        setContentView(dialogView);

        // 设置返回键可用
        setCancelable(true);

        // 点击空白区域，弹窗不消失
        setCanceledOnTouchOutside(false);
    }

    private void initView(View dialogView) {
        tvMsg = dialogView.findViewById(R.id.tvMsg);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
        // A null or empty title leaves the message's text and visibility as they were, so an
        // earlier message stays on screen.
        if (!TextUtils.isEmpty(title)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(title);
        }
    }

    public IosLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.LoadingDialogStyle);
        init();
    }

}
