// Stand-in for BubbleSeekBar (com.xw.repo; no registry serves it): a platform SeekBar with the
// library's listener, range builder and section texts (kept, not drawn; no bubble is drawn).
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener listener;
    private SparseArray<String> sectionTexts = new SparseArray<>();

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's app:bsb_min and app:bsb_max; without them the range is the library's default, 0-100.
        if (attrs != null) {
            String app = "http://schemas.android.com/apk/res-auto";
            getConfigBuilder().min(attrs.getAttributeFloatValue(app, "bsb_min", getMin())).max(attrs.getAttributeFloatValue(app, "bsb_max", getMax())).build();
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressFloat is always the whole int progress here, so fractions are lost; the
                // library, when set to its float type, reports values such as 2.5.
                if (listener != null) listener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener == null) return;
                listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress(), true);
            }
        });
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
        if (listener != null) listener.getProgressOnFinally(this, getProgress(), getProgress(), false);
    }

    public float getProgressFloat() {
        return getProgress();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    /** The library moves its bubble after the container scrolled; there is no bubble here. */
    public void correctOffsetWhenContainerOnScrolling() {
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        // The library passes its section count here; this stub passes the width of the range
        // instead, for example 100 for a 0-100 bar.
        sectionTexts = customSectionTextArray.onCustomize(getMax() - getMin(), sectionTexts);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }
}
