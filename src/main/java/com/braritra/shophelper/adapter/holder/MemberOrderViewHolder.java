/*
 * Fills one member-order row and reports taps on it. bind formats the serial number, amount,
 * creation time and status through string resources. It then styles parts of the amount and status
 * text with spans that start at index 5.
 */
package com.braritra.shophelper.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.MemberOrder;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;

@ContentView(R.layout.item_memberorder)
public class MemberOrderViewHolder extends BaseViewHolder<MemberOrder> {

    @BindView(R.id.orderSN)
    TextView orderSN;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.orderStatus)
    TextView orderStatus;

    public MemberOrderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final MemberOrder memberOrder) {

        orderSN.setText(ResourcesFetcher.getString(R.string.format_order_sn, memberOrder.getOrderSN()));

        SpannableString price = new SpannableString(ResourcesFetcher.getString(R.string.format_member_order_price,
                String.valueOf(memberOrder.getAmount())));
        // Both spans start at index 5, so the format must put five characters before the amount.
        // Red runs from there to the end, while the size-10 span covers index 5 only; an
        // 11-character price text is red at indices 5 to 10.
        price.setSpan(DensityUtil.RedColorSpan,
                5, price.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        price.setSpan(DensityUtil.getAbsoluteSizeSpan(10),
                5, 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        orderPrice.setText(price);
        orderTime.setText(ResourcesFetcher.getString(R.string.format_member_order_time,
                memberOrder.getGmtCreate()));

        SpannableString status = new SpannableString(ResourcesFetcher.getString(R.string.format_order_status,
                Common.getOrderStatus(memberOrder.getState())));
        // Status text from index 5 is grey when the state is 4 and red for any other state.
        status.setSpan(DensityUtil.getForegroundColorSpan(
                (memberOrder.getState() == 4) ? R.color.colorGray_99 : R.color.colorRedText),
                5, status.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        orderStatus.setText(status);
    }

    /**
     * A row tap sends the member-order click code.
     */
    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_MEMBER_ORDER_CLICKED);
    }

}
