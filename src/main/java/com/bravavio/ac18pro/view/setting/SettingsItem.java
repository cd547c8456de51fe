/*
 * A reusable settings row that inflates its layout into itself, then offers chainable setters for
 * a left icon, main and sub text, right text, a right arrow icon, top and bottom dividers and a
 * switch. Callers must run one of the init variants before any setter or drawing, because the
 * child views and the paint are only looked up and created there; the constructors do nothing
 * else. A touch listener on the root row records the pressed state, and onDraw fills the item grey
 * while pressed and white otherwise. The row and arrow click listeners put a caller-supplied
 * object into the clicked view's tag before calling back, and the row callback can be delayed
 * until a scale animation on the main text ends.
 */
package com.bravavio.ac18pro.view.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.DensityUtils;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.suke.widget.SwitchButton;

public class SettingsItem extends LinearLayout {
    private static final String TAG = "SettingsItem";
    private View dividerTop;
    private View dividerBottom;
    private ImageView ivLeftIcon;
    private TextView tvTextContent;
    private TextView tvTextContentSub;
    private TextView tvRightText;
    private ImageView ivRightIcon;
    private LinearLayout llRoot;
    /**
     * Set only through setUser and returned by getUser; it is separate from the objects passed to
     * the two click listener setters, which go into view tags instead.
     */
    private Object mUser;
    private SwitchButton sbButton;


    /**
     * Read when a click happens rather than when the listener is set, so toggling it after
     * setOnRootClickListener still takes effect.
     */
    private boolean mAnimEnable = false;


    public SettingsItem enableAnimation(boolean enable) {
        this.mAnimEnable = enable;
        return this;
    }

    public ImageView getIvRightIcon() {
        return ivRightIcon;
    }

    public String getRightText() {
        return tvRightText.getText().toString();
    }

    public SwitchButton getSwitchButton() {
        return sbButton;
    }

    public Object getUser() {
        return mUser;
    }

