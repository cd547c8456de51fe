// Stand-in for Kongzue DialogV3's CustomDialog (no registry serves the library): a dialog showing
// the caller's view, handed to OnBindView before it is shown.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    private CustomDialog(AppCompatActivity context, View view) {
        super(context);
        customView = view;
    }

    public static CustomDialog show(AppCompatActivity context, View view, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog(context, view);
        if (onBindView != null) onBindView.onBind(dialog, view);
        dialog.show();
        return dialog;
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        return show(context, LayoutInflater.from(context).inflate(layoutResId, null), onBindView);
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        refresh();
        return this;
    }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }
}
