/*
 * A panel view that lists the contents of the ShoppingCart singleton, together with the member
 * name, in a RecyclerView. The constructor inflates the layout into the panel, binds the views,
 * builds the adapter and fills it from the cart. refreshPanel re-reads the cart, and notifyItem
 * rebinds or removes single rows. Tapping the clear text while the cart is not empty asks for
 * confirmation, and on confirm the panel only posts a ShoppingCartChangeEvent.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.ShoppingCartListAdapter;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.utils.Common;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartPanel extends FrameLayout {

    @BindView(R.id.cartItemRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.clearText)
    TextView clearText;

    public ShoppingCartListAdapter mAdapter;

    public ShoppingCartPanel(Context context) {
        this(context, null);
    }

    public ShoppingCartPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_prompt_shoppingcart, this);
        // inflate with this as root returns the panel itself, so the views are bound on this
        // panel. Binding must happen before initViews and refreshPanel, which both use the bound
        // views.
        ButterKnife.bind(view);
        initViews();
        refreshPanel();
    }

    private void initViews() {
        mAdapter = new ShoppingCartListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        customerName.setText(ShoppingCart.getInstance().getMemberName());
    }

    /**
     * This replaces the adapter's items with the cart's current list and rewrites the member name.
     * Call it whenever the cart changes as a whole.
     */
    public void refreshPanel() {
        ShoppingCart shoppingCart = ShoppingCart.getInstance();
        List<InventoryProduct> entities = shoppingCart.getShoppingList();
        customerName.setText(ShoppingCart.getInstance().getMemberName());
        mAdapter.setItems(entities);
    }

    /**
     * When isOnlyItemRefresh is true, the row is rebound with payload true. When it is false, the
     * row is removed from the adapter's own list, and position must be a valid index there. Rows
     * from position onward are rebound so their positions are current.
     */
    public void notifyItem(int position, boolean isOnlyItemRefresh) {
        if (isOnlyItemRefresh) {
            mAdapter.notifyItemChanged(position, true);
        } else {
            // The row leaves the adapter's list before notifyItemRemoved, so the count the
            // RecyclerView sees already matches the removal.
            mAdapter.mItems.remove(position);
            mAdapter.notifyItemRemoved(position);
            // The count passed here is the adapter's size after the removal.
            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
        }
    }

    /**
     * Only the adapter is emptied. This method makes no call into ShoppingCart.
     */
    public void clearItems() {
        mAdapter.clearItems();
    }

    @OnClick({R.id.clearText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearText:
                // On an empty cart the tap does nothing, and no dialog is shown.
                if (!ShoppingCart.getInstance().isEmpty()) {
                    clearShoppingCart();
                }
                break;
        }
    }


    private void clearShoppingCart() {
        // The prompt asks whether to clear the cart. The confirm button is labelled clear and the
        // other button cancel.
        IosConfirmDialog clearAlert = new IosConfirmDialog(getContext());
        clearAlert.setMessage("是否清空购物车？");
        clearAlert.setYesOnclickListener("清空", () -> {
            // The panel does not clear anything itself. Clearing is left to whoever handles
            // the CART_ACT_CLEAR ShoppingCartChangeEvent.
            EventBus.getDefault().post(new ShoppingCartChangeEvent(Common.CartAct.CART_ACT_CLEAR));
        });
        clearAlert.setNoOnclickListener("取消", null);
        clearAlert.show();
    }
}
