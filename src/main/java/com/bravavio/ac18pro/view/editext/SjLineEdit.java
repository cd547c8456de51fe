/*
 * Composite input row: an optional left label or icon, a text field, an optional right icon and a
 * bottom line. The constructors inflate nothing; one of the initTextInput or initPasswordInput
 * methods must run first, because they call initView, which inflates the layout and looks up the
 * child views every other method uses. Most setters return this so calls can be chained. In
 * password mode the right icon is wired to onClick, which flips between visible and masked input
 * and swaps the icon.
 */
package com.bravavio.ac18pro.view.editext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SjLineEdit extends RelativeLayout implements View.OnClickListener {

    EditText et_text_content;
    TextView bottom_line;
    TextView left_tv;
    ImageView left_icon;
    ImageView right_icon;
    RelativeLayout mRootView;
    

    int mResHidePwdIcon = -1 ;
    int mResShowPwdIcon = -1;
    /**
     * Also records the field's starting text color for resetContenColor. Tapping the left label
     * moves focus to the field and asks the input method to show the keyboard.
     */
    private SjLineEdit initView(){
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.layout_sjlineedit, this,true);
        mRootView = (RelativeLayout) findViewById(R.id.root_layout);
        left_icon = (ImageView) findViewById(R.id.left_icon);

        left_tv = (TextView) findViewById(R.id.left_tv);
        et_text_content = (EditText) findViewById(R.id.et_text_content);
        right_icon = (ImageView) findViewById(R.id.right_icon);
        bottom_line = (TextView) findViewById(R.id.bottom_line);
        mContentDefaultColor = et_text_content.getCurrentTextColor() ;
        
        left_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_text_content.requestFocusFromTouch();
                try {
                    InputMethodManager imm = (InputMethodManager)  (et_text_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.showSoftInput(et_text_content, 0);
                }catch (Exception  e){
                    e.printStackTrace();
                }
            }
        });
        
        return this;
    }

    public SjLineEdit(Context context) {
        super(context);
    }
    public SjLineEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getInputEdit(){
        return this.et_text_content ;
    }

    public String getInputString(){
        return et_text_content.getText().toString() ;
    }

    public TextView getLeftTextView(){
        return this.left_tv ;
    }
    public ImageView getRightIconView(){
        return this.right_icon ;
    }

    //===起始密码====
    boolean mIsInPwdMode = false ;
    /**
     * mIsPasswordShow true means the text is shown in clear and the right icon shows
     * mResHidePwdIcon; mIsInPwdMode, set only by the password initializers, gates the toggle in
     * onClick.
     */
    boolean mIsPasswordShow = true ;
    public SjLineEdit initTextInput(int leftTvRes) {
        initView();
        left_tv.setVisibility(VISIBLE);
        try{
          
            left_tv.setText(leftTvRes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
    /**
     * The right icon's click goes to the caller's listener, not to onClick here, and mIsInPwdMode
     * stays false, so this icon never toggles masking by itself.
     */
    public SjLineEdit initTextInput(int resIcon,int rightIcon,OnClickListener listener) {
        initView();
        left_icon.setVisibility(VISIBLE);
        right_icon.setVisibility(VISIBLE);
        try{

            left_icon.setImageResource(resIcon);
            right_icon.setImageResource(rightIcon);
            right_icon.setOnClickListener(listener);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.mResHidePwdIcon = rightIcon ;
        return this;
    }
    public SjLineEdit initTextInput1(int resIcon) {
        initView();
        left_icon.setVisibility(VISIBLE);
        try{

            left_icon.setImageResource(resIcon);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
    /**
     * The right icon first gets resIconshow, then the branch below sets it to match isPwdShow:
     * true shows resIconHidePwd with visible text, false shows resIconshow with masked text. Both
     * icon ids are kept for later toggles.
     */
    public SjLineEdit initPasswordInput(int leftTvRes,int resIconHidePwd,int resIconshow,boolean isPwdShow) {

        initView();
        mIsInPwdMode = true ;
        left_tv.setVisibility(VISIBLE);
        right_icon.setVisibility(VISIBLE);
        mIsPasswordShow = isPwdShow ;
        try{
            left_tv.setText(leftTvRes);
            right_icon.setImageResource(resIconshow);
            right_icon.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        mResHidePwdIcon = resIconHidePwd ;
        mResShowPwdIcon = resIconshow ;
        if(mIsPasswordShow) {
            right_icon.setImageResource(resIconHidePwd);
            et_text_content.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            right_icon.setImageResource(resIconshow);
            et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return this;
    }
    /**
     * Same as initPasswordInput, but with an icon on the left instead of a text label.
     */
    public SjLineEdit initPasswordInput1(int resIconLeft,int resIconHidePwd,int resIconshow,boolean isPwdShow) {

        initView();
        mIsInPwdMode = true ;
        left_icon.setVisibility(VISIBLE);
        right_icon.setVisibility(VISIBLE);
        mIsPasswordShow = isPwdShow ;
        try{
            left_icon.setImageResource(resIconLeft);
            right_icon.setImageResource(resIconshow);
            right_icon.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        mResHidePwdIcon = resIconHidePwd ;
        mResShowPwdIcon = resIconshow ;
        if(mIsPasswordShow) {
            right_icon.setImageResource(resIconHidePwd);
            et_text_content.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            right_icon.setImageResource(resIconshow);
            et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return this;
    }
    /**
     * Stores the same id as both password icons, so a later toggle in password mode keeps showing
     * this icon.
     */
    public SjLineEdit setRightIcon(int resId) {
        try{
            this.mResHidePwdIcon = resId ;
            this.mResShowPwdIcon = resId ;
            right_icon.setVisibility(VISIBLE);
            right_icon.setImageResource(resId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
    /**
     * Passing -1 as resHintColor leaves the hint color unchanged; any other value goes straight to
     * setHintTextColor as a color value.
     */
    public SjLineEdit setContentHint(int resId,int resHintColor) {
        try{
            et_text_content.setHint(resId);
            if(resHintColor != -1)
                et_text_content.setHintTextColor(resHintColor);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
    
    int mContentDefaultColor  = -1 ;
    public SjLineEdit setContenColor(int color){
        this.et_text_content.setTextColor(color) ;
        return this ;
    }
    /**
     * Needs an initializer to have run; mContentDefaultColor holds the color captured by initView.
     */
    public SjLineEdit resetContenColor(){
        this.et_text_content.setTextColor(mContentDefaultColor) ;
        return this ;
    }

    /**
     * Moves the cursor to the end of the new text so typing continues after it.
     */
    public SjLineEdit setContent(String content){
        this.et_text_content.setText(content);
        et_text_content.setSelection(et_text_content.getText().length());
        return this ;
    }
    

    /**
     * Turning off focus for both keys and touch keeps taps from opening the keyboard; the text can
     * still be changed through setContent.
     */
    public SjLineEdit setContentEditable(boolean isEditable){
        if(!isEditable){
            et_text_content.setFocusable(false);
            et_text_content.setFocusableInTouchMode(false);
            et_text_content.setCursorVisible(false);
            
        }else{
            et_text_content.setFocusable(true);
            et_text_content.setFocusableInTouchMode(true);
            et_text_content.setCursorVisible(true);
        }
        return this ;
    }

    /**
     * Replaces every filter on the field with a single length filter, so earlier filters are
     * dropped; max 11 keeps at most 11 characters.
     */
    public SjLineEdit setMaxInputLen(int max){
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(max);
        this.et_text_content.setFilters(filters);
        return this ;
    }

    /**
     * Only clicks on the right icon in password mode do anything. Each click flips
     * mIsPasswordShow, applies the matching icon and input type, then places the cursor at the end
     * of the text.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.right_icon) {
            if(!mIsInPwdMode){
                return ;
            }
            mIsPasswordShow = !mIsPasswordShow;
            if (mIsPasswordShow) {
                right_icon.setImageResource(mResHidePwdIcon);
                et_text_content.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                right_icon.setImageResource(mResShowPwdIcon);
                et_text_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            et_text_content.setSelection(et_text_content.length());
        }
    }


    /**
     * Builds new params from the root's current ones through the general LayoutParams copy, which
     * carries over width and height, then applies the four margins.
     */
    public SjLineEdit setMargins(int left, int top, int right, int bottom){
        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(mRootView.getLayoutParams());
        layoutParams.setMargins(left,top,right,bottom);//4个参数按顺序分别是左上右下
        mRootView.setLayoutParams(layoutParams);
        return this ;
    }

    public SjLineEdit setBottomLineColor(int color){
        bottom_line.setBackgroundColor(color);
        return this ;
    }
    
    //动画相关
    private static Animation shakeAnimation(int CycleTimes) {

        // Moves from 0 to 10 pixels on x only; the CycleInterpolator maps time through a sine with
        // CycleTimes periods, so the view swings between -10 and +10. With 5 cycles over 1000 ms,
        // each swing back and forth takes 200 ms.
        Animation translateAnimation = new TranslateAnimation( 0,10,0,0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
    /**
     * Requests focus first and clears any running animation before attaching a new 5-cycle shake.
     */
    public void  shake(){
        this.requestFocus();
        this.clearAnimation();
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * Checks the whole field text against regStr with matches, so \d{4} accepts 1234 but not
     * 12345. An invalid pattern throws inside the try, and the method returns false.
     */
    public boolean validate(String regStr){
        boolean ret = false ;
        try {
            String initString = et_text_content.getText().toString() ;
            Pattern pattern = Pattern.compile(regStr);
            Matcher matcher = pattern.matcher(initString);
            if(matcher.matches()){
                ret = true ;
            }

        }catch (Exception e){
           e.printStackTrace();
        }
        return ret ;
    }

}
