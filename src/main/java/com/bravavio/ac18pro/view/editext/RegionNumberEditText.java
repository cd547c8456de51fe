/*
 * Number-only edit field that rejects values outside a range given by setRegion. Before each edit
 * the watcher records the current text, and after the edit it puts that text back when the new
 * integer lies above max or below min. No range check happens until setRegion has been called.
 */
package com.bravavio.ac18pro.view.editext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegionNumberEditText extends AppCompatEditText {
    String mTextBefore = "0";
    private int max;
    private int min;
    private Context context;
    
    
    public RegionNumberEditText(Context context) {
        super(context);
        this.context = context ;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context ;
    }


    private void setTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // Empty text throws NumberFormatException and is ignored, so the field can be
                    // cleared even when min is above 0.
                    int value = Integer.parseInt(s.toString());

                    if (value > max) {
                        setText(mTextBefore);
                         

                    } else if (value < min) {

                        setText(mTextBefore);

                    }
                } catch (NumberFormatException e) {

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved here so afterTextChanged can roll back; with min 1 and max 100, typing a 0
                // after "100" gives "1000", which is reverted to "100".
                mTextBefore = getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    public void setRegion(int min, int max ) {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        this.max = max;
        this.min = min;
        setTextWatcher();

    }

}
