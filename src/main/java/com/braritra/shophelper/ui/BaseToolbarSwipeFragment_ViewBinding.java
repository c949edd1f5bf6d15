/*
 * Binds the swipe refresh layout for BaseToolbarSwipeFragment on top of the views bound by the
 * parent binding, and clears it again on unbind.
 */
package com.braritra.shophelper.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.MultiSwipeRefreshLayout;

public class BaseToolbarSwipeFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
  private BaseToolbarSwipeFragment target;

  @UiThread
  public BaseToolbarSwipeFragment_ViewBinding(BaseToolbarSwipeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the source view has no swipe_refresh_layout of this type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", MultiSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseToolbarSwipeFragment target = this.target;
    // A second unbind throws instead of clearing twice; this level nulls its field before the
    // parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
