/*
 * Shows a top-anchored tip dialog while a runtime permission is being requested, and closes it
 * again. showTips builds the dialog, shows it only when XXPermissions reports the permission as
 * not yet granted, and returns it in every case. The caller keeps that Dialog and later passes it
 * to dismiss or one of its aliases.
 */
package com.bravavio.ac18pro.util.perm;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.hjq.permissions.XXPermissions;

public class PermissionMaskUtils {

    /**
     * The dialog is built even when the permission is already granted; it is then simply not
     * shown, so a later dismiss on it does nothing.
     */
    public static Dialog showTips(final Activity activity, final String permissionType, String tip) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        final TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);//提示文字
        ProgressBar progress_wheel = (ProgressBar) v.findViewById(R.id.progress_wheel);
        // The loading layout is reused for a static tip, so its spinner is hidden.
        progress_wheel.setVisibility(View.GONE);

        // A null or empty tip keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(tip)) {
            tipTextView.setText(tip);
        }

        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(activity, R.style.loading_dialog);
        loadingDialog.setCancelable(true); // 是否可以标返回键取消或关闭对话框 true 是
        loadingDialog.setCanceledOnTouchOutside(true); // 是否可以点其他部分或关闭对话框

        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        loadingDialog.getWindow().setAttributes(lp);

        // 仅在权限尚未授予时显示提示
        boolean isGranted = XXPermissions.isGranted(activity, permissionType);
        if (!isGranted) {
            loadingDialog.show();
        }

        return loadingDialog;
    }

    /** Closes a tip dialog made by showTips; a null dialog is ignored. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * cancel, destoryTips and hideTips only delegate to dismiss, so all four behave the same way.
     */
    public static void cancel(Dialog dialog) {
        dismiss(dialog);
    }

    public static void destoryTips(Dialog dialog) {
        dismiss(dialog);
    }

    public static void hideTips(Activity activity, Dialog dialog) {
        dismiss(dialog);
    }
}
