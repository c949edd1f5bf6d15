/*
 * Lists product search results in a RecyclerView, showing each product's image, title and price.
 * Products with no SKUs get an inline counter whose plus and minus taps post cart-change events on
 * the EventBus. Products with SKUs get a button that opens one shared spec dialog, built once in
 * the constructor. That dialog stores the clicked product in selectedSpus, reuses a single
 * PropertyItemAdapter for its options and posts an update event with the chosen SKU and amount
 * when confirmed.
 */
package com.braritra.shophelper.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.braritra.shophelper.R;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.bean.Spus;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.widget.AmountView;
import com.braritra.shophelper.ui.widget.ShoppingCountView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductSearchItemAdapter extends RecyclerView.Adapter<ProductSearchItemAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter: setItems clears it and copies the given items in, so later changes to
     * the caller's list don't show until setItems is called again.
     */
    private List<Spus> mList;
    private Context mContext;

    /**
     * Created lazily by showProductAttrPrompt on the first spec-button tap and reused after that.
     */
    private Dialog mProductAttrPrompt;
    private View promptProductAttrView;
    private AmountView attrAmount;
    private PropertyItemAdapter propertyItemAdapter;
    /**
     * Tracks the dialog's AmountView through its change listener and is the quantity sent on
     * confirm. Starts at 1.
     */
    private int productAmount = 1;
    private Button attrAddButton;
    /**
     * The product whose spec button was tapped last. The confirm handler reads it, so it must be
     * set before the dialog is shown.
     */
    private Spus selectedSpus;
    private View mAnimTargetView;

    public ProductSearchItemAdapter(Activity context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        initProductAttr();
    }

    /**
     * Works at any time after construction, because the constructor has already built attrAmount.
     */
    public void setAmount(int amount) {
        attrAmount.setAmount(amount);
    }

    public void setCartActString(String act) {
        attrAddButton.setText(act);
    }

    public void setAnimTargetView(View animTargetView) {
        this.mAnimTargetView = animTargetView;
    }

    public void setItems(List<Spus> items) {
        this.mList.clear();
        this.mList.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public ProductSearchItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view, so no parent layout params are applied to the row's root.
        return new ItemViewHolder(View.inflate(mContext, R.layout.item_categorydetail, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Spus spus = mList.get(position);
        Glide.with(mContext).load(spus.getImg()).placeholder(R.mipmap.common_default_product).error(R.mipmap.common_default_product).into(holder.goodsImage);
        holder.goodsTitle.setText(spus.getName());

        String price = TransformUtil.getPriceString(spus.getFinalPrice());
        SpannableString priceStr = new SpannableString(ResourcesFetcher.getString(R.string.format_order_price, price));
        // Shrinks only the first character of the formatted price (span 0 to 1) to the smaller
        // size.
        priceStr.setSpan(DensityUtil.getAbsoluteSizeSpan(10), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.goodsPrice.setText(priceStr);

        // A null or empty SKU list counts as a single-spec product and shows the counter. Any SKUs
        // show the choose-spec button instead.
        if (spus.getSkus() == null || spus.getSkus().size() < 1) {
            holder.CountView.setVisibility(View.VISIBLE);
            holder.CountView.setAnimTargetView(mAnimTargetView);
            holder.chooseSpec.setVisibility(View.GONE);
        } else {
            holder.CountView.setVisibility(View.GONE);
            holder.chooseSpec.setVisibility(View.VISIBLE);
            holder.chooseSpec.setOnClickListener(v->{
                selectedSpus = spus;
                // Loads this product's SKUs into the shared option list before reading the
                // selected SKU below.
                propertyItemAdapter.setItems(selectedSpus.getId(), spus.getSkus());
                // Cart quantities for SKU items are keyed as spuId:skuId, for example 42 and 7
                // give "42:7". A result of 0 means the item isn't in the cart, and the dialog then
                // starts at 1.
                int amount = ShoppingCart.getInstance().getQuantityForProduct(selectedSpus.getId() + ":" +propertyItemAdapter.getSelectSkuId());
                attrAmount.setAmount(amount == 0 ? 1 : amount);
                showProductAttrPrompt();
            });
        }

        // Without SKUs the cart is looked up by the product id alone, which matches the key the
        // counter's events refer to.
        int goodsNum = ShoppingCart.getInstance().getQuantityForProduct(spus.getId());
        InventoryProduct inventoryProduct = InventoryProduct.initWithSpus(spus);
        holder.CountView.setShoppingCount(goodsNum);
        holder.CountView.setOnShoppingClickListener(new ShoppingCountView.ShoppingClickListener() {
            @Override
            public void onAddClick(int currNumber) {
                // The add animation runs only when the cart already has an id.
                holder.CountView.setmIsShowAnimator(ShoppingCart.getInstance().getCartId() != null);
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_INCREASE, inventoryProduct));
            }

            @Override
            public void onMinusClick(int currNumber) {
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_MINUS, inventoryProduct));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void initProductAttr() {
        promptProductAttrView = View.inflate(mContext, R.layout.view_prompt_choose_spec, null);
        attrAddButton = (Button) promptProductAttrView.findViewById(R.id.confirmButton);
        attrAmount = (AmountView) promptProductAttrView.findViewById(R.id.goodsAmount);
        ImageView attrClose = (ImageView) promptProductAttrView.findViewById(R.id.closeImage);
        RecyclerView specRecycleView =(RecyclerView) promptProductAttrView.findViewById(R.id.specRecycleView);
        // Only reachable after the dialog has been shown, so mProductAttrPrompt is set by then.
        attrClose.setOnClickListener(v -> mProductAttrPrompt.dismiss());

        propertyItemAdapter = new PropertyItemAdapter(mContext);
        specRecycleView.setAdapter(propertyItemAdapter);
        specRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        attrAmount.setOnAmountChangeListener((view, amount)-> productAmount = amount);

        attrAddButton.setOnClickListener(v -> {
            // A null selected SKU id means not every attribute is chosen. A toast is shown and the
            // dialog stays open.
            if (propertyItemAdapter.getSelectSkuId() != null) {
                InventoryProduct product = InventoryProduct.initWithSpus(selectedSpus);
                product.setSkuId(propertyItemAdapter.getSelectSkuId());
                product.setSkuName(propertyItemAdapter.getSelectSkuName());
                // A SKU price of 0.0 keeps the product's own price. Any other price is scaled by
                // 100, so 12.5 becomes 1250.0.
                if (propertyItemAdapter.getSelectSkuPrice() != 0.0) {
                    product.setPrice(propertyItemAdapter.getSelectSkuPrice() * 100.0);
                }
                // Unlike the counter's increase and minus events, this sends an explicit quantity
                // with the update action.
                EventBus.getDefault().post(new ShoppingCartChangeEvent(productAmount, Common.CartAct.CART_ACT_UPDATE, product));
                mProductAttrPrompt.dismiss();
            } else {
                DialogUIUtils.showToast("商品属性选择不全");
            }
        });
    }

    private void showProductAttrPrompt() {
        // The first call builds the dialog around the pre-inflated view and applies the window
        // setup once. Later calls just re-show the same instance.
        if (mProductAttrPrompt == null) {
            BuildBean bb = DialogUIUtils.showCustomAlert(mContext, promptProductAttrView, Gravity.CENTER);
            mProductAttrPrompt = bb.show();
            DensityUtil.initPromptWindow(mProductAttrPrompt);
        } else {
            mProductAttrPrompt.show();
        }
    }

    /**
     * Caches the row's child views so binding doesn't repeat findViewById lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView goodsTitle;
        TextView goodsPrice;
        Button chooseSpec;
        ShoppingCountView CountView;

        ItemViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.goodsImage);
            goodsTitle = (TextView) itemView.findViewById(R.id.goodsTitle);
            goodsPrice = (TextView) itemView.findViewById(R.id.goodsPrice);
            chooseSpec = (Button) itemView.findViewById(R.id.chooseSpec);
            CountView = (ShoppingCountView) itemView.findViewById(R.id.CountView);
        }
    }
}
