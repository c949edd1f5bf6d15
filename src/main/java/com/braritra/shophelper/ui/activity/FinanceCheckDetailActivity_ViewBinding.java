/*
 * Connects FinanceCheckDetailActivity's annotated fields to their views, routes clicks on the
 * error and confirm buttons to onClickView, and undoes both on unbind. The base toolbar binding is
 * built first and unbound last, so the inherited views are bound before this class's own and
 * released after them.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class FinanceCheckDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FinanceCheckDetailActivity target;

  /**
   * The button views are kept so unbind can remove the listeners set on them.
   */
  private View errorButtonView;

  private View confirmButtonView;

  @UiThread
  public FinanceCheckDetailActivity_ViewBinding(FinanceCheckDetailActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceCheckDetailActivity_ViewBinding(final FinanceCheckDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type,
    // and the quoted text names the field in that error.
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.pushMoneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.pushMoneyRecyclerView, "field 'pushMoneyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.errorButton, "field 'errorButton' and method 'onClickView'");
    target.errorButton = Utils.castView(view, R.id.errorButton, "field 'errorButton'", Button.class);
    errorButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a rapid double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onClickView'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceCheckDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSn = null;
    target.orderPrice = null;
    target.orderTime = null;
    target.orderNum = null;
    target.pushMoneyRecyclerView = null;
    target.errorButton = null;
    target.confirmButton = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
