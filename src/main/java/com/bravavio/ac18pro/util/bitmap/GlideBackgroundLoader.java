/*
 * Loads an image through Glide and applies it as a View's background, not as ImageView content.
 * Each View's current target is kept in a view tag, so a new load or clear cancels the earlier
 * request first. The placeholder is shown while loading and whenever the load is cleared.
 */
package com.bravavio.ac18pro.util.bitmap;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 用 Glide 加载图片并设为 View 的背景
 */
public class GlideBackgroundLoader {

    /**
     * Key of the view tag slot holding the active target for that View.
     */
    private static final int TAG_ID = -10086;

    public static void clear(View view) {
        Object tag = view.getTag(TAG_ID);
        // Acts only on a target stored by load; a view with no such tag is left as is.
        if (tag instanceof CustomTarget) {
            Glide.with(view).clear((CustomTarget<?>) tag);
            view.setTag(TAG_ID, null);
        }
    }

    public static void load(final View view, Object model) {
        load(view, model, null);
    }

    public static void load(final View view, Object model, final Drawable placeholder) {
        // Cancels any earlier load on this view, so a late result cannot overwrite the new
        // background.
        clear(view);
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
                // On clear, a Drawable from Glide is used when given, otherwise the placeholder.
                view.setBackground(drawable == null ? placeholder : drawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        };
        view.setTag(TAG_ID, target);
        RequestBuilder<Drawable> builder = Glide.with(view)
                .asDrawable().load(model);
        if (null != placeholder) {
            builder.placeholder(placeholder);
        }
        builder.into(target);
    }

}
