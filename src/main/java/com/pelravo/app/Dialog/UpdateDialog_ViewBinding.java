/*
 * Looks up UpdateDialog's divider, two buttons and message view under the given root and stores
 * them in the dialog's fields, sending a click on either button to its onViewClicked with the
 * clicked view. unbind may run once after construction: it nulls those fields and detaches both
 * listeners.
 */
package com.pelravo.app.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravo.app.R;

/**
 * ButterKnife binding for UpdateDialog. Both buttons route to onViewClicked.
 */
public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View updatebnView;

  /**
   * Both button views are kept here as well as in the target, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View remindmelaterbtnView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.laterdivider = Utils.findRequiredView(source, R.id.laterdivider, "field 'laterdivider'");
    view = Utils.findRequiredView(source, R.id.remindmelaterbtn, "field 'remindmelaterbtn' and method 'onViewClicked'");
    target.remindmelaterbtn = Utils.castView(view, R.id.remindmelaterbtn, "field 'remindmelaterbtn'", TextView.class);
    remindmelaterbtnView = view;
    // ButterKnife's debouncing listener drops any click that arrives before the main thread has
    // run the re-enable task it posts after a handled click, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatebn, "field 'updatebn' and method 'onViewClicked'");
    target.updatebn = Utils.castView(view, R.id.updatebn, "field 'updatebn'", TextView.class);
    updatebnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.messagebox = Utils.findRequiredViewAsType(source, R.id.message, "field 'messagebox'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind finds target null and throws, because the fields below are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laterdivider = null;
    target.remindmelaterbtn = null;
    target.updatebn = null;
    target.messagebox = null;

    remindmelaterbtnView.setOnClickListener(null);
    remindmelaterbtnView = null;
    updatebnView.setOnClickListener(null);
    updatebnView = null;
  }
}
