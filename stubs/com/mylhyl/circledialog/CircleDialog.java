// Stand-in for CircleDialog (com.mylhyl.circledialog; no registry serves it): builds a dialog
// fragment showing the caller's body layout at a share of the screen width.
package com.mylhyl.circledialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

public class CircleDialog {

    public static class Builder {
        private float width = 0.9f;
        private boolean dimEnable = true;
        private int bodyLayout;
        private OnCreateBodyViewListener listener;

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setDimEnable(boolean dimEnable) {
            this.dimEnable = dimEnable;
            return this;
        }

        public Builder setBodyView(int layoutResId, OnCreateBodyViewListener listener) {
            bodyLayout = layoutResId;
            this.listener = listener;
            return this;
        }

        public DialogFragment create() {
            BodyDialog dialog = new BodyDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public static class BodyDialog extends DialogFragment {
        private Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Re-created by the system without its builder: nothing to show.
            if (builder == null) dismissAllowingStateLoss();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (builder == null) return null;
            View body = inflater.inflate(builder.bodyLayout, container, false);
            if (builder.listener != null) builder.listener.onCreateBodyView(body);
            return body;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window == null || builder == null) return;
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * builder.width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!builder.dimEnable) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
