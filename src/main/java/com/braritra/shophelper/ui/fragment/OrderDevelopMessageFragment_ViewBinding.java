/*
 * Connects OrderDevelopMessageFragment's @BindView fields to views inside a given root view. The
 * constructor looks up each id in source and assigns the view to the matching field, and unbind
 * later sets all eight fields back to null. Binding and unbinding must alternate, because unbind
 * throws once target has been cleared.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.CircleImageView;

public class OrderDevelopMessageFragment_ViewBinding implements Unbinder {
  private OrderDevelopMessageFragment target;

  @UiThread
  public OrderDevelopMessageFragment_ViewBinding(OrderDevelopMessageFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given class.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.messageContainer, "field 'messageContainer'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.registerTime = Utils.findRequiredViewAsType(source, R.id.registerTime, "field 'registerTime'", TextView.class);
    target.orderSN = Utils.findRequiredViewAsType(source, R.id.orderSN, "field 'orderSN'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDevelopMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above instead of running
    // again. Nulling the fields then drops the fragment's references to the views.
    this.target = null;

    target.messageContainer = null;
    target.userAvatar = null;
    target.customerName = null;
    target.registerTime = null;
    target.orderSN = null;
    target.orderPrice = null;
    target.orderTime = null;
    target.orderStatus = null;
  }
}
