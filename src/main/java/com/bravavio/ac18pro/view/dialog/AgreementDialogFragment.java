/*
 * Shows the same agreement layout as a DialogFragment whose texts are kept in its arguments so
 * they survive recreation. newInstance fills the arguments Bundle, and onCreateView strips the
 * title bar and window background before inflating. onStart sizes and centers the window, and
 * onViewCreated fills the views and wires the buttons. The answer reaches the caller as a boolean
 * through the callback set with setCallback.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.RichTextUtil;

import java.util.ArrayList;

public class AgreementDialogFragment extends DialogFragment {

    /**
     * Receives true for the confirm button and false for the decline button.
     */
    public interface AgreementCallback {
        void onResult(boolean isAgree);
    }

    /**
     * Held only in this field, not in the arguments, so a fragment recreated by the system has no
     * callback until setCallback is called again; clicks then only dismiss.
     */
    private AgreementCallback callback;
    private static final String ARG_CONTENT = "arg_content";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_LIST = "arg_list";

    public static AgreementDialogFragment newInstance(
            String content,
            String title,
            ArrayList<RichTextUtil.TargetStrEntry> targetStrEntries
    ) {
        AgreementDialogFragment fragment = new AgreementDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_TITLE, title);
        // putParcelableArrayList requires TargetStrEntry to be Parcelable; the list is rebuilt
        // from the Bundle in onViewCreated.
        args.putParcelableArrayList(ARG_LIST, targetStrEntries);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features must be requested before content is added, so this runs before the
            // view is inflated and attached to the dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // WRAP_CONTENT in both directions lets the layout, not the default dialog width,
            // decide the size.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public void setCallback(AgreementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView tvOk = view.findViewById(R.id.tv_dialog_ok);
        TextView tvNo = view.findViewById(R.id.tv_dialog_no);
        TextView tvTitle = view.findViewById(R.id.tv_sprint_title);
        TextView tvContent = view.findViewById(R.id.tv_sprint_content);

        // getArguments() is non-null only when the fragment was built through newInstance.
        String content = getArguments().getString(ARG_CONTENT);
        String title = getArguments().getString(ARG_TITLE);
        ArrayList<RichTextUtil.TargetStrEntry> list = getArguments().getParcelableArrayList(ARG_LIST);

        tvTitle.setText(title);
        RichTextUtil.setRichText(tvContent, content, list);
        // Neither the back key nor an outside touch closes this dialog, so pressing a button is
        // the only way to answer.
        setCancelable(false);
        tvOk.setOnClickListener(v -> {
            // The state-loss variant still closes the dialog after the host has saved its state;
            // dismissal happens before the callback runs.
            dismissAllowingStateLoss();
            if (callback != null) callback.onResult(true);
        });

        tvNo.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) callback.onResult(false);
        });
    }

}
