/*
 * Shows a paged list of one member's orders, with the member id taken from the fragment's
 * arguments and sent with each getMemberOrderList request. Paging follows BaseListFragment's
 * lastId and refreshType, and results return through onFinishRequest or onResponseError. Tapping
 * an order opens OrderDetailActivity with that order's id.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.MemberOrderAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.MemberOrder;
import com.braritra.shophelper.model.bean.MemberOrderListData;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.OrderDetailActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

public class MemberOderListFragment extends BaseListFragment<MemberOrder> {

    /**
     * Public key under which newInstance stores the member id and handleArguments reads it back.
     */
    public static final String ARG_MEMBER_ID = "memberID";
    String memberId;


    public static MemberOderListFragment newInstance(String memberId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MEMBER_ID, memberId);
        MemberOderListFragment fragment = new MemberOderListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Expects a non-null arguments Bundle like the one newInstance sets. The cast holds
        // because the value was stored with putString, and a missing key gives a null memberId.
        memberId = (String) arguments.get(ARG_MEMBER_ID);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected BaseAdapter<MemberOrder> getAdapter() {
        return new MemberOrderAdapter();
    }

    @Override
    protected void loadData() {
        //发送请求
        Common.GUIDERAPI.getMemberOrderList(memberId, lastId, Common.PAGE_SIZE, refreshType)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<MemberOrderListData>() {
                    @Override
                    public void onHandleSuccess(MemberOrderListData memberOrderListData) {
                        //获取数据
                        List<MemberOrder> orderList = memberOrderListData.getMemberOrderList();
                        // haveNextPage becomes false only for a PAGE_DOWN load whose list is null
                        // or holds fewer than PAGE_SIZE orders; a full page, or any other refresh
                        // type, keeps it true.
                        boolean haveNextPage = true;
                        if (refreshType == Common.RefreshType.PAGE_DOWN) {
                            if (orderList != null && orderList.size() == Common.PAGE_SIZE) {
                                haveNextPage = true;
                            } else {
                                haveNextPage = false;
                            }
                        }
                        onFinishRequest(orderList, lastId, haveNextPage, refreshType);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        onResponseError();
                    }

                    // Thrown failures only call onResponseError; BaseObserver's onError is not
                    // run.
                    @Override
                    public void onError(Throwable e) {
                        onResponseError();
                    }
                });
    }

    @Override
    protected void onItemClick(int actionId, MemberOrder item) {
        // Action ids other than CLICK_TYPE_MEMBER_ORDER_CLICKED are ignored.
        switch (actionId){
            case Common.ClickType.CLICK_TYPE_MEMBER_ORDER_CLICKED:
                showMemberOrder(item);
                break;
        }
    }

    //显示订单
    private void showMemberOrder(MemberOrder item) {
            Bundle bundle = new Bundle();
            // The order id is passed as a Serializable under ARG_ORDER_ID, which
            // OrderDetailActivity reads.
            bundle.putSerializable(OrderDetailActivity.ARG_ORDER_ID,item.getId());
            IntentUtil.getIntents().Intent(getContext(), OrderDetailActivity.class,bundle);

    }
}
