/*
 * Fills the ShoppingCartViewHolder's title, price, counter, spec and info-area fields by finding
 * each id in the row view, and nulls them again on unbind. Each lookup throws during construction
 * if its id is absent or the view has another class, including the custom ShoppingCountView.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.ShoppingCountView;

public class ShoppingCartViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartViewHolder target;

  @UiThread
  public ShoppingCartViewHolder_ViewBinding(ShoppingCartViewHolder target, View source) {
    this.target = target;

    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", ShoppingCountView.class);
    target.specText = Utils.findRequiredViewAsType(source, R.id.specText, "field 'specText'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goodsInfo, "field 'goodsInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartViewHolder target = this.target;
    // Nulling target first makes unbind one-shot: a second call throws. Clearing the fields means
    // the holder no longer keeps the view tree reachable through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTitle = null;
    target.goodsPrice = null;
    target.amountView = null;
    target.specText = null;
    target.goodsInfo = null;
  }
}
