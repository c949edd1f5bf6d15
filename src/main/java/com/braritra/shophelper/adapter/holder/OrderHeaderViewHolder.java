/*
 * Fills the header row of one order with the member name, order number, creation time and a status
 * text. The status shows the after-sales state when there is one and the plain order state
 * otherwise. A tap on the row is passed up as the order-clicked type.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;

@ContentView(R.layout.item_orderlist_header)
public class OrderHeaderViewHolder extends BaseViewHolder<OrderInfo>{

    @BindView(R.id.list_item)
    RelativeLayout listItem;

    @BindView(R.id.customName)
    TextView customName;

    @BindView(R.id.orderNum)
    TextView orderNum;

    @BindView(R.id.orderTime)
    TextView orderTime;

    @BindView(R.id.orderStatus)
    TextView orderStatus;


    public OrderHeaderViewHolder(View view) {
        super(view);
    }

    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_ORDER_CLICKED);
    }

    public void bind(OrderInfo orderInfo) {
        int serviceState = orderInfo.getServiceState(); // 售后状态, 有售后状态显示售后状态
        int orderState = orderInfo.getState(); // 售后状态为0, 显示原订单状态
        // Each value is inserted into its own format string resource.
        customName.setText(getString(R.string.format_member_name, orderInfo.getMemberName()));
        orderNum.setText(getString(R.string.format_order_sn, orderInfo.getOrderNo()));
        orderTime.setText(getString(R.string.format_order_time, orderInfo.getGmtCreate() ));
        // For example, with serviceState equal to SERVICE_NONE the text comes from
        // getOrderStatus(orderState); any other serviceState goes to getOrderServiceState and
        // orderState is ignored.
        orderStatus.setText(serviceState == Common.OrderServiceState.SERVICE_NONE ? Common.getOrderStatus(orderState) : Common.getOrderServiceState(serviceState));
    }

}
