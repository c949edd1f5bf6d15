/*
 * Binds a fragment's toolbar and title TextView from its inflated view and nulls both on unbind,
 * in the same shape as the activity binding.
 */
package com.braritra.shophelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class BaseToolbarFragment_ViewBinding implements Unbinder {
  private BaseToolbarFragment target;

  @UiThread
  public BaseToolbarFragment_ViewBinding(BaseToolbarFragment target, View source) {
    this.target = target;

    // Required lookups: a fragment layout without toolbar or toolbar_title fails when bound, and
    // the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeat call throw.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
