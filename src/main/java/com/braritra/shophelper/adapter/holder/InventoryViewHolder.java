/*
 * Fills one inventory row and reports two kinds of taps. bind shows the member name, serial number
 * and creation time, and builds a summary of item count and total price with the price coloured
 * red. It enables the activate button only for an inactive inventory. onViewClick tells a row tap
 * apart from a button tap by view id.
 */
package com.braritra.shophelper.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.Inventory;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.TransformUtil;

@ContentView(R.layout.item_inventory)
public class InventoryViewHolder extends BaseViewHolder<Inventory> {

    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.inventoryTime)
    TextView inventoryTime;
    @BindView(R.id.activeButton)
    public Button activeButton;
    @BindView(R.id.list_item)
    RelativeLayout listItem;
    @BindView(R.id.inventorySn)
    TextView inventorySn;
    @BindView(R.id.summaryText)
    TextView summaryText;

    public InventoryViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final Inventory inventory) {
        customerName.setText(inventory.getMemberName());
        inventorySn.setText(inventory.getSn());
        inventoryTime.setText(inventory.getGmtCreate());

        int goodCount = inventory.getCnt();
        String prices = TransformUtil.getPriceString(inventory.getPrice());

        SpannableString summary = new SpannableString(ResourcesFetcher.getString(R.string.format_inventory_summary,
                goodCount, prices));

        // The red span ends one character before the end and starts the price's length earlier, so
        // the formatted summary must end with the price plus one trailing character; a
        // 20-character summary with price 12.50 colours indices 14 to 18.
        summary.setSpan(DensityUtil.RedColorSpan, summary.length() - prices.length() - 1,
                summary.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        summaryText.setText(summary);

        // Inactive inventories get an enabled activate action; active ones show a disabled
        // already-active label, so the action cannot be sent again.
        if (inventory.getState() == Common.InventoryState.IN_ACTIVE) {
            activeButton.setEnabled(true);
            activeButton.setText(ResourcesFetcher.getString(R.string.action_active));
        } else if (inventory.getState() == Common.InventoryState.ACTIVE) {
            activeButton.setEnabled(false);
            activeButton.setText(ResourcesFetcher.getString(R.string.text_active_already));
        }
    }

    @OnClick({R.id.list_item, R.id.activeButton})
    public void onViewClick(View view) {
        // Both views share this handler, and the view id decides which click code is sent.
        switch (view.getId()) {
            case R.id.list_item:
                notifyItemAction(Common.ClickType.CLICK_TYPE_INVENTORY_CLICKED);
                break;
            case R.id.activeButton:
                notifyItemAction(Common.ClickType.CLICK_TYPE_INVENTORY_ACTIVE_CLICKED);
                break;
        }
    }

}
