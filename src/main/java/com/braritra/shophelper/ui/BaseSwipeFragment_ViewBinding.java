/*
 * Binds BaseSwipeFragment's swipe refresh layout from the fragment's view and nulls it on unbind.
 */
package com.braritra.shophelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.MultiSwipeRefreshLayout;

public class BaseSwipeFragment_ViewBinding implements Unbinder {
  private BaseSwipeFragment target;

  /**
   * Unlike the toolbar bindings, a layout without swipe_refresh_layout leaves the field null
   * instead of throwing.
   */
  @UiThread
  public BaseSwipeFragment_ViewBinding(BaseSwipeFragment target, View source) {
    this.target = target;

    // Optional: BaseSwipeFragment checks the field for null.
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", MultiSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSwipeFragment target = this.target;
    // @CallSuper requires subclass bindings to finish with super.unbind(), which arrives here once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
  }
}