    /**
     * Neither constructor inflates anything, so every child view field stays null until init runs.
     */
    public SettingsItem(Context context) {
        super(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SettingsItem init() {
        // LinearLayout skips onDraw by default when it has no background, so without this the
        // pressed highlight in onDraw would never be painted.
        setWillNotDraw(false);
        // Attaching to this view makes the inflated rows its descendants, which findViewById then
        // searches.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_settings_item,this,true);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);

        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);


        ivLeftIcon = (ImageView) findViewById(R.id.iv_left_icon);
        tvTextContent = (TextView) findViewById(R.id.tv_text_content);
        tvTextContentSub = (TextView) findViewById(R.id.tv_text_content_sub);

        tvRightText = (TextView) findViewById(R.id.tv_right_text);
        ivRightIcon = (ImageView) findViewById(R.id.iv_right_icon);

        sbButton = (SwitchButton) findViewById(R.id.sb_cloud_storage);


        // Returning false consumes nothing, so taps on the arrow still reach its normal handling;
        // setOnArrowClickListener removes this listener when it installs a click handler.
        ivRightIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // onDraw uses this paint on every frame, which is one reason init has to run before the
        // item is first drawn.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        // Track the pressed state so onDraw can highlight the background
        llRoot.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // ACTION_MOVE is ignored, so the highlight stays on while the finger slides until
                // an UP or CANCEL arrives. Returning false lets llRoot's own touch handling,
                // including any click listener set by setOnRootClickListener, still run.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPressed = true;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPressed = false;
                        invalidate();
                        break;
                }
                return false;
            }
        });
        return this;
    }



    /**
     * Icon-and-text variant: hides the top divider, shows the bottom one, clears the right text
     * and shows the arrow.
     */
    public SettingsItem init(int iconRrc,String textContent){
        this.init();
        showDivider(false,true);
        setLeftIcon(iconRrc);
        setTextContent(textContent);
        setRightText("");
        showArrow(true);
        return this;
    }

    /**
     * Text-only variant hides the left icon but leaves dividers and the arrow as the layout
     * defines them.
     */
    public SettingsItem init(String textContent){
        this.init();
        setTextContent(textContent);
        setRightText("");
        showLeftIcon(false);
        return this;
    }
    Paint mPaint;
    boolean mPressed = false;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPressed) {
            mPaint.setColor(Color.parseColor("#efefef"));
        } else {
            mPaint.setColor(getResources().getColor(R.color.white));
        }
        // The rectangle covers the full bounds of this view; children such as llRoot draw after
        // onDraw, so anything opaque they paint sits on top of this fill.
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), mPaint);

    }




    /**
     * Starts from init(icon, text), then overrides the right text and arrow and always hides the
     * switch.
     */
    public SettingsItem initMine(int iconRrc,String textContent,String rightText,boolean showArrow){
        this.init(iconRrc,textContent);
        setRightText(rightText);
        showArrow(showArrow);
        showStateButton(false);
        return this;
    }
    /**
     * Same as the four-argument form, except the caller picks whether the switch is visible.
     */
    public SettingsItem initMine(int iconRrc,String textContent,String rightText,boolean showArrow,boolean switchbtn){
        this.init(iconRrc,textContent);
        setRightText(rightText);
        showArrow(showArrow);
        showStateButton(switchbtn);
        return this;
    }
    /**
     * Arrow is hidden here; the switch keeps whatever visibility the layout gives it.
     */
    public SettingsItem initItemWidthEdit(int iconRrc,String textContent,String rightText){
        this.init(iconRrc,textContent);
        setRightText(rightText);
        showArrow(false);
        return this;
    }



    public SettingsItem setUser(Object user) {
        this.mUser = user;
        return this;
    }

    public SettingsItem setIvRightIcon(int resId){
        ivRightIcon.setImageResource(resId);
        return this;
    }

    public SettingsItem setRightText(String text){
        tvRightText.setText(text);
        return this;
    }

    public SettingsItem setRightTextSize(int size){
        tvRightText.setTextSize(size);
        return this;
    }
    /**
     * Takes a color resource id, which is resolved to a color value before being applied.
     */
    public SettingsItem setRightTextColor(int resId){
        tvRightText.setTextColor(getResources().getColor(resId));
        return this;

    }
    public SettingsItem setRightTextGravity(int gravity){
        tvRightText.setGravity(gravity);
        return this;
    }




    /**
     * Takes a drawable resource id and sets it on llRoot, which is drawn above the fill painted in
     * onDraw.
     */
    public SettingsItem setBackground(int resId){

        llRoot.setBackground(getResources().getDrawable(resId));
        return this;

    }

    public SettingsItem setMargins(int left, int top, int right, int bottom){
        // LayoutParams here is LinearLayout.LayoutParams, so the cast only succeeds when llRoot's
        // parent is a LinearLayout. Margins are applied in pixels with no dp conversion, unlike
        // the padding setters.
        LayoutParams params = (LayoutParams) llRoot.getLayoutParams();
        params.setMargins(left,top,right,bottom);
        llRoot.setLayoutParams(params);
        return this;
    }

    public SettingsItem setRootPaddingTopBottom(int top, int bottom){

        // Horizontal padding is fixed at 20dp and the arguments are taken as dp; for example top
        // 10 on a density-2 screen becomes 20px.
        llRoot.setPadding(DensityUtils.dp2px(getContext(),20),
                DensityUtils.dp2px(getContext(),top),
                DensityUtils.dp2px(getContext(),20),
                DensityUtils.dp2px(getContext(),bottom));
        return this;

    }

    public SettingsItem setRootPaddingLeftRight(int left, int right){

        // All four paddings are rewritten, with vertical fixed at 15dp, so this and
        // setRootPaddingTopBottom overwrite each other's results.
        llRoot.setPadding(DensityUtils.dp2px(getContext(),left),
                DensityUtils.dp2px(getContext(),15f),
                DensityUtils.dp2px(getContext(),right),
                DensityUtils.dp2px(getContext(),15f));
        return this;
    }

    public SettingsItem setDividerTopColor(int resId){
        dividerTop.setBackgroundColor(getResources().getColor(resId));
        return this;
    }

    public SettingsItem setDividerTopHight(float dp){
       ViewGroup.LayoutParams lp = dividerTop.getLayoutParams();
        // The argument is in dp and is converted to pixels before being assigned.
        lp.height = DensityUtils.dp2px(getContext(),dp);
        dividerTop.setLayoutParams(lp);
        return this;


    }
    public SettingsItem setDividerBottomHeight(float dp){
        ViewGroup.LayoutParams lp = dividerBottom.getLayoutParams();
        lp.height = DensityUtils.dp2px(getContext(),dp);
        dividerBottom.setLayoutParams(lp);

        return this;

    }

    public SettingsItem setDividerBottomColor(int resId){
        dividerBottom.setBackgroundColor(getResources().getColor(resId));
        return this;
    }
    /**
     * Each divider is set to GONE rather than INVISIBLE, so a hidden divider takes up no space.
     */
    public SettingsItem showDivider(Boolean top, Boolean bottom){
        if (top){
            dividerTop.setVisibility(VISIBLE);
        }else {
            dividerTop.setVisibility(GONE);
        }
        if (bottom){
            dividerBottom.setVisibility(VISIBLE);
        }else {
            dividerBottom.setVisibility(GONE);

        }
        return this;


    }

    public SettingsItem showLeftIcon(boolean show){
        if (show){
            ivLeftIcon.setVisibility(VISIBLE);
        }else {
            ivLeftIcon.setVisibility(GONE);

        }
        return this;
    }

    public SettingsItem setLeftIcon(int resId){
        ivLeftIcon.setImageResource(resId);
        return this;
    }

    public SettingsItem setLeftIconSize(int x,int y){
        ViewGroup.LayoutParams lp = ivLeftIcon.getLayoutParams();
        // Width and height are given in dp; for example 24 at density 3 becomes 72px.
        lp.width = DensityUtils.dp2px(getContext(),x);
        lp.height = DensityUtils.dp2px(getContext(),y);
        ivLeftIcon.setLayoutParams(lp);
        return this;
    }
    public SettingsItem setRightIconSize(int x,int y){
        ViewGroup.LayoutParams lp = ivRightIcon.getLayoutParams();
        lp.width = DensityUtils.dp2px(getContext(),x);
        lp.height = DensityUtils.dp2px(getContext(),y);
        ivRightIcon.setLayoutParams(lp);
        return this;
    }

    public SettingsItem setTextContent(String text){
        tvTextContent.setText(text);
        return this;
    }
    public SettingsItem setTextContentSize(int size){
        tvTextContent.setTextSize(size);
        return this;
    }
    public SettingsItem setTextContentColor(int resId){
        tvTextContent.setTextColor(getResources().getColor(resId));
        return this;

    }
    public  SettingsItem setSubTextContent(String text){
        tvTextContentSub.setText(text);
        // Setting sub text also makes the sub line visible.
        tvTextContentSub.setVisibility(VISIBLE);
        return this;
    }
    public SettingsItem setSubTextContentSize(int size){
        tvTextContentSub.setTextSize(size);
        return this;
    }
    public SettingsItem setSubTextContentColor(int resId){
        tvTextContentSub.setTextColor(getResources().getColor(resId));
        return this;

    }
    /**
     * Returns the same switch as getSwitchButton and changes nothing.
     */
    public  SwitchButton setSwitchButton(){
        return sbButton;
    }


    public SettingsItem showArrow(boolean show){
        if (show){
            // The arrow is ivRightIcon, the same view whose image setIvRightIcon replaces.
            ivRightIcon.setVisibility(VISIBLE);
        }else {
            ivRightIcon.setVisibility(GONE);

        }
        return this;
    }
    public SettingsItem showStateButton(boolean show){
        if (show){
            sbButton.setVisibility(VISIBLE);
        }else {
            sbButton.setVisibility(GONE);
        }
        return this;
    }

    public interface OnArrowClickListener {
        void onArrowClick(View view);
    }

    public SettingsItem setOnArrowClickListener(OnArrowClickListener listener, final Object user) {
        // Clears the pass-through touch listener installed by init before attaching the click
        // handler.
        ivRightIcon.setOnTouchListener(null);
        ivRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user object goes into the icon's tag on every click, so the listener can
                // read it from the view it receives through getTag.
                ivRightIcon.setTag(user);
                listener.onArrowClick(ivRightIcon);
            }
        });
        return this;
    }

    public interface OnRootClickListener {
        void onRootClick(View view);
    }

    public SettingsItem setOnRootClickListener(OnRootClickListener listener, Object user) {
        llRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is written before the animation starts, so it is already in place when
                // the delayed callback runs.
                llRoot.setTag(user);
                if (mAnimEnable) {
                    // When enabled, the main text scales by 1.1 over 300ms, and the callback fires
                    // only when the animation ends rather than straight away.
                    LittleScaleAnimationUtil.animate(tvTextContent, 300L, 1.1f, new LittleScaleAnimationUtil.LittleScaleInterface() {
                        @Override
                        public void onAnimationEnd(View view) {
                            listener.onRootClick(llRoot);
                        }
                    });
                } else {
                    listener.onRootClick(llRoot);
                }
            }
        });
        return this;
    }

}
