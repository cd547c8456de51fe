/*
 * Builds, entirely in code, the view trees for a set of splash-screen interaction prompts: shake,
 * wriggle, rock, shake-hand, slide-up hints and an unlock button. The class has no fields, so its
 * static builders share no state and can be called in any order. Each builder makes a fresh root
 * from the given Context, adds children, tags many with fixed numeric ids and returns the root
 * unattached. Images, drawables and strings are fetched by resource name through ResourceHelper,
 * and every fixed size, margin and padding is given in dp and converted by DisplayUtils.dpToPx.
 */
package com.bytedance.sdk.component.adexpress.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.bytedance.sdk.component.adexpress.drawable.DrawableFactory;
import com.bytedance.sdk.component.adexpress.widget.FlowLightView;
import com.bytedance.sdk.component.utils.DisplayUtils;
import com.bytedance.sdk.component.utils.ResourceHelper;

public class SplashViewFactory {

    /**
     * 构建摇一摇布局
     *
     */
    public static View buildShakeLayout(Context context) {
        // Vertical column, top to bottom: a hidden tip text, then a fixed 110 × 110 dp block
        // holding another hidden tip, the rock image and its title, then the content line. The
        // column wraps its content, so its width follows the widest of these children.
        LinearLayout rootView = new LinearLayout(context);
        // Mixing the ViewGroup and RelativeLayout WRAP_CONTENT constants has no effect, since both
        // name the same ViewGroup.LayoutParams value. The params type that matters is
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams rootViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rootView.setLayoutParams(rootViewLp);
        rootView.setOrientation(LinearLayout.VERTICAL);

        TextView tipTop = new TextView(context);
        tipTop.setId(2097610728);
        LinearLayout.LayoutParams tipTopParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tipTopParams.gravity = Gravity.CENTER;
        tipTopParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        tipTop.setLayoutParams(tipTopParams);
        // INVISIBLE rather than GONE keeps the text's space reserved, so showing it later does not
        // push the rock block down. With no text set, that space is roughly one empty line plus
        // the 12 dp top margin.
        tipTop.setVisibility(View.INVISIBLE);
        rootView.addView(tipTop);

        LinearLayout rockBlockLayout = new LinearLayout(context);
        rockBlockLayout.setId(2097610727);
        // The block's size is fixed, so its hidden tip, 60 dp image and one-line title must share
        // 110 dp of height. They are centred in it rather than given more room.
        LinearLayout.LayoutParams rockBlockLayoutParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 110.0f),
                DisplayUtils.dpToPx(context, 110.0f)
        );
        rockBlockLayoutParams.gravity = Gravity.CENTER;
        rockBlockLayout.setLayoutParams(rockBlockLayoutParams);
        // This gravity centres the children as a group inside the square. The gravity on the
        // square's own params centres the square within the column.
        rockBlockLayout.setGravity(Gravity.CENTER);
        rockBlockLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(rockBlockLayout);

        // Despite its name, this tip is a child of the rock block and sits above the image, not
        // below the content line.
        TextView tipBottom = new TextView(context);
        tipBottom.setId(2097610726);
        tipBottom.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        tipBottom.setVisibility(View.INVISIBLE);
        // COMPLEX_UNIT_SP follows the user's font scale. buildRockLayout sets its matching texts
        // in COMPLEX_UNIT_DIP, which ignores it, so the two layouts react differently to
        // large-font settings.
        tipBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        rockBlockLayout.addView(tipBottom);

        ImageView rockImage = new ImageView(context);
        rockImage.setId(2097610725);
        rockImage.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 60.0f),
                DisplayUtils.dpToPx(context, 60.0f)
        ));
        ResourceHelper.loadImage(
                context, "tt_splash_rock", rockImage
        );
        rockBlockLayout.addView(rockImage);

        TextView rockTipTitle = new TextView(context);
        rockTipTitle.setId(2097610724);
        rockTipTitle.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rockTipTitle.setSingleLine(true);
        // The title and content here are hardcoded literals, unlike buildRockLayout, which reads
        // its texts from string resources. Changing the language therefore has no effect on this
        // layout.
        rockTipTitle.setText(
                "摇一摇"
        );
        rockTipTitle.setTextColor(Color.WHITE);
        rockTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        rockBlockLayout.addView(rockTipTitle);

        TextView rockTipContent = new TextView(context);
        rockTipContent.setId(2097610723);
        LinearLayout.LayoutParams rockTipContentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rockTipContentParams.gravity = Gravity.CENTER;
        rockTipContentParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        rockTipContent.setLayoutParams(rockTipContentParams);
        // setShadowLayer takes pixel values, so this 4 px blur with a 3 px offset does not scale
        // with screen density. #99000000 is black at alpha 0x99, about 60 percent opacity.
        rockTipContent.setShadowLayer(4f, 3f, 3f, Color.parseColor("#99000000"));
        rockTipContent.setText(
                "前往详情页或第三方应用"
        );
        rockTipContent.setTextColor(Color.WHITE);
        // Added to the outer column, not the block, so it sits 12 dp below the 110 dp square.
        rootView.addView(rockTipContent);

        return rootView;
    }

    /**
     * 构建扭一扭布局
     *
     */
    public static View buildWriggleLayout(Context context) {
        // Vertical column: a 110 × 110 dp box holding the Lottie view, then two bold single-line
        // captions. Each child is horizontally centred by the gravity on its own params.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout wriggleBackgroundLayout = new LinearLayout(context);
        wriggleBackgroundLayout.setId(2097610722);
        LinearLayout.LayoutParams wriggleBackgroundLayoutParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 110.0f),
                DisplayUtils.dpToPx(context, 110.0f)
        );
        wriggleBackgroundLayoutParams.gravity = Gravity.CENTER;
        // The 4 dp bottom margin is the only spacing between the animation box and the first
        // caption.
        wriggleBackgroundLayoutParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 4.0f));
        wriggleBackgroundLayout.setLayoutParams(wriggleBackgroundLayoutParams);
        wriggleBackgroundLayout.setGravity(Gravity.CENTER);
        wriggleBackgroundLayout.setOrientation(LinearLayout.VERTICAL);
        wriggleBackgroundLayout.setVisibility(View.VISIBLE);
        linearLayout.addView(wriggleBackgroundLayout);

        // A 100 dp view centred by the box's gravity inside 110 dp leaves 5 dp on each side. No
        // animation or composition is assigned here.
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        lottieAnimationView.setId(2097610706);
        lottieAnimationView.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 100.0f),
                DisplayUtils.dpToPx(context, 100.0f)
        ));
        wriggleBackgroundLayout.addView(lottieAnimationView);

        TextView supernatantText = new TextView(context);
        supernatantText.setId(2097610719);
        LinearLayout.LayoutParams supernatantTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        supernatantTextParams.gravity = Gravity.CENTER;
        supernatantText.setLayoutParams(supernatantTextParams);
        supernatantText.setSingleLine(true);
        // getStringId resolves the string by name. If that yields an id that does not exist,
        // Context.getString throws Resources.NotFoundException and the whole build fails.
        supernatantText.setText(
                context.getString(
                        ResourceHelper.getStringId(
                                context, "tt_splash_wriggle_top_text"
                        )
                )
        );
        supernatantText.setTextColor(Color.WHITE);
        // DIP sizes ignore the user's font scale, so this 18 dp caption and the 14 dp one below
        // keep a fixed size.
        supernatantText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        supernatantText.setTypeface(null, Typeface.BOLD);
        // This is a softer shadow than elsewhere in the file: a 2 px blur, offset 0.5 px down, in
        // black at alpha 0x4D (about 30 percent) rather than 0x99.
        supernatantText.setShadowLayer(2f, 0f, 0.5f, Color.parseColor("#4D000000"));
        linearLayout.addView(supernatantText);


        TextView infraNatantText = new TextView(context);
        infraNatantText.setId(2097610718);
        LinearLayout.LayoutParams infraNatantTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        infraNatantTextParams.gravity = Gravity.CENTER;
        infraNatantText.setLayoutParams(infraNatantTextParams);
        infraNatantText.setSingleLine(true);
        infraNatantText.setText(
                context.getString(
                        ResourceHelper.getStringId(
                                context, "tt_splash_wriggle_text"
                        )
                )
        );
        infraNatantText.setTextColor(Color.WHITE);
        infraNatantText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        infraNatantText.setTypeface(null, Typeface.BOLD);
        infraNatantText.setShadowLayer(2f, 0f, 0.5f, Color.parseColor("#4D000000"));
        linearLayout.addView(infraNatantText);

        return linearLayout;
    }

    /**
     * 构建摇一摇布局
     *
     */
    public static View buildRockLayout(Context context) {
        // Same kind of column as buildShakeLayout but arranged differently. It has a hidden top
        // tip and a hidden bottom tip, then a wrap-content block holding only the image, then a
        // title and a content line added directly to the column.
        LinearLayout rootView = new LinearLayout(context);
        LinearLayout.LayoutParams rootViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rootView.setLayoutParams(rootViewLp);
        rootView.setOrientation(LinearLayout.VERTICAL);

        TextView tipTop = new TextView(context);
        // The two tip ids are the reverse of buildShakeLayout. Here 2097610726 marks the top tip
        // and 2097610728 the one beneath it, so a lookup by id gets opposite positions in the two
        // layouts.
        tipTop.setId(2097610726);
        LinearLayout.LayoutParams tipTopParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tipTopParams.gravity = Gravity.CENTER;
        tipTopParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        tipTop.setLayoutParams(tipTopParams);
        tipTop.setVisibility(View.INVISIBLE);
        tipTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        rootView.addView(tipTop);

        TextView tipBottom = new TextView(context);
        tipBottom.setId(2097610728);
        LinearLayout.LayoutParams tipBottomParams =
                new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        tipBottomParams.gravity = Gravity.CENTER;
        tipBottom.setLayoutParams(tipBottomParams);
        // Both tips are INVISIBLE with no text, so they still take height. The image therefore
        // starts below the 12 dp margin and two empty lines.
        tipBottom.setVisibility(View.INVISIBLE);
        tipBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        rootView.addView(tipBottom);

        LinearLayout rockBlockLayout = new LinearLayout(context);
        rockBlockLayout.setId(2097610727);
        // Unlike buildShakeLayout, this block wraps its content, so it is only as tall as the 60
        // dp image.
        LinearLayout.LayoutParams rockBlockLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rockBlockLayoutParams.gravity = Gravity.CENTER;
        rockBlockLayout.setLayoutParams(rockBlockLayoutParams);
        rockBlockLayout.setGravity(Gravity.CENTER);
        rockBlockLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(rockBlockLayout);

        ImageView rockImage = new ImageView(context);
        rockImage.setId(2097610725);
        rockImage.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 60.0f),
                DisplayUtils.dpToPx(context, 60.0f)
        ));
        ResourceHelper.loadImage(
                context, "tt_splash_rock", rockImage
        );
        rockBlockLayout.addView(rockImage);

        TextView rockTipTitle = new TextView(context);
        rockTipTitle.setId(2097610724);
        LinearLayout.LayoutParams rockTipTitleParams =
                new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        rockTipTitleParams.gravity = Gravity.CENTER;
        rockTipTitleParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        // The title's centring gravity and 12 dp top margin apply within the column. It is added
        // to rootView rather than the rock block, so it appears 12 dp below the block.
        rockTipTitle.setLayoutParams(rockTipTitleParams);
        rockTipTitle.setSingleLine(true);
        // Both texts here come from string resources by name. A name that does not resolve makes
        // getString throw Resources.NotFoundException.
        rockTipTitle.setText(
                context.getString(
                        ResourceHelper.getStringId(
                                context, "tt_splash_rock_top_text"
                        )
                )
        );
        rockTipTitle.setTextColor(Color.WHITE);
        rockTipTitle.setShadowLayer(4f, 3f, 3f, Color.parseColor("#99000000"));
        rockTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        rootView.addView(rockTipTitle);

        TextView rockTipContent = new TextView(context);
        rockTipContent.setId(2097610723);
        LinearLayout.LayoutParams rockTipContentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rockTipContentParams.gravity = Gravity.CENTER;
        rockTipContentParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        rockTipContent.setLayoutParams(rockTipContentParams);
        rockTipContent.setShadowLayer(4f, 3f, 3f, Color.parseColor("#99000000"));
        // The 14 dip content sits under an 18 dip title. Both are fixed against font scaling and
        // share the same 60 percent black pixel shadow.
        rockTipContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        rockTipContent.setText(
                context.getString(
                        ResourceHelper.getStringId(
                                context, "tt_splash_rock_text"
                        )
                )
        );
        rockTipContent.setTextColor(Color.WHITE);
        rootView.addView(rockTipContent);

        return rootView;
    }

    /**
     * 构建上滑提示布局
     *
     */
    public static View buildSlideUpHintLayout(Context context) {
        // A full-size root whose gravity pushes its one child, a 100 dp tall vertical strip, to
        // the bottom and centres it horizontally.
        LinearLayout rootView = new LinearLayout(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        rootView.setGravity(Gravity.CENTER | Gravity.BOTTOM);

        {
            LinearLayout slideLayout = new LinearLayout(context);
            slideLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(context, 100.0f)
            ));
            slideLayout.setGravity(Gravity.CENTER);
            slideLayout.setOrientation(LinearLayout.VERTICAL);
            rootView.addView(slideLayout);

            // Three identical 19 × 15 dp arrows stack in this FrameLayout with top margins of 0, 7
            // and 14 dp. Each overlaps the one above by 8 dp, and the container wraps to 14 + 15 =
            // 29 dp.
            FrameLayout imageContainerLayout = new FrameLayout(context);
            imageContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            {
                ImageView imageTop = new ImageView(context);
                imageTop.setId(2097610751);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 19.0f),
                        DisplayUtils.dpToPx(context, 15.0f)
                );
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                imageTop.setLayoutParams(lp);
                // FIT_XY stretches the drawable to exactly 19 × 15 dp, regardless of its own
                // aspect ratio.
                imageTop.setScaleType(ImageView.ScaleType.FIT_XY);
                ResourceHelper.loadImage(
                        context, "tt_white_slide_up", imageTop
                );
                imageContainerLayout.addView(imageTop);
            }

            {
                ImageView imageCenter = new ImageView(context);
                imageCenter.setId(2097610750);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 19.0f),
                        DisplayUtils.dpToPx(context, 15.0f)
                );
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.topMargin = DisplayUtils.dpToPx(context, 7.0f);
                imageCenter.setLayoutParams(lp);
                imageCenter.setScaleType(ImageView.ScaleType.FIT_XY);
                ResourceHelper.loadImage(
                        context, "tt_white_slide_up", imageCenter
                );
                imageContainerLayout.addView(imageCenter);
            }

            {
                ImageView imageBottom = new ImageView(context);
                imageBottom.setId(2097610749);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 19.0f),
                        DisplayUtils.dpToPx(context, 15.0f)
                );
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.topMargin = DisplayUtils.dpToPx(context, 14.0f);
                imageBottom.setLayoutParams(lp);
                imageBottom.setScaleType(ImageView.ScaleType.FIT_XY);
                ResourceHelper.loadImage(
                        context, "tt_white_slide_up", imageBottom
                );
                imageContainerLayout.addView(imageBottom);
            }

            slideLayout.addView(imageContainerLayout);

            // Zero height with weight 1 makes this spacer take whatever height the strip has left.
            // That pins the arrows to the top and the text to the bottom. For a text line of
            // height h, the spacer gets 100 − 29 − h − 5 dp.
            View view = new View(context);
            LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1.0f
            );
            view.setLayoutParams(viewLp);
            slideLayout.addView(view);

            TextView slideTextView = new TextView(context);
            // No text is set here. With MATCH_PARENT width and centred gravity, any text assigned
            // later is centred across the strip, 5 dp above its bottom edge.
            slideTextView.setId(2097610748);
            LinearLayout.LayoutParams slideTextViewLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            slideTextViewLp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 5));
            slideTextView.setLayoutParams(slideTextViewLp);
            slideTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            slideTextView.setTextColor(Color.WHITE);
            slideTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            slideLayout.addView(slideTextView);
        }

        return rootView;
    }

    /**
     * 构建滑动点击布局
     *
     */
    public static View buildSlideUpLayout(Context context) {
        // Children are placed by rules against the arrow with id 2097610732, which is only added
        // fourth. RelativeLayout resolves these rules across all children at measure time, so add
        // order only sets drawing order, with later children drawn on top.
        RelativeLayout rootView = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        rootView.setLayoutParams(rootViewParams);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        // With clipping off, children pushed past their parent's bounds by negative margins or
        // later movement still draw instead of being cut at the edge.
        rootView.setClipChildren(false);

        {
            ImageView iv = new ImageView(context);
            iv.setId(2097610735);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 36.0f),
                    DisplayUtils.dpToPx(context, 36.0f)
            );
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
            // The 36 dp circle shares the arrow's bottom edge. The −24 dp bottom margin then moves
            // it 24 dp lower, so it hangs below the arrow's foot.
            lp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, -24.0f));
            iv.setLayoutParams(lp);
            ResourceHelper.loadDrawable(
                    context, "tt_splash_slide_up_circle", iv
            );
            // The circle starts fully transparent, and nothing in this method raises its alpha.
            iv.setAlpha(0F);
            rootView.addView(iv);
        }

        {
            ImageView iv = new ImageView(context);
            iv.setId(2097610734);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 67.0f),
                    DisplayUtils.dpToPx(context, 51.0f)
            );
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.RIGHT_OF, 2097610732);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
            // With RIGHT_OF, the finger's left edge is the arrow's right edge minus 7 dp, so it
            // overlaps the arrow. The −20 dp bottom margin drops it 20 dp below the arrow's foot.
            // It starts transparent, like the circle.
            lp.setMargins(DisplayUtils.dpToPx(context, -7.0f), 0, 0, DisplayUtils.dpToPx(context, -20.0f));
            iv.setLayoutParams(lp);
            ResourceHelper.loadDrawable(
                    context, "tt_splash_slide_up_finger", iv
            );
            iv.setAlpha(0F);
            rootView.addView(iv);
        }

        {
            ImageView iv = new ImageView(context);
            iv.setId(2097610733);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 10.0f),
                    0
            );
            // The height is zero and the bottom is tied to the arrow's bottom. The track has no
            // visible extent here, and raising its height later grows it upward from the arrow's
            // foot.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
            iv.setLayoutParams(lp);
            ResourceHelper.loadDrawable(
                    context, "tt_splash_slide_up_bg", iv
            );
            rootView.addView(iv);
        }

        {
            ImageView iv = new ImageView(context);
            iv.setId(2097610732);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 14.0f),
                    DisplayUtils.dpToPx(context, 100.0f)
            );
            // The 14 × 100 dp arrow is the anchor for every child except the last caption.
            // Changing its id means updating each ALIGN_BOTTOM, RIGHT_OF and BELOW rule that names
            // it.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iv.setLayoutParams(lp);
            ResourceHelper.loadDrawable(
                    context, "tt_splash_slide_up_arrow", iv
            );
            rootView.addView(iv);
        }

        {
            TextView tv = new TextView(context);
            tv.setId(2097610731);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lp.addRule(RelativeLayout.BELOW, 2097610732);
            tv.setLayoutParams(lp);
            tv.setTextColor(Color.WHITE);
            // This caption is a hardcoded literal in 18 sp. The caption below it gets no text in
            // this method.
            tv.setText("向上滑动");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            // Here the shadow values pass through dpToPx, so this shadow scales with density,
            // unlike the raw-pixel shadows in several other builders.
            tv.setShadowLayer(
                    DisplayUtils.dpToPx(context, 4.0f),
                    DisplayUtils.dpToPx(context, 3.0f),
                    DisplayUtils.dpToPx(context, 3.0f),
                    Color.parseColor("#99000000")
            );
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            rootView.addView(tv);
        }

        {
            TextView tv = new TextView(context);
            tv.setId(2097610730);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // Chained below the first caption, which is itself below the arrow, so the two
            // captions form a column under the 100 dp arrow.
            lp.addRule(RelativeLayout.BELOW, 2097610731);
            tv.setLayoutParams(lp);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            tv.setShadowLayer(
                    DisplayUtils.dpToPx(context, 4.0f),
                    DisplayUtils.dpToPx(context, 3.0f),
                    DisplayUtils.dpToPx(context, 3.0f),
                    Color.parseColor("#99000000")
            );
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            rootView.addView(tv);
        }

        return rootView;
    }

    /**
     * 解锁按钮布局
     *
     */
    public static View buildUnlockButtonLayout(Context context) {
        // A wrap-content root holding a 247 × 56 dp button with a caption centred under it.
        RelativeLayout rootView = new RelativeLayout(context);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        {
            RelativeLayout buttonView = new RelativeLayout(context);
            buttonView.setId(2097610746);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 247.0f),
                    DisplayUtils.dpToPx(context, 56.0f)
            );
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonView.setLayoutParams(lp);
            // loadDrawable is given the RelativeLayout itself as its target. buildShakeHandLayout
            // loads the same tt_splash_unlock_btn_bg drawable for its root.
            ResourceHelper.loadDrawable(
                    context, "tt_splash_unlock_btn_bg", buttonView
            );

            {
                ImageView iv = new ImageView(context);
                iv.setId(2097610745);
                RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 48.0f),
                        DisplayUtils.dpToPx(context, 48.0f)
                );
                // START and END rules follow layout direction, so in a right-to-left layout this
                // icon moves to the right end and the empty icon moves to the left.
                iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                iconViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
                iconViewParams.setMargins(DisplayUtils.dpToPx(context, 4.0f), 0, 0, 0);
                iv.setLayoutParams(iconViewParams);
                ResourceHelper.loadImage(
                        context, "tt_splash_unlock_image_go", iv
                );

                buttonView.addView(iv);
            }

            {
                FlowLightView flowLightView = new FlowLightView(context);
                flowLightView.setId(2097610744);
                RelativeLayout.LayoutParams fsLp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(context, 24.0f)
                );
                fsLp.addRule(RelativeLayout.CENTER_VERTICAL);
                fsLp.setMargins(DisplayUtils.dpToPx(context, 12), 0, DisplayUtils.dpToPx(context, 12), 0);
                fsLp.addRule(RelativeLayout.START_OF, 2097610743);
                // The START_OF and END_OF rules bound the strip between the two icons and override
                // its MATCH_PARENT width. The gap is 247 − (4 + 48) − (48 + 2 + 4) = 141 dp.
                // Removing the 12 dp margin on each side leaves 117 dp, 24 dp tall and centred
                // vertically. The rule can name the end icon before it is added, because
                // RelativeLayout resolves rules at measure time.
                fsLp.addRule(RelativeLayout.END_OF, 2097610745);
                flowLightView.setLayoutParams(fsLp);

                buttonView.addView(flowLightView);
            }

            {
                ImageView iv = new ImageView(context);
                iv.setId(2097610743);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 48.0f),
                        DisplayUtils.dpToPx(context, 48.0f)
                );
                lp2.addRule(RelativeLayout.ALIGN_PARENT_END);
                lp2.addRule(RelativeLayout.CENTER_VERTICAL);
                // This 2 dp start margin adds to the strip's own 12 dp end margin, giving a 14 dp
                // gap between the strip and this icon.
                lp2.setMarginStart(DisplayUtils.dpToPx(context, 2.0f));
                lp2.setMarginEnd(DisplayUtils.dpToPx(context, 4.0f));
                iv.setLayoutParams(lp2);
                ResourceHelper.loadImage(
                        context, "tt_splash_unlock_icon_empty", iv
                );

                buttonView.addView(iv);
            }

            rootView.addView(buttonView);
        }

        {
            TextView tv = new TextView(context);
            tv.setId(2097610742);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lp.addRule(RelativeLayout.BELOW, 2097610746);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The caption sits 12 dp below the button, found by id 2097610746, and is centred. No
            // text is set here, and its shadow values are scaled by dpToPx.
            lp.setMargins(0, DisplayUtils.dpToPx(context, 12), 0, 0);
            tv.setLayoutParams(lp);
            tv.setTextColor(Color.WHITE);
            tv.setShadowLayer(
                    DisplayUtils.dpToPx(context, 3.0f),
                    DisplayUtils.dpToPx(context, 3.0f),
                    DisplayUtils.dpToPx(context, 3.0f),
                    Color.parseColor("#99000000")
            );
            rootView.addView(tv);
        }

        return rootView;
    }

    /**
     * 构建摇一摇布局
     *
     */
    public static View buildShakeHandLayout(Context context) {
        // A horizontal pill using the unlock-button background drawable, with 38 dp side padding
        // and 20 dp top and bottom padding. A hand image and a caption follow each other, centred
        // by the root's gravity.
        LinearLayout rootView = new LinearLayout(context);
        LinearLayout.LayoutParams rootViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rootView.setLayoutParams(rootViewLp);
        ResourceHelper.loadDrawable(
                context, "tt_splash_unlock_btn_bg", rootView
        );
        rootView.setPadding(
                DisplayUtils.dpToPx(context, 38.0f),
                DisplayUtils.dpToPx(context, 20.0f),
                DisplayUtils.dpToPx(context, 38.0f),
                DisplayUtils.dpToPx(context, 20.0f)
        );
        rootView.setGravity(Gravity.CENTER);
        rootView.setOrientation(LinearLayout.HORIZONTAL);

        ImageView handImage = new ImageView(context);
        // The hand image has no id and wraps the drawable's intrinsic size, so its on-screen size
        // comes from the resource.
        handImage.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        ResourceHelper.loadDrawable(
                context, "tt_splash_shake_hand", handImage
        );
        rootView.addView(handImage);

        TextView handText = new TextView(context);
        handText.setId(2097610747);
        LinearLayout.LayoutParams handTextLp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // With this 8 dp gap, the pill is 38 + hand width + 8 + text width + 38 dp wide. While the
        // caption is empty, it stays at 84 dp plus the hand width.
        handTextLp.setMargins(DisplayUtils.dpToPx(context, 8.0f), 0, 0, 0);
        handText.setLayoutParams(handTextLp);
        // 17 sp text scales with the user's font setting, which widens the pill along with it.
        handText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        handText.setTextColor(Color.WHITE);
        rootView.addView(handText);

        return rootView;
    }

    /**
     * 构建滑动点击布局
     *
     */
    public static View buildSlideUpTenLayout(Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        // A full-size root whose gravity places its single 46 × 32 dp box at the bottom centre.
        rootView.setGravity(Gravity.CENTER | Gravity.BOTTOM);

        {
            LinearLayout contentView = new LinearLayout(context);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 46.0f),
                    DisplayUtils.dpToPx(context, 32.0f)
            ));
            // The values handed to DrawableFactory are converted from dp first, as with every
            // other size in this file. Both colours are ARGB strings parsed at build time.
            contentView.setBackground(DrawableFactory.createDrawable(
                    0,
                    Color.parseColor("#99000000"),
                    new int[]{DisplayUtils.dpToPx(context, 40.0f)},
                    null,
                    DisplayUtils.dpToPx(context, 1.0f),
                    Color.parseColor("#88FFFFFF")
            ));
            contentView.setGravity(Gravity.CENTER);
            contentView.setOrientation(LinearLayout.VERTICAL);

            ImageView slideImg = new ImageView(context);
            slideImg.setLayoutParams(new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ));
            // The image wraps its drawable's intrinsic size and is centred in the fixed box by the
            // box's gravity.
            ResourceHelper.loadDrawable(context, "tt_splash_slide_up_10", slideImg);

            contentView.addView(slideImg);

            rootView.addView(contentView);
        }

        return rootView;
    }

    /**
     * 构建上滑布局
     *
     */
    public static View buildSlideUpSplashLayout(Context context) {
        RelativeLayout rootView = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        rootView.setLayoutParams(rootViewParams);
        // Clipping is off at this level and on the inner layout, so children pushed outside their
        // parents by negative margins are not cut off by either.
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        rootView.setGravity(Gravity.CENTER_VERTICAL);

        {
            RelativeLayout slideBackgroundLayout = new RelativeLayout(context);
            slideBackgroundLayout.setId(2097610729);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.setMargins(0, 0, 0, 0);
            slideBackgroundLayout.setLayoutParams(lp);
            slideBackgroundLayout.setClipChildren(false);
            slideBackgroundLayout.setClipToPadding(false);
            // This layout wraps its width and fills the height, centred in the root, with 60 dp of
            // left padding. Its width is set by the widest child, the finger: 60 + 35 + 160 = 255
            // dp.
            slideBackgroundLayout.setPadding(DisplayUtils.dpToPx(context, 60.0f), 0, 0, 0);
            rootView.addView(slideBackgroundLayout);

            {
                // 滑动动画效果-小球ImageView
                ImageView iv = new ImageView(context);
                iv.setId(2097610735);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 80.0f),
                        DisplayUtils.dpToPx(context, 80.0f)
                );
                lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // ALIGN_PARENT_LEFT places the 80 dp circle right after the 60 dp padding,
                // spanning 60 to 140 dp. The −40 dp bottom margin sinks half of it below the
                // layout's bottom edge. It starts transparent.
                lp2.setMargins(0, 0, 0, -DisplayUtils.dpToPx(context, 40.0f));
                iv.setLayoutParams(lp2);
                iv.setAlpha(0F);
                ResourceHelper.loadDrawable(
                        context, "tt_splash_slide_up_circle", iv
                );
                slideBackgroundLayout.addView(iv);
            }

            {
                // 滑动动画效果-底座View
                View view = new ImageView(context);
                view.setId(2097610733);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 16.0f),
                        0
                );
                // Zero height means this base takes no space until resized, and
                // ALIGN_PARENT_BOTTOM makes any later height grow upward from the bottom edge. Its
                // 36 dp margin after the 60 dp padding places it at 96 to 112 dp, inside the
                // circle's span.
                lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.setMargins(DisplayUtils.dpToPx(context, 36.0f), 0, 0, 0);
                view.setLayoutParams(lp2);
                ResourceHelper.loadDrawable(
                        context, "tt_splash_slide_up_bg", view
                );
                slideBackgroundLayout.addView(view);
            }

            {
                // 滑动动画效果-手指ImageView
                ImageView iv = new ImageView(context);
                iv.setId(2097610734);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 160.0f),
                        DisplayUtils.dpToPx(context, 120.0f)
                );
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // With no horizontal rule, the finger starts at the padding edge plus 35 dp,
                // spanning 95 to 255 dp. Like the circle, it drops 40 dp below the bottom edge and
                // starts transparent.
                lp2.setMargins(DisplayUtils.dpToPx(context, 35.0f), 0, 0, -DisplayUtils.dpToPx(context, 40.0f));
                iv.setLayoutParams(lp2);
                iv.setAlpha(0F);
                ResourceHelper.loadDrawable(
                        context, "tt_splash_slide_up_finger", iv
                );
                slideBackgroundLayout.addView(iv);
            }

            {
                // 滑动文本提示
                TextView slideTextView = new TextView(context);
                slideTextView.setId(2097610730);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(context, 20.0f)
                );
                // Although built inside the nested block, this text is added to rootView, so
                // ALIGN_PARENT_BOTTOM refers to rootView's bottom, not the background layout's.
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The −95 dp margin puts this 20 dp high text's bottom 95 dp below rootView's
                // lower edge, so it lies entirely outside rootView. rootView does not clip it,
                // though a clipping ancestor still can.
                lp2.setMargins(
                        0,
                        0,
                        0,
                        -DisplayUtils.dpToPx(context, 95.0f)
                );
                slideTextView.setLayoutParams(lp2);

                slideTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                slideTextView.setShadowLayer(4f, 3f, 3f, Color.parseColor("#99000000"));
                slideTextView.setTextColor(Color.WHITE);
                slideTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                rootView.addView(slideTextView);
            }
        }

        return rootView;
    }

}
