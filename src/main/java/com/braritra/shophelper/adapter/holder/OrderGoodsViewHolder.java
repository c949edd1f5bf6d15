/*
 * Fills one product line of an order: the product image loaded by Glide, its spu and sku names,
 * its price and its quantity. The data comes from the OrderInfo's single item product. A tap
 * anywhere on the row is passed up as the order-clicked type, like the order header and footer
 * holders.
 */
package com.braritra.shophelper.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.model.bean.OrderItemProduct;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

@ContentView(R.layout.item_orderlist_goods)
public class OrderGoodsViewHolder extends BaseViewHolder<OrderInfo>{

    @BindView(R.id.list_item)
    LinearLayout listItem;

    @BindView(R.id.goodsImage)
    ImageView goodsImage;

    @BindView(R.id.goodsTitle)
    TextView goodsTitle;

    @BindView(R.id.goodsPrice)
    TextView goodsPrice;

    @BindView(R.id.goodsOption)
    TextView goodsOption;

    @BindView(R.id.goodsQuantity)
    TextView goodsQuantity;


    public OrderGoodsViewHolder(View view) {
        super(view);
    }

    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_ORDER_CLICKED);
    }

    /**
     * Unlike the other holders, bind needs a Context for Glide. getItemProduct must return a
     * non-null product, since its getters are called directly.
     */
    public void bind(OrderInfo orderInfo, Context context) {
        OrderItemProduct product = orderInfo.getItemProduct();
        // The default image is shown while the load runs and stays if it fails.
        Glide.with(context).load(product.getImgUrl())
                .placeholder(R.mipmap.common_default_product).error(R.mipmap.common_default_product).into(goodsImage);
        goodsTitle.setText(product.getSpuName());
        goodsPrice.setText(TransformUtil.getPriceString(product.getPrice()));
        goodsOption.setText(product.getSkuName());
        goodsQuantity.setText(ResourcesFetcher.getString(R.string.format_order_product_cnt, product.getCnt()));
    }

}
