/*
 * Lists the goods of one order followed by a footer row, reusing the goods and footer holders from
 * the order list but with no header. setItem replaces the whole list from a single OrderInfo and
 * notifies RecyclerView itself; view type, layout and holder are then chosen from each row's
 * stored type. ITEM and FOOT use the same values, 2 and 3, as the multi-order adapter.
 */
package com.braritra.shophelper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.adapter.holder.OrderFooterViewHolder;
import com.braritra.shophelper.adapter.holder.OrderGoodsViewHolder;
import com.braritra.shophelper.model.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter<OrderInfo> {


    /**
     * 每一项的状态
     */
    private final int ITEM = 2;
    /**
     * 底部的状态
     */
    private final int FOOT = 3;

    /**
     * Passed only to goods-row binding.
     */
    private Context mContext;

    public OrderProductAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing null clears the list, so the view then shows no rows.
     */
    public void setItem(OrderInfo orderInfo) {
        mItems.clear();
        mItems.addAll(handleList(orderInfo));
        notifyDataSetChanged();
    }

    /**
     * Example: an order with two goods yields three rows: two copies tagged ITEM, each holding one
     * product, then one copy tagged FOOT. The order passed in is neither tagged nor stored itself,
     * and its goods list must be non-null.
     */
    private List<OrderInfo> handleList(OrderInfo orderInfo) {
        List<OrderInfo> temp;
        if (orderInfo == null) {
            temp = new ArrayList<>();
        } else {
            temp = new ArrayList<>();

            int size = orderInfo.getGoodsList().size();
            for (int j = 0; j < size; j++) {
                OrderInfo itemBean = OrderInfo.copyFromOrder(orderInfo, ITEM);
                itemBean.setItemProduct(orderInfo.getGoodsList().get(j));
                temp.add(itemBean);
            }

            OrderInfo footBean = OrderInfo.copyFromOrder(orderInfo, FOOT);
            temp.add(footBean);

        }
        return temp;
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than ITEM and FOOT map to 0, for which getViewLayoutId returns 0 and
        // createViewHolder returns null.
        int viewType = 0;
        switch (mItems.get(position).getType()) {
            case ITEM:
                viewType = ITEM;
                break;
            case FOOT:
                viewType = FOOT;
                break;
        }
        return viewType;
    }

    @Override
    public int getViewLayoutId(int viewType) {
        int layout = 0;
        switch (viewType) {
            case ITEM:
                layout = R.layout.item_orderlist_goods;
                break;
            case FOOT:
                layout = R.layout.item_orderlist_footer;
                break;
        }
        return layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        BaseViewHolder<OrderInfo> holder = null;
        switch (viewType) {
            case ITEM:
                holder = new OrderGoodsViewHolder(view);
                break;
            case FOOT:
                holder = new OrderFooterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, OrderInfo item, int position) {
        // Dispatch reads the row type again, and the instanceof checks skip binding when the
        // holder class does not match it.
        if (getItemViewType(position) == ITEM) {
            if (holder instanceof OrderGoodsViewHolder) {
                ((OrderGoodsViewHolder) holder).bind(item, mContext);
            }
        } else if (getItemViewType(position) == FOOT) {
            if (holder instanceof OrderFooterViewHolder) {
                ((OrderFooterViewHolder) holder).bind(item);
            }
        }
    }


}
