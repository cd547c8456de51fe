/*
 * Shows a modal agreement prompt from the dialog_privacy_policy layout, with a title,
 * rich-formatted body text and two buttons. The content constructor stores the text and highlight
 * entries, and chained setters supply button labels and a click listener. onCreate then inflates
 * the layout and hands everything to initView. Either button closes the dialog before reporting
 * which button was pressed to the single listener.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.RichTextUtil;

import java.util.List;

public class AgreementDialog  extends Dialog {

    private TextView tv_dialog_ok, tv_tittle, tv_content, tv_dialog_no;
    private Context context;
    private String strContent, title;
    private String no, btnName;
    private List<RichTextUtil.TargetStrEntry> targetStrEntries;

    private View.OnClickListener mClickListener;

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Runs once from onCreate, so labels set after the dialog is first shown are not applied.
     * Empty or null labels keep the layout's own button text.
     */
    private void initView() {
        tv_dialog_ok = (TextView) findViewById(R.id.tv_dialog_ok);
        tv_tittle = (TextView) findViewById(R.id.tv_sprint_title);
        tv_content = (TextView) findViewById(R.id.tv_sprint_content);
        tv_dialog_no = (TextView) findViewById(R.id.tv_dialog_no);
        if (!TextUtils.isEmpty(btnName)) {
            tv_dialog_ok.setText(btnName);
        }
        if (!TextUtils.isEmpty(no)) {
            tv_dialog_no.setText(no);
        }
        // Touching outside does not close the dialog, but the back key still cancels it, and that
        // path never reaches the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // The listener receives the pressed TextView itself, so it tells the buttons apart by
        // comparing the view or its id.
        tv_dialog_ok.setOnClickListener(view -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(tv_dialog_ok);
            }
        });
        tv_dialog_no.setOnClickListener(view -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(tv_dialog_no);
            }
        });
        RichTextUtil.setRichText(tv_content, strContent, targetStrEntries);
        tv_tittle.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);
        initView();
    }

    /**
     * Both labels are read only in initView, so call this before show().
     */
    public AgreementDialog setBtName(String btnName, String no) {
        this.btnName = btnName;
        this.no = no;
        return this;
    }

    public AgreementDialog setOnClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    public AgreementDialog(Context context, String strContent, String title, List<RichTextUtil.TargetStrEntry> targetStrEntries) {
        super(context, R.style.dialogNoAnim);
        this.targetStrEntries = targetStrEntries;
        // A transparent window background leaves the layout's own shape as the visible frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.context = context;
        this.strContent = strContent;
        this.title = title;
    }
}
