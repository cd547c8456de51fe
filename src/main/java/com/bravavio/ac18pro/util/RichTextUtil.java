/*
 * Turns matched parts of a string into colored, underline-free clickable links in a TextView.
 * setRichText compiles each entry's target as a regular expression, attaches a SafeClickableSpan
 * to every match, then sets the text and a LinkMovementMethod. Each span holds the entry's
 * listener only weakly, so the caller must keep the listener reachable for clicks to work.
 */
package com.bravavio.ac18pro.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextUtil {
    static public class SafeClickableSpan extends ClickableSpan {
        /**
         * If nothing else references the listener it can be garbage-collected, after which clicks
         * do nothing.
         */
        private final WeakReference<RichClickListener> listenerRef;

        private final int color;
        // 构造时传入监听器和颜色，监听器以弱引用持有
        public SafeClickableSpan(RichClickListener listener,int color) {
            this.listenerRef = new WeakReference<>(listener);
            this.color=color;
        }

        @Override
        public void onClick(@io.reactivex.rxjava3.annotations.NonNull View widget) {
            RichClickListener listener = listenerRef.get();
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void updateDrawState(@io.reactivex.rxjava3.annotations.NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // 去除下划线
            ds.setUnderlineText(false);
            ds.setColor(color);
        }
    }
    public interface RichClickListener {
        void onClick();
    }
    static public class TargetStrEntry implements Parcelable {
        public String target;
        public int color;
        public RichClickListener listener;


        public TargetStrEntry(String target, int color,RichClickListener listener) {
            this.target = target;
            this.color=color;
            this.listener = listener;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only target and color are written, so a TargetStrEntry rebuilt from a Parcel has a
            // null listener and its spans do nothing on click.
            dest.writeString(target);
            dest.writeInt(color);

        }

        public TargetStrEntry(Parcel in) {
            target = in.readString();
            color = in.readInt();

        }

        public static final Creator<TargetStrEntry> CREATOR = new Creator<TargetStrEntry>() {
            @Override
            public TargetStrEntry createFromParcel(Parcel in) {
                return new TargetStrEntry(in);
            }

            @Override
            public TargetStrEntry[] newArray(int size) {
                return new TargetStrEntry[size];
            }
        };;
    }
    static public void setRichText(TextView target, String context, List<TargetStrEntry> clickIntervals){
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(context);
        for (TargetStrEntry clickInterval : clickIntervals) {
            // target is a regex, not literal text: "1.5" also matches "125" because the dot
            // matches any character. Overlapping entries stack spans on the same characters.
            Pattern pattern = Pattern.compile(clickInterval.target);
            Matcher matcher = pattern.matcher(context);
            while (matcher.find()){
                SafeClickableSpan clickableSpan = new SafeClickableSpan(
                        clickInterval.listener, clickInterval.color
                );
                // Exclusive at both ends, so text later inserted at either edge of a match is not
                // made clickable.
                spannableStringBuilder.setSpan(clickableSpan,
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        target.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
