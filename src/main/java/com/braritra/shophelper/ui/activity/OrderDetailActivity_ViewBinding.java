/*
 * Connects OrderDetailActivity's layout views to its fields and routes clicks on the three action
 * views to onViewClicked, then undoes both in unbind. The constructor looks up each id under the
 * source view, failing if a required view is absent or of the wrong type. It keeps the three
 * clicked views so their listeners can be removed later. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Cleared in unbind and used there to detect a second call.
     */
    private OrderDetailActivity target;

    /**
     * These three views are held only so unbind can remove their listeners.
     */
    private View callMemberView;
    private View confirmOrderView;
    private View cancelOrderView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // The base binding runs first and binds the toolbar views it handles.
        super(target, source);

        this.target = target;

        target.detailContainer = Utils.findRequiredViewAsType(source, R.id.detailContainer, "field 'detailContainer'", ViewGroup.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
        target.orderSn = Utils.findRequiredViewAsType(source, R.id.orderSn, "field 'orderSn'", TextView.class);
        target.memberPhone = Utils.findRequiredViewAsType(source, R.id.memberPhone, "field 'memberPhone'", TextView.class);
        // Found and then cast in two steps because the same view also receives a click listener.
        View view = Utils.findRequiredView(source, R.id.callMember, "field 'callMember' and method 'onViewClicked'");
        target.callMember = Utils.castView(view, R.id.callMember, "field 'callMember'", TextView.class);
        callMemberView = view;
        // The listener forwards to the shared handler, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
        target.orderAddress = Utils.findRequiredViewAsType(source, R.id.orderAddress, "field 'orderAddress'", TextView.class);
        target.orderProductRv = Utils.findRequiredViewAsType(source, R.id.orderProductRv, "field 'orderProductRv'", RecyclerView.class);

        target.actionContainer = Utils.findRequiredViewAsType(source, R.id.actionContainer, "field 'actionContainer'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.confirmOrder, "field 'confirmOrder' and method 'onViewClicked'");
        target.confirmOrder = Utils.castView(view, R.id.confirmOrder, "field 'confirmOrder'", Button.class);
        confirmOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'cancelOrder' and method 'onViewClicked'");
        target.cancelOrder = Utils.castView(view, R.id.cancelOrder, "field 'cancelOrder'", Button.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity.
        target.detailContainer = null;
        target.orderStatus = null;
        target.memberName = null;
        target.orderSn = null;
        target.memberPhone = null;
        target.callMember = null;
        target.orderTime = null;
        target.orderAddress = null;
        target.orderProductRv = null;

        target.actionContainer = null;
        target.confirmOrder = null;
        target.cancelOrder = null;

        // Removing each listener drops the view's reference to this binding and through it to the
        // activity.
        callMemberView.setOnClickListener(null);
        callMemberView = null;

        confirmOrderView.setOnClickListener(null);
        confirmOrderView = null;

        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;

        // The base class clears its own bindings last, after this class's.
        super.unbind();
    }
}
