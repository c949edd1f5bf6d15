/*
 * Shows one inventory product as a cart row: title, SKU name, formatted price and a quantity
 * counter read from the shared ShoppingCart. Taps on the counter do not change the cart here. Each
 * tap posts a ShoppingCartChangeEvent with the action, the product and the adapter position on the
 * default EventBus, leaving the cart update to whatever subscribes to that event.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.widget.ShoppingCountView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.item_shoppingcart)
public class ShoppingCartViewHolder extends BaseViewHolder<InventoryProduct> {
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.amountView)
    ShoppingCountView amountView;
    @BindView(R.id.specText)
    TextView specText;
    @BindView(R.id.goodsInfo)
    RelativeLayout goodsInfo;

    public ShoppingCartViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final InventoryProduct inventoryProductData, final int position, boolean payloadsExists) {
        // On a partial rebind (payloads present) the text fields keep their values and only the
        // quantity and listener below are refreshed, so a count change does not redraw title and
        // price.
        if (!payloadsExists) {
            goodsTitle.setText(inventoryProductData.getSpuName());
            specText.setText(inventoryProductData.getSkuName());
            goodsPrice.setText(ResourcesFetcher.getString(R.string.format_order_price, TransformUtil.getPriceString(inventoryProductData.getPrice())));
        }
        // product key in the cart is "spuId" or "spuId:skuId"
        String pID=inventoryProductData.getSpuId();
        // With spuId 12 and skuId 3 the key is "12:3"; a product with no SKU id is looked up as
        // "12" alone, so the same SPU under two SKUs keeps two separate counts.
        if(inventoryProductData.getSkuId()!=null)
        {
            pID=pID+":"+inventoryProductData.getSkuId();
        }
        int amount = ShoppingCart.getInstance().getQuantityForProduct(pID);
        amountView.setShoppingCount(amount);
        // The listener is replaced on every bind, so a recycled holder reports its current item
        // and position rather than the ones it showed before. The shoppingCount argument is
        // ignored; the event carries only the action.
        amountView.setOnShoppingClickListener(new ShoppingCountView.ShoppingClickListener() {
            @Override
            public void onAddClick(int shoppingCount) {
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_INCREASE, inventoryProductData, position));
            }

            @Override
            public void onMinusClick(int shoppingCount) {
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_MINUS, inventoryProductData, position));
            }
        });

    }
}
