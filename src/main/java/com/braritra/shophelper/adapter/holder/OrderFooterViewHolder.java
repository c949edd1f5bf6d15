/*
 * Fills the footer row of one order with its item count and its total amount, each inserted into a
 * format string resource. A tap on the row is passed up through notifyItemAction as the
 * order-clicked type, the same type the order header and goods holders send.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

@ContentView(R.layout.item_orderlist_footer)
public class OrderFooterViewHolder extends BaseViewHolder<OrderInfo>{

    @BindView(R.id.list_item)
    LinearLayout listItem;

    @BindView(R.id.goodsKindCount)
    TextView goodsKindCount;

    @BindView(R.id.goodsPriceCount)
    TextView goodsPriceCount;


    public OrderFooterViewHolder(View view) {
        super(view);
    }

    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_ORDER_CLICKED);
    }

    public void bind(OrderInfo orderInfo) {
        goodsKindCount.setText(ResourcesFetcher.getString(R.string.format_goods_count, orderInfo.getCnt()));
        // The amount is turned into text by TransformUtil.getPriceString before it reaches the
        // format string.
        goodsPriceCount.setText(ResourcesFetcher.getString(R.string.format_order_price,
                TransformUtil.getPriceString(orderInfo.getAmount())));
    }

}
