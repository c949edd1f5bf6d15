/*
 * Fills one row of a commission list: order id, order time, order amount, the push amount and a
 * selection checkbox. Both amounts are formatted from string resources and styled with spans from
 * index 5. The checkbox state is kept per order id in the static financeCheckArray of
 * FinanceCheckDetailActivity rather than in the view. So each bind restores it from that map and
 * each click writes back to it.
 */
package com.braritra.shophelper.adapter.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.PushMoney;
import com.braritra.shophelper.ui.activity.FinanceCheckDetailActivity;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;

public class PushMoneyViewHolder extends BaseViewHolder<PushMoney> {
    @BindView(R.id.list_item)
    LinearLayout listItem;

    @BindView(R.id.orderSn)
    TextView orderSn;

    @BindView(R.id.orderTime)
    TextView orderTime;

    @BindView(R.id.orderMoney)
    TextView orderMoney;

    @BindView(R.id.orderCheckbox)
    CheckBox orderCheckbox;

    @BindView(R.id.orderPush)
    TextView orderPush;

    public PushMoneyViewHolder(View view) {
        super(view);
    }

    public void bind(PushMoney bean) {
        orderSn.setText(String.valueOf(bean.getOrderId()));
        orderTime.setText(bean.getOrderTime());

        SpannableString spannableString = new SpannableString(
                ResourcesFetcher.getString(R.string.format_finance_amount, bean.getOrderAmount()));
        // Colours from index 5 to the end. setSpan throws if the formatted text is shorter than 6
        // characters.
        spannableString.setSpan(DensityUtil.getForegroundColorSpan(R.color.colorGray_33), 5, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the character at index 5 gets the size span, on top of the colour span.
        spannableString.setSpan(DensityUtil.getAbsoluteSizeSpan(12), 5, 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderMoney.setText(spannableString);

        SpannableString pushSpannable = new SpannableString(
                ResourcesFetcher.getString(R.string.format_push_money, bean.getOrderBenifit()));
        // Same rule as the amount: the formatted push text must be at least 6 characters.
        pushSpannable.setSpan(DensityUtil.getForegroundColorSpan(R.color.colorRedText), 5, pushSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pushSpannable.setSpan(DensityUtil.getAbsoluteSizeSpan(12), 5, 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderPush.setText(pushSpannable);

        // Final so the click lambda can capture it; each bind installs a new lambda with this
        // row's id.
        final int orderId = bean.getOrderId();
        orderCheckbox.setTag(orderId);
        // No entry for this id shows the box unchecked; checking for null first keeps a null from
        // being unboxed in setChecked.
        if (FinanceCheckDetailActivity.financeCheckArray.get(orderId) != null) {
            orderCheckbox.setChecked(FinanceCheckDetailActivity.financeCheckArray.get(orderId));
        } else {
            // Set explicitly so the box never keeps the state from an earlier bind.
            orderCheckbox.setChecked(false);
        }
        orderCheckbox.setOnClickListener((v) -> {
            // The CheckBox toggles before the listener runs, so isChecked already gives the new
            // state.
            if (orderCheckbox.isChecked()) {
                FinanceCheckDetailActivity.financeCheckArray.put(orderId, true);
            } else {
                FinanceCheckDetailActivity.financeCheckArray.put(orderId, false);
            }
        });
    }
}
