/*
 * Looks up each row view of a PushMoneyViewHolder inside its item view by resource id and stores
 * it in the holder's fields, then clears those fields again on unbind. The constructor must run
 * first, and unbind works only once.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class PushMoneyViewHolder_ViewBinding implements Unbinder {
  private PushMoneyViewHolder target;

  @UiThread
  public PushMoneyViewHolder_ViewBinding(PushMoneyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the layout or its view is not of the
    // requested class, so a layout change shows up at bind time rather than as a null field later.
    target.orderCheckbox = Utils.findRequiredViewAsType(source, R.id.orderCheckbox, "field 'orderCheckbox'", CheckBox.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
    target.orderPush = Utils.findRequiredViewAsType(source, R.id.orderPush, "field 'orderPush'", TextView.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMoneyViewHolder target = this.target;
    // The target reference doubles as the bound flag: it is nulled before the fields are cleared,
    // so a second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCheckbox = null;
    target.orderSn = null;
    target.orderTime = null;
    target.orderMoney = null;
    target.orderPush = null;
    target.listItem = null;
  }
}
