/*
 * Binds GalleryDialog's five option layouts to onViewClicked and unbinds them again.
 * ButterKnife.bind on the dialog reaches this class by name; unlike FileSaveDialog's binding, it
 * fills no view fields, only click listeners.
 */
package com.pelravo.app.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravo.app.R;

public class GalleryDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GalleryDialog target;

  /**
   * Each view is kept so unbind can remove its listener; all five fields are set in the
   * constructor and nulled in unbind.
   */
  private View cameraLayoutView;

  private View camcorderLayoutView;

  private View soundrecorderLayoutView;

  private View galleryLayoutView;

  private View documentsLayoutView;

  /**
   * Each lookup throws if its id is absent from the layout, so all five views must exist. Clicks
   * pass through a debouncing listener, which ignores a click arriving too soon after the previous
   * one, before reaching onViewClicked.
   */
  public GalleryDialog_ViewBinding(final GalleryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cameraLayout, "method 'onViewClicked'");
    cameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camcorderLayout, "method 'onViewClicked'");
    camcorderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundrecorderLayout, "method 'onViewClicked'");
    soundrecorderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryLayout, "method 'onViewClicked'");
    galleryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.documentsLayout, "method 'onViewClicked'");
    documentsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws on a second call; otherwise removes all five click listeners, which hold the dialog,
   * and drops the view references.
   */
  @Override
  public void unbind() {
    GalleryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cameraLayoutView.setOnClickListener(null);
    cameraLayoutView = null;
    camcorderLayoutView.setOnClickListener(null);
    camcorderLayoutView = null;
    soundrecorderLayoutView.setOnClickListener(null);
    soundrecorderLayoutView = null;
    galleryLayoutView.setOnClickListener(null);
    galleryLayoutView = null;
    documentsLayoutView.setOnClickListener(null);
    documentsLayoutView = null;
  }
}
