/*
 * Resource lookups are provided as default methods that all go through getContext(), so an
 * implementer only supplies a Context. Colours, drawables and system services use ContextCompat
 * rather than the Context methods directly.
 */
package com.bravavio.ac18pro.view.dialog.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * Formatted strings go through Resources, which fills the resource's format placeholders with
     * formatArgs.
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }

    @ColorInt
    default int getColor(@ColorRes int id) {
        // Returns the resolved colour value, not the resource id that was passed in.
        return ContextCompat.getColor(getContext(), id);
    }

    default Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }
}
