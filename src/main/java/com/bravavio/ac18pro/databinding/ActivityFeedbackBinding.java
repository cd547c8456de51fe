/*
 * Holds typed references to the submit button, the crash checkbox, the two text inputs and the
 * included toolbar binding of activity_feedback, assigned once by the constructor from the views a
 * subclass maps.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_feedback: the feedback text, the reply address and the crash-log choice.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmitFeedback;

  @NonNull
  public final android.widget.CheckBox cbCrash;

  @NonNull
  public final android.widget.EditText etInputContent;

  @NonNull
  public final android.widget.EditText etInputEmail;

  /**
   * A nested binding, not a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmitFeedback, android.widget.CheckBox cbCrash, android.widget.EditText etInputContent, android.widget.EditText etInputEmail, com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar) {
    // The field count is passed straight up; the subclass in this package passes 1 for the toolbar
    // include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.cbCrash = cbCrash;
    this.etInputContent = etInputContent;
    this.etInputEmail = etInputEmail;
    this.toolbar = toolbar;
  }
}
