/*
 * Lays out four EditText boxes from a layout resource and treats them as the four dotted parts of
 * an IPv4-style address. The constructor inflates the layout, so every box exists before getIP or
 * setIP is used. Each box gets its own EditNumChange watcher that clamps typed numbers into 0 to
 * 255. getIP joins the four box texts with dots, and setIP splits a dotted string back into the
 * boxes.
 */
package com.bravavio.ac18pro.view.editext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;

public class IPInputWidget extends RelativeLayout {

    EditText mIpItem0;
    EditText mIpItem1;
    EditText mIpItem2;
    EditText mIpItem3;


    private RelativeLayout mRootView;

    /**
     * Inflates with attachToRoot true, so the inflated views become children of this widget and
     * the lookups below can find them.
     */
    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.ip_innput_widget_layout, this, true);
        
        mRootView = (RelativeLayout) findViewById(R.id.root_layout);
        mIpItem0 = (EditText) mRootView.findViewById(R.id.ip0);
        mIpItem1 = (EditText) mRootView.findViewById(R.id.ip1);
        mIpItem2 = (EditText) mRootView.findViewById(R.id.ip2);
        mIpItem3 = (EditText) mRootView.findViewById(R.id.ip3); 
        
        mIpItem0.addTextChangedListener(new EditNumChange(mIpItem0));
        mIpItem1.addTextChangedListener(new EditNumChange(mIpItem1));
        mIpItem2.addTextChangedListener(new EditNumChange(mIpItem2));
        mIpItem3.addTextChangedListener(new EditNumChange(mIpItem3));

    }

    /**
     * Empty boxes give empty parts, so an untouched widget returns "...".
     */
    public String getIP(){
        return mIpItem0.getText()+"."
                +mIpItem1.getText()+"."
                +mIpItem2.getText()+"."
                +mIpItem3.getText() ;
    }
    /**
     * A string with fewer than four dotted parts fills the boxes it can, then throws an index
     * exception, which is caught and printed; later boxes keep their old text. Parts beyond the
     * fourth are ignored.
     */
    public void setIP(String ip){
        try {
            String [] ips = ip.split("\\.") ;
            mIpItem0.setText(ips[0]);
            mIpItem1.setText(ips[1]);
            mIpItem2.setText(ips[2]);
            mIpItem3.setText(ips[3]);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public IPInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPInputWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init() ;
    }
    public class EditNumChange implements TextWatcher {

        EditText mEditor;

        public EditNumChange(EditText edit) {
            mEditor = edit;
        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Parses the whole box text after each change, so "300" becomes "255"; that setText
         * re-enters this method with "255", which is in range and stops. Empty or non-numeric text
         * makes parseInt throw and is left as typed.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (start >= 0) {
                try {
                    int num = Integer.parseInt(s.toString());
                    if (num > 255) {
                        mEditor.setText(String.valueOf(255));

                    } else if (num < 0) {
                        mEditor.setText(String.valueOf(0));

                    }
                } catch (NumberFormatException e) {
                    e.toString();
                }
            }
        }

    }
}
