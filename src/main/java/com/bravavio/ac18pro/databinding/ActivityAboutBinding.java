/*
 * Gives the about screen's binding typed, final fields for the update-check row, the included
 * toolbar's own binding and the version text. ActivityAboutBindingImpl casts its mapped view slots
 * to these types and hands them in.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_about: the version line and the update-check row.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llCheckUpdate;

  @NonNull
  public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * The views are stored only after the base constructor has taken the component, the root and the
   * count of observed local fields.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llCheckUpdate, com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar, android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCheckUpdate = llCheckUpdate;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }
}
