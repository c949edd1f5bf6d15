/*
 * Backs a ListView with a private copy of the categories. setItems replaces the copy and
 * refreshes. getView inflates a row only when no recycled view is offered, keeps a
 * ProductCategoryItemViewHolder in the view's tag, and binds the category at that position. Item
 * ids are just the positions.
 */
package com.braritra.shophelper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.holder.ProductCategoryItemViewHolder;
import com.braritra.shophelper.model.bean.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目菜单列表，单选，选中行由item_category_list的背景显示
 */
public class ProductCategoryAdapter extends BaseAdapter {
    private List<Category> mCategories = new ArrayList<>();

    // 复制一份，调用方之后改动自己的列表不影响这里
    public void setItems(List<Category> categories) {
        // Clears and refills in place. A null argument throws NullPointerException from addAll
        // after the old items are already cleared.
        mCategories.clear();
        mCategories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public Category getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a different category after setItems reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategoryItemViewHolder holder;
        // A recycled row already carries its holder in the tag. Inflation and view lookup
        // therefore happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
            holder = new ProductCategoryItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductCategoryItemViewHolder) convertView.getTag();
        }
        // Binding always runs, because a recycled row may still show another category.
        holder.bind(getItem(position));
        return convertView;
    }
}
