/*
 * Connects OrderServiceMessageFragment's @BindView fields and its @OnClick handler to views inside
 * a given root view. The constructor resolves every id in source and assigns each view to its
 * field. It also attaches a click listener to the callMember view that calls onViewClicked. unbind
 * reverses this: it clears all sixteen fields, removes that listener, forgets the view, and throws
 * if called again after target has been cleared.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.StarBar;

public class OrderServiceMessageFragment_ViewBinding implements Unbinder {
  private OrderServiceMessageFragment target;

  /**
   * Kept apart from target.callMember so that unbind can still remove the click listener after the
   * fragment's fields are nulled.
   */
  private View callMemberView;

  @UiThread
  public OrderServiceMessageFragment_ViewBinding(final OrderServiceMessageFragment target,
      View source) {
    this.target = target;

    // Holds the callMember view between its lookup and its cast, because the same uncast view also
    // receives the click listener.
    View view;
    target.textGlobalScore = Utils.findRequiredViewAsType(source, R.id.text_global_score, "field 'textGlobalScore'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status_1, "field 'status1'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar_1, "field 'ratingBar1'", StarBar.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status_2, "field 'status2'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar_2, "field 'ratingBar2'", StarBar.class);
    target.status3 = Utils.findRequiredViewAsType(source, R.id.status_3, "field 'status3'", TextView.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar_3, "field 'ratingBar3'", StarBar.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    target.evaluateContainer = Utils.findRequiredViewAsType(source, R.id.evaluateContainer, "field 'evaluateContainer'", LinearLayout.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.memberPhone = Utils.findRequiredViewAsType(source, R.id.memberPhone, "field 'memberPhone'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the plain View is needed for the listener. The description names both the field and the
    // method for the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.callMember, "field 'callMember' and method 'onViewClicked'");
    target.callMember = Utils.castView(view, R.id.callMember, "field 'callMember'", TextView.class);
    callMemberView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before it
    // re-enables itself. target is final so that this listener can call onViewClicked on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.orderAddress, "field 'orderAddress'", TextView.class);
    // Typed as ViewGroup to match the field's declared type instead of a specific layout class.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.messageContainer, "field 'messageContainer'", ViewGroup.class);
    target.orderProductRv = Utils.findRequiredViewAsType(source, R.id.orderProductRv, "field 'orderProductRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServiceMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the IllegalStateException above.
    this.target = null;

    target.textGlobalScore = null;
    target.status1 = null;
    target.ratingBar1 = null;
    target.status2 = null;
    target.ratingBar2 = null;
    target.status3 = null;
    target.ratingBar3 = null;
    target.evaluate = null;
    target.evaluateContainer = null;
    target.memberName = null;
    target.memberPhone = null;
    target.callMember = null;
    target.orderTime = null;
    target.orderAddress = null;
    target.messageContainer = null;
    target.orderProductRv = null;

    // Removing the listener stops the retained view from calling into a fragment whose views have
    // been released.
    callMemberView.setOnClickListener(null);
    callMemberView = null;
  }
}
