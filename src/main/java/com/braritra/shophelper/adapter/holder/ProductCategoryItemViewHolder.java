/*
 * Shows a Category's title in one text view; unlike the other holders it has no click handler, so
 * taps on the row are not reported from here.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.Category;
import com.braritra.shophelper.utils.ContentView;

@ContentView(R.layout.item_category_list)
public class ProductCategoryItemViewHolder extends BaseViewHolder<Category> {
    @BindView(R.id.categoryText)
    TextView categoryText;

    public ProductCategoryItemViewHolder(View view) {
        super(view);
    }

    /**
     * Expects a non-null bean.
     */
    public void bind(Category bean) {
        categoryText.setText(bean.getTitle());
    }
}
