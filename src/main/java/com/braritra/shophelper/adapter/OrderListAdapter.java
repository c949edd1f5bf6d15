/*
 * Flattens each OrderInfo into a run of rows: a header row, one goods row per entry of its goods
 * list, and a footer row, all kept as OrderInfo objects in the shared item list. Each row's stored
 * type picks its view type, which in turn picks the layout and holder class, and binding
 * dispatches again on that type. setItems and addItems run the flattening before storing, and
 * neither calls a notify method here.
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
import com.braritra.shophelper.adapter.holder.OrderHeaderViewHolder;
import com.braritra.shophelper.model.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter<OrderInfo> {
    /**
     * 头部状态
     */
    private final int HEAD = 1;
    /**
     * 每一项的状态
     */
    private final int ITEM = 2;
    /**
     * 底部的状态
     */
    private final int FOOT = 3;

    /**
     * Held only to pass to goods-row binding.
     */
    private Context mContext;

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void setItems(List<OrderInfo> items) {
        mItems.clear();
        mItems.addAll(handleList(items));
    }

    @Override
    public void addItems(List<OrderInfo> items) {
        mItems.addAll(handleList(items));
    }

    /**
     * Example: order A with three goods and order B with one yield A-head, three A-goods, A-foot,
     * B-head, B-goods, B-foot, eight rows in all. Null or empty input returns an empty list.
     */
    private List<OrderInfo> handleList(List<OrderInfo> orderInfoList) {
        List<OrderInfo> temp;
        if (orderInfoList == null || orderInfoList.size() == 0) {
            temp = new ArrayList<>();
        } else {
            temp = new ArrayList<>();
            for (int i = 0; i < orderInfoList.size(); i++) {
                OrderInfo headBean = orderInfoList.get(i);
                // The incoming order object itself is tagged HEAD and reused as the header row, so
                // the caller's objects are changed.
                headBean.setType(HEAD);
                temp.add(headBean);

                // Each order's goods list is read with no null check, so it must be non-null; an
                // empty one puts the footer directly after the header.
                int size = headBean.getGoodsList().size();
                for (int j = 0; j < size; j++) {
                    // A separate copy is made for every goods entry, and each copy is tagged ITEM
                    // and set to its own product.
                    OrderInfo itemBean = OrderInfo.copyFromOrder(headBean, ITEM);
                    itemBean.setItemProduct(headBean.getGoodsList().get(j));
                    temp.add(itemBean);
                }

                OrderInfo footBean = OrderInfo.copyFromOrder(headBean, FOOT);
                temp.add(footBean);
            }
        }
        return temp;
    }

    @Override
    public int getItemViewType(int position) {
        // Any stored type other than the three constants falls through to 0, which getViewLayoutId
        // maps to layout 0 and createViewHolder maps to a header holder.
        int viewType = 0;
        switch (mItems.get(position).getType()) {
            case HEAD:
                viewType = HEAD;
                break;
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
            case HEAD:
                layout = R.layout.item_orderlist_header;
                break;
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
        BaseViewHolder<OrderInfo> holder;
        switch (viewType) {
            case HEAD:
                holder = new OrderHeaderViewHolder(view);
                break;
            case ITEM:
                holder = new OrderGoodsViewHolder(view);
                break;
            case FOOT:
                holder = new OrderFooterViewHolder(view);
                break;
            default:
                holder = new OrderHeaderViewHolder(view);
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
        // The type is read again from the row, and each instanceof guard skips binding if the
        // holder's class does not match that type.
        if (getItemViewType(position) == HEAD) {
            if (holder instanceof OrderHeaderViewHolder) {
                ((OrderHeaderViewHolder) holder).bind(item);
            }
        } else if (getItemViewType(position) == ITEM) {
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
