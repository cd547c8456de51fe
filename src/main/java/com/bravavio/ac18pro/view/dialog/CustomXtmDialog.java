/*
 * Shows a layout supplied by the caller as an AlertDialog that fills the screen and has a
 * transparent window background. The view is inflated, or passed in, at construction. onCreate
 * installs the view, then hands it to the optional callback so the caller can find child views and
 * wire them once they are attached. Finally the window is sized to the display's full pixel width
 * and height.
 */
package com.bravavio.ac18pro.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class CustomXtmDialog extends AlertDialog {
    private final View mDialogRootLayoutView;
    private final ILayoutViewCallBack iLayoutViewCallBack;

    public CustomXtmDialog(@NonNull Context context, @LayoutRes int layoutId, ILayoutViewCallBack callBack) {
        // The layout is inflated with a null parent, so any layout params on the XML root are
        // dropped. The window size set in onCreate decides the dialog's size instead.
        this(context, LayoutInflater.from(context).inflate(layoutId, null), callBack);
    }

    public CustomXtmDialog(@NonNull Context context, View dialogRootLayoutView,ILayoutViewCallBack callBack) {
        super(context);
        this.mDialogRootLayoutView = dialogRootLayoutView;
        this.iLayoutViewCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setContentView(mDialogRootLayoutView);
        // The callback runs after setContentView, so views found under rootLayoutView belong to
        // the dialog's content.
        if (iLayoutViewCallBack != null) {
            iLayoutViewCallBack.onDialogLayoutView(this, mDialogRootLayoutView);
        }
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The display metrics are read in pixels. For a 1080×2340 display the window becomes 1080
        // by 2340, replacing the narrower default AlertDialog width.
        window.setLayout(dm.widthPixels, dm.heightPixels);
    }

    public interface ILayoutViewCallBack {
        void onDialogLayoutView(CustomXtmDialog alertDialog, View rootLayoutView);
    }
}
