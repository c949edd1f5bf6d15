/*
 * Shows one order's customer and order summary. newInstance stores the order id in the argument
 * bundle, handleArguments reads it back into orderId, and initializeViews starts loadData.
 * loadData fetches the order detail through Common.GUIDERAPI, bound to the fragment lifecycle. Its
 * success callback makes messageContainer visible and fills the avatar, name, registration time,
 * order number, price and status views. The price and status lines are styled with spans that
 * begin at character index 5 of their formatted strings.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.ui.BaseFragment;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;

public class OrderDevelopMessageFragment extends BaseFragment {
    public static final String ARG_ORDER_ID = "orderId";
    @BindView(R.id.messageContainer)
    LinearLayout messageContainer;
    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.registerTime)
    TextView registerTime;
    @BindView(R.id.orderSN)
    TextView orderSN;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    /**
     * Order id read from the arguments and the only input to the detail request; whatever value is
     * stored here, including null, is passed to getOrderDetail as is.
     */
    String orderId;

    /**
     * Wraps the id in a Bundle under ARG_ORDER_ID, the same key handleArguments reads back.
     */
    public static OrderDevelopMessageFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        OrderDevelopMessageFragment fragment = new OrderDevelopMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // There is no null check, so arguments must be non-null here or the getString call throws
        // a NullPointerException.
        orderId = arguments.getString(ARG_ORDER_ID);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_message_order_develop;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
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
                        String register = ResourcesFetcher.getString(R.string.format_register_time, orderInfo.getMemberRegisterTime());
                        // Only a non-empty avatar address is handed to Glide; otherwise the view
                        // keeps whatever image it already shows. Glide shows the default avatar
                        // both while loading and when loading fails.
                        if (orderInfo.getMemberAvatar() != null && !orderInfo.getMemberAvatar().isEmpty()){
                            Glide.with(userAvatar.getContext())
                                .load(orderInfo.getMemberAvatar())
                                .placeholder(R.mipmap.common_default_avatar)
                                .error(R.mipmap.common_default_avatar)
                                .dontAnimate()
                                .into(userAvatar);
                        }
                        customerName.setText(orderInfo.getMemberName());
                        registerTime.setText(register);
                        orderSN.setText(ResourcesFetcher.getString(R.string.format_order_sn, orderInfo.getOrderNo()));
                        SpannableString spannableString = new SpannableString(ResourcesFetcher.getString(R.string.format_member_order_price, String.valueOf(orderInfo.getAmount())));
                        // Red covers index 5 to the end and the size span covers index 5 alone, so
                        // for a 12-character text red spans 5 to 11 and resizing applies to 5
                        // only. The formatted text must be at least 6 characters long or setSpan
                        // throws.
                        spannableString.setSpan(DensityUtil.RedColorSpan, 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(DensityUtil.getAbsoluteSizeSpan(10), 5, 5 + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        orderPrice.setText(spannableString);
                        orderTime.setText(ResourcesFetcher.getString(R.string.format_member_order_time, orderInfo.getGmtCreate()));
                        SpannableString statusSpannable = new SpannableString(ResourcesFetcher.getString(R.string.format_order_status,
                                Common.getOrderStatus(orderInfo.getState())));
                        // Status text is gray when getState() returns 4 and red for every other
                        // state; as with the price, styling starts at index 5.
                        statusSpannable.setSpan(DensityUtil.getForegroundColorSpan(orderInfo.getState() == 4 ? R.color.colorGray_99 : R.color.colorRedText), 5, statusSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        orderStatus.setText(statusSpannable);

                    }
                });
    }
}
