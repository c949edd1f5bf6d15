/*
 * Shows a paged list of orders, optionally limited to one state given at creation. loadData
 * requests the page after lastId, reports the start through onStartRequest and passes the result
 * to onFinishRequest with a next-page flag; errors go to onResponseError. lastId, refreshType and
 * these callbacks come from BaseListFragment. refreshPage clears lastId before loading, and any
 * OrderStatusChangeEvent posted on EventBus triggers such a refresh. Tapping an item opens
 * OrderDetailActivity for that order.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.OrderListAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.model.bean.OrderListData;
import com.braritra.shophelper.model.event.OrderStatusChangeEvent;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.OrderDetailActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseListFragment<OrderInfo> {

    public static final String ARG_STATE_TYPE = "stateType";
    /**
     * State filter taken from the arguments; it stays 0 when no arguments are given, and loadData
     * treats 0 as no filter.
     */
    private int orderState;

    public static OrderListFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt(ARG_STATE_TYPE, state);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            orderState = arguments.getInt(ARG_STATE_TYPE);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected BaseAdapter<OrderInfo> getAdapter() {
        return new OrderListAdapter(getContext());
    }

    @Override
    protected void refreshPage() {
        // Nulling lastId makes the next request start from the first page instead of continuing
        // after the last loaded item.
        lastId = null;
        loadData();
    }

    @Override
    protected void loadData() {
        // An orderState of 0 sends null as the state argument instead of a number.
        Common.GUIDERAPI.getOrderList(lastId, Common.PAGE_SIZE, orderState == 0 ? null : orderState)
                .compose(RxSchedulers.compose(this.<OrderListData>bindToLifecycle()))
                .doOnSubscribe(disposable -> onStartRequest(lastId))
                .subscribe(new BaseObserver<OrderListData>() {
                    @Override
                    public void onHandleSuccess(OrderListData orderListData) {
                        List<OrderInfo> orderInfoList = orderListData.getOrderInfoList();
                        // Only PAGE_DOWN loads judge by page size. With a PAGE_SIZE of 20, a page
                        // of 20 items means another page may exist, while 13 items or a null list
                        // mean the end. Any other refresh type reports a next page.
                        boolean haveNextPage = true;
                        if (refreshType == Common.RefreshType.PAGE_DOWN) {
                            haveNextPage = (orderInfoList != null && orderInfoList.size() == Common.PAGE_SIZE);
                        }
                        onFinishRequest(orderInfoList, lastId, haveNextPage);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        onResponseError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onResponseError();
                    }
                });
    }

    @Override
    protected void onItemClick(int actionId, OrderInfo data) {
        Bundle bundle = new Bundle();
        // actionId is ignored, so every click opens the detail screen with the order's id.
        bundle.putSerializable(OrderDetailActivity.ARG_ORDER_ID, data.getId());
        IntentUtil.getIntents().Intent(getContext(), OrderDetailActivity.class, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregister in onDestroy, so the subscriber below only
        // receives events between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it reloads the list. Every status change event reloads from
     * the first page, whichever order changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(OrderStatusChangeEvent event) {
        refreshPage();
    }
}
