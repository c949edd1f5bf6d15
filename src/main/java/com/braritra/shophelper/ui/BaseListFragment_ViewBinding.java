/*
 * Fills BaseListFragment's recycler view, multi-state view and refresh layout from the fragment's
 * view and nulls them on unbind. All three lookups are required, so a layout missing any of these
 * ids fails at bind time rather than on first use.
 */
package com.braritra.shophelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.MultiStateView;
import com.braritra.shophelper.ui.widget.refresh.RefreshLayout;

/**
 * List fragments have no binding of their own, so ButterKnife falls back to this one.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted field name appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of running
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.mRefreshLayout = null;
  }
}
