/*
 * Fills one product row of an inventory and links its quantity control and checkbox to shared
 * state. bind builds a key from the product's spu and sku ids, reads the quantity from the
 * ShoppingCart singleton or from the product itself, and restores the checked flag from
 * InventoryDetailActivity's static inventoryCheckArray. Checkbox taps write back into that map
 * under the same key. Plus and minus taps post a ShoppingCartChangeEvent on the default EventBus.
 */
package com.braritra.shophelper.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.activity.InventoryDetailActivity;
import com.braritra.shophelper.ui.widget.ShoppingCountView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.item_inventory_goods)
public class InventoryProductViewHolder extends BaseViewHolder<InventoryProduct> {

    @BindView(R.id.statusCheckbox)
    CheckBox inventoryCheckbox;
    @BindView(R.id.goodsImage)
    ImageView goodsImage;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.specText)
    TextView specText;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.CountView)
    ShoppingCountView CountView;

    public InventoryProductViewHolder(View view) {
        super(view);
    }

    /**
     * position is the value passed to this call; it is captured in the listeners below and carried
     * by every cart event they post.
     */
    public void bind(final InventoryProduct inventoryProductData, final int position, boolean payloadsExists) {
        // Image, title, spec and price are only filled in when payloadsExists is false
        if (!payloadsExists) {
            Glide.with(goodsImage.getContext())
                    .load(inventoryProductData.getPic())
                    .placeholder(R.mipmap.common_default_product)
                    .error(R.mipmap.common_default_product)
                    .into(goodsImage);

            goodsTitle.setText(inventoryProductData.getSpuName());
            specText.setText(inventoryProductData.getSkuName());

            SpannableString priceText = new SpannableString(ResourcesFetcher.getString(R.string.format_order_price,
                    TransformUtil.getPriceString(inventoryProductData.getPrice())));

            // Shrinks only index 0 of the formatted price, its first character, to size 10.
            priceText.setSpan(DensityUtil.getAbsoluteSizeSpan(10), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            goodsPrice.setText(priceText);
        }

        // The key is the spu id alone, or the spu id, a colon and the sku id when a sku id exists;
        // spu A1 with sku B2 gives A1:B2. The same key drives the cart lookup, the checkbox tag
        // and the check map.
        String key = inventoryProductData.getSpuId();
        if (inventoryProductData.getSkuId() != null) {
            key = key + ":" + inventoryProductData.getSkuId();
        }

        int quantity = ShoppingCart.getInstance().getQuantityForProduct(key);

        // The live cart quantity is shown only when the product belongs to the cart ShoppingCart
        // currently holds; otherwise the product's own count is displayed.
        if (inventoryProductData.getCartId().equals(ShoppingCart.getInstance().getCartId())) {
            CountView.setShoppingCount(quantity);
        } else {
            CountView.setShoppingCount(inventoryProductData.getCnt());
        }

        inventoryCheckbox.setTag(key);
        // A key missing from the map shows as unchecked, so a recycled checkbox does not keep the
        // previous row's tick.
        if (InventoryDetailActivity.inventoryCheckArray.get(key) != null) {
            inventoryCheckbox.setChecked(InventoryDetailActivity.inventoryCheckArray.get(key));
        } else {
            inventoryCheckbox.setChecked(false);
        }

        final String finalKey = key;
        // Reassigned on every bind so the listener writes under this row's key. setChecked above
        // does not fire an OnClickListener, so the map changes only on a user tap.
        inventoryCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inventoryCheckbox.isChecked()) {
                    InventoryDetailActivity.inventoryCheckArray.put(finalKey, true);
                } else {
                    InventoryDetailActivity.inventoryCheckArray.put(finalKey, false);
                }
            }
        });

        // Both callbacks ignore the shoppingCount argument and post the product together with the
        // bind-time position.
        CountView.setOnShoppingClickListener(new ShoppingCountView.ShoppingClickListener() {
            @Override
            public void onAddClick(int shoppingCount) {
                // The cart is not changed here; only the event is posted.
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_INCREASE,
                        inventoryProductData, position));
            }

            @Override
            public void onMinusClick(int shoppingCount) {
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_MINUS,
                        inventoryProductData, position));
            }
        });

    }

}
