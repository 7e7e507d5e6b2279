/*
 * Connects FileSaveDialog to its layout: ButterKnife.bind finds this class by name, fills the two
 * view fields and routes both button clicks to onClick. unbind reverses this.
 */
package com.pelravo.app.Dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravo.app.R;

public class FileSaveDialog_ViewBinding implements Unbinder {
  private FileSaveDialog target;

  private View btnOkView;

  private View btnOpenView;

  /**
   * Each findRequired call throws if the id is missing from the layout, naming the field or method
   * in the message. The debouncing listeners drop a click that follows another too soon.
   */
  public FileSaveDialog_ViewBinding(final FileSaveDialog target, View source) {
    this.target = target;

    View view;
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpen, "method 'onClick'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FileSaveDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.txtStatus = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
