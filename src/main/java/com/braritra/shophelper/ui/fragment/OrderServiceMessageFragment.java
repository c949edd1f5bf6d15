/*
 * Shows one order's service details: member name, phone, order time, address, the ordered products
 * and, for orders far enough along, the customer's comment. initializeViews sets up the product
 * RecyclerView and its adapter before calling loadData, because the detail callback pushes the
 * order into that adapter. loadData fetches the order detail and, when its state is at least
 * VENDER_COMMNET_TO_COMMENT, chains a second request for the comment. The member's phone number
 * from the detail response is kept in memberMobile for the call button.
 */
package com.braritra.shophelper.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.OrderProductAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.OrderComment;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.ui.BaseFragment;
import com.braritra.shophelper.ui.widget.StarBar;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.RxSchedulers;

public class OrderServiceMessageFragment extends BaseFragment {
    public static final String ARG_ORDER_ID = "orderId";
    @BindView(R.id.text_global_score)
    TextView textGlobalScore;
    @BindView(R.id.status_1)
    TextView status1;
    @BindView(R.id.ratingBar_1)
    StarBar ratingBar1;
    @BindView(R.id.status_2)
    TextView status2;
    @BindView(R.id.ratingBar_2)
    StarBar ratingBar2;
    @BindView(R.id.status_3)
    TextView status3;
    @BindView(R.id.ratingBar_3)
    StarBar ratingBar3;
    @BindView(R.id.evaluate)
    TextView evaluate;
    @BindView(R.id.evaluateContainer)
    LinearLayout evaluateContainer;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.memberPhone)
    TextView memberPhone;
    @BindView(R.id.callMember)
    TextView callMember;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.orderAddress)
    TextView orderAddress;
    @BindView(R.id.messageContainer)
    ViewGroup messageContainer;
    @BindView(R.id.orderProductRv)
    RecyclerView orderProductRv;

    /**
     * Phone number from the last successful detail response. It is null until then, which keeps
     * the call button inert.
     */
    String memberMobile;
    /**
     * Order id taken from the arguments under ARG_ORDER_ID and used by both the detail request and
     * the comment request.
     */
    String orderId;

    OrderProductAdapter orderProductAdapter;

    public static OrderServiceMessageFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        OrderServiceMessageFragment fragment = new OrderServiceMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Arguments must be non-null here, since getString is called on them directly.
        orderId = arguments.getString(ARG_ORDER_ID);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_message_order_service;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // The adapter must exist before loadData runs, because onHandleSuccess calls setItem on
        // it.
        orderProductAdapter = new OrderProductAdapter(getContext());
        orderProductRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderProductRv.setAdapter(orderProductAdapter);
        loadData();
    }

    @Override
    protected void loadData() {
        Common.GUIDERAPI.getOrderDetail(orderId)
                .compose(RxSchedulers.compose(this.<OrderInfo>bindToLifecycle()))
                .subscribe(new BaseObserver<OrderInfo>() {
                    @Override
                    public void onHandleSuccess(OrderInfo orderInfo) {
                        messageContainer.setVisibility(View.VISIBLE);
                        memberName.setText(getString(R.string.format_member_name, orderInfo.getMemberName()));
                        memberPhone.setText(getString(R.string.format_member_phone, orderInfo.getMemberMobile()));
                        orderTime.setText(getString(R.string.format_order_time, orderInfo.getGmtCreate()));
                        orderAddress.setText(orderInfo.getMemberAddress());
                        // Saved so the click handler can dial the raw number instead of reading
                        // the formatted text shown in memberPhone.
                        memberMobile = orderInfo.getMemberMobile();
                        orderProductAdapter.setItem(orderInfo);
                        // The comment is requested only once the order state reaches
                        // VENDER_COMMNET_TO_COMMENT or beyond; for lower states evaluateContainer
                        // keeps the visibility set in its layout. The inner request is bound to
                        // the same lifecycle, so it also ends when that binding ends.
                        if (orderInfo.getState() >= Common.OrderStatus.VENDER_COMMNET_TO_COMMENT) {
                            Common.GUIDERAPI.getOrderComment(orderId)
                                    .compose(RxSchedulers.compose(bindToLifecycle()))
                                    .subscribe(new BaseObserver<OrderComment>() {
                                        @Override
                                        public void onHandleSuccess(OrderComment orderComment) {
                                            evaluateContainer.setVisibility(View.VISIBLE);
                                            evaluate.setText(orderComment.getComment());
                                        }
                                    });
                        }
                    }
                });
    }

    @OnClick(R.id.callMember)
    public void onViewClicked() {
        // Clicks before the detail has loaded do nothing. ACTION_DIAL opens the dialer with the
        // number filled in and leaves placing the call to the user.
        if (memberMobile != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberMobile));
            startActivity(intent);
        }
    }
}
