/*
 * Registers the app-wide Glide module, found through its annotation, which raises Glide's internal
 * logging to verbose when Glide is built.
 */
package com.bravavio.ac18pro.util.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 配置 Glide 的日志级别为 VERBOSE
        builder.setLogLevel(Log.VERBOSE);
    }
}
