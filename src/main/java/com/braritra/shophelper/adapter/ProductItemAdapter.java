/*
 * Shows categories as pinned section headers, each followed by its product rows, and turns row
 * taps into cart-change events posted on EventBus. A product with a non-empty sku list gets a spec
 * button instead of a counter. That button opens one shared dialog that the constructor builds,
 * and it stores the tapped product in selectedSpus for the dialog's confirm button to read.
 * Counter rows post increase or minus events that carry the row's flat list position. setItems
 * must run before rows can appear, because a null category list gives zero sections.
 */
package com.braritra.shophelper.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.braritra.shophelper.model.bean.Category;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.bean.Spus;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.widget.AmountView;
import com.braritra.shophelper.ui.widget.ShoppingCountView;
import com.braritra.shophelper.utils.CollectionUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class ProductItemAdapter extends SectionedBaseAdapter {
    /**
     * Holds the dialog's last amount, as set by the AmountView listener; it starts at 1 and is
     * posted as the quantity when a sku is confirmed.
     */
    private int productAmount = 1;
    private Context mContext;
    /**
     * Set by a row's spec button just before the dialog opens; the confirm handler builds the cart
     * product from it.
     */
    private Spus selectedSpus;
    private LayoutInflater inflater;
    private View mAnimTargetView;
    private List<Category> mCategories;
    private View promptProductAttrView;
    private Button attrAddButton;
    private AmountView attrAmount;
    /**
     * Stays null until the dialog is first shown; the close and confirm handlers dismiss it, and
     * both can only be tapped once it exists.
     */
    private Dialog mProductAttrPrompt;
    private PropertyItemAdapter propertyItemAdapter;

    public ProductItemAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        initProductAttr();
    }

    /**
     * 设置默认数量值
     */
    public void setAmount(int amount) {
        // Works on the dialog's counter, which initProductAttr creates in the constructor, so this
        // can be called at any time after construction.
        attrAmount.setAmount(amount);
    }

    public void setCartActString(String actString) {
        attrAddButton.setText(actString);
    }

    public void setAnimTargetView(View animTargetView) {
        mAnimTargetView = animTargetView;
    }

    public void setItems(List<Category> categories) {
        mCategories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Spus getItem(int section, int position) {
        // Unlike getSectionCount, this reads mCategories with no null check, so it relies on the
        // list having been set and the section being in range.
        List<Spus> products = mCategories.get(section).getSpusList();
        return products.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids restart at zero in each section, so two rows in different sections can share an id.
        return position;
    }

    @Override
    public int getSectionCount() {
        return mCategories != null ? mCategories.size() : 0;
    }

    @Override
    public int getCountForSection(int section) {
        if (mCategories != null) {
            List<Spus> products = mCategories.get(section).getSpusList();
            // A product list that CollectionUtil.isEmpty reports as empty gives the section zero
            // rows, but its header is still counted.
            if (!CollectionUtil.isEmpty(products)) {
                return products.size();
            }
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_categorydetail, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Works out the row's index in the flat list, where each section header takes one slot.
        // For example, if section 0 has 3 products, then section 1, position 0 gives 0 + 1 + (3 +
        // 1) = 5, because header 0 is at 0, its items at 1 to 3, and header 1 at 4.
        int realPos = position + 1;
        for (int i = 0; i < section; i++)
            realPos += getCountForSection(i) + 1;
        final int finalRealPos = realPos;

        final Spus spus = getItem(section, position);
        Glide.with(mContext)
                .load(spus.getImg())
                .placeholder(R.mipmap.common_default_product)
                .error(R.mipmap.common_default_product)
                .into(holder.goodsImage);
        holder.goodsTitle.setText(spus.getName());
        String priceString = TransformUtil.getPriceString(spus.getFinalPrice()); // 商品价格
        SpannableString price = new SpannableString(ResourcesFetcher.getString(R.string.format_order_price, priceString));
        // 价格符号
        price.setSpan(DensityUtil.getAbsoluteSizeSpan(10), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.goodsPrice.setText(price);
        // Any non-empty sku list hides the counter; the quantity then has to be chosen in the
        // dialog.
        if (spus.getSkus() != null && spus.getSkus().size() >= 1) {
            holder.CountView.setVisibility(View.GONE);
            holder.chooseSpec.setVisibility(View.VISIBLE);
            // The dialog is shared, so the product, its sku list and the starting amount are all
            // loaded again on each tap before it is shown.
            holder.chooseSpec.setOnClickListener(v -> {
                selectedSpus = spus;
                propertyItemAdapter.setItems(selectedSpus.getId(), spus.getSkus());
                // Sku quantities in the cart are keyed as product id, a colon, then sku id; a
                // quantity of zero shows as 1 so the dialog never starts at zero.
                int quantity = ShoppingCart.getInstance().getQuantityForProduct(selectedSpus.getId() + ":" + propertyItemAdapter.getSelectSkuId());
                attrAmount.setAmount(quantity == 0 ? 1 : quantity);
                showProductAttrPrompt();
            });
        } else {
            holder.CountView.setVisibility(View.VISIBLE);
            holder.CountView.setAnimTargetView(mAnimTargetView);
            holder.chooseSpec.setVisibility(View.GONE);
        }
        // This looks up the plain product id, which is the key counter rows use; spec rows hide
        // the counter, so for them this value is not seen.
        int quantity = ShoppingCart.getInstance().getQuantityForProduct(spus.getId());
        final InventoryProduct inventoryProduct = InventoryProduct.initWithSpus(spus);
        holder.CountView.setShoppingCount(quantity);
        holder.CountView.setOnShoppingClickListener(new ShoppingCountView.ShoppingClickListener() {
            @Override
            public void onAddClick(int num) {
                // The add animation plays only when the cart already has an id.
                holder.CountView.setmIsShowAnimator(ShoppingCart.getInstance().getCartId() != null);
                // finalRealPos lets whoever handles the event find the matching row in the flat
                // list.
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_INCREASE, inventoryProduct, finalRealPos));
            }

            @Override
            public void onMinusClick(int num) {
                EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_MINUS, inventoryProduct, finalRealPos));
            }
        });
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_product_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header title comes straight from the category at this section, so this also needs
        // mCategories to be set.
        Category productCategory = mCategories.get(section);
        holder.titleTxt.setText(productCategory.getTitle());
        return convertView;
    }

    /**
     * Builds the dialog's views once; every spec row reuses them, so their state is reset in the
     * spec click handler before each show.
     */
    private void initProductAttr() {
        promptProductAttrView = View.inflate(mContext, R.layout.view_prompt_choose_spec, null);
        attrAddButton = (Button) promptProductAttrView.findViewById(R.id.confirmButton);
        attrAmount = (AmountView) promptProductAttrView.findViewById(R.id.goodsAmount);
        ImageView attrClose = (ImageView) promptProductAttrView.findViewById(R.id.closeImage);
        RecyclerView specRecycleView = (RecyclerView) promptProductAttrView.findViewById(R.id.specRecycleView);
        attrClose.setOnClickListener(v -> mProductAttrPrompt.dismiss());
        propertyItemAdapter = new PropertyItemAdapter(mContext);
        specRecycleView.setAdapter(propertyItemAdapter);
        specRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        attrAmount.setOnAmountChangeListener((view, amount) -> productAmount = amount);
        attrAddButton.setOnClickListener(v -> {
            // If no sku is selected, nothing is posted and the dialog stays open with a toast.
            if (propertyItemAdapter.getSelectSkuId() != null) {
                InventoryProduct product = InventoryProduct.initWithSpus(selectedSpus);
                product.setSkuId(propertyItemAdapter.getSelectSkuId());
                product.setSkuName(propertyItemAdapter.getSelectSkuName());
                // A sku price of zero keeps the price copied from the product; otherwise the sku
                // price is multiplied by 100, so 12 becomes 1200.
                if (propertyItemAdapter.getSelectSkuPrice() != 0) {
                    product.setPrice(propertyItemAdapter.getSelectSkuPrice() * 100);
                }
                // Unlike the row counters, which add or remove one, this sets the amount from the
                // dialog.
                EventBus.getDefault().post(new ShoppingCartChangeEvent(productAmount, Common.CartAct.CART_ACT_UPDATE, product));
                mProductAttrPrompt.dismiss();
            } else
                DialogUIUtils.showToast("商品属性选择不全");
        });
    }

    /**
     * 显示商品属性选择窗
     */
    private void showProductAttrPrompt() {
        // The dialog is created on first use, and later taps just show it again; initPromptWindow
        // is applied only when it is created.
        if (mProductAttrPrompt == null) {
            BuildBean buildBean = DialogUIUtils.showCustomAlert(mContext, promptProductAttrView, Gravity.CENTER);
            // Focus is cleared on both paths before showing, so the content view does not open
            // with a focused child.
            promptProductAttrView.clearFocus();
            mProductAttrPrompt = buildBean.show();
            DensityUtil.initPromptWindow(mProductAttrPrompt);
        } else {
            promptProductAttrView.clearFocus();
            mProductAttrPrompt.show();
        }
    }

    /**
     * Caches the row's child views in the view tag so that recycled rows skip the findViewById
     * lookups.
     */
    private static class ItemViewHolder {
        ImageView goodsImage;
        TextView goodsTitle;
        TextView goodsPrice;
        Button chooseSpec;
        ShoppingCountView CountView;

        ItemViewHolder(View v) {
            goodsImage = (ImageView) v.findViewById(R.id.goodsImage);
            goodsTitle = (TextView) v.findViewById(R.id.goodsTitle);
            goodsPrice = (TextView) v.findViewById(R.id.goodsPrice);
            chooseSpec = (Button) v.findViewById(R.id.chooseSpec);
            CountView = (ShoppingCountView) v.findViewById(R.id.CountView);
        }
    }

    /**
     * Holds the section title view for recycled header views.
     */
    private static class HeaderViewHolder {
        TextView titleTxt;

        HeaderViewHolder(View p) {
            titleTxt = (TextView) p.findViewById(R.id.txt_title);
        }
    }
}
