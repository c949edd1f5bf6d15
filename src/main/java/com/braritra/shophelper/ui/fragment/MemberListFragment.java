/*
 * Shows a paged list of members of one memberType, which is read from the fragment's arguments and
 * sent with every list request. Pages follow BaseListFragment's lastId and refreshType and are
 * handed back through onFinishRequest or onResponseError. Tapping a member opens
 * MemberOrderActivity with the whole member, but only for memberType 1.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.MemberListAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.Member;
import com.braritra.shophelper.model.bean.MemberListData;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.MemberOrderActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

public class MemberListFragment extends BaseListFragment<Member> {

    /**
     * Bundle key shared by newInstance and handleArguments.
     */
    private static final String ARG_MEMBER_TYPE = "memberType";
    private int memberType;

    //构造方法
    public static MemberListFragment newInstance(int memberType) {
        // Putting memberType in the arguments instead of a field lets the framework restore it
        // when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MEMBER_TYPE, memberType);
        MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //获得参数
    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // Without arguments, memberType stays 0.
            memberType = arguments.getInt(ARG_MEMBER_TYPE);
        }
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected MemberListAdapter getAdapter() {
        return new MemberListAdapter();
    }

    /**
     * memberType, the last loaded id and PAGE_SIZE select the page; refreshType is sent along and
     * is also handed to onFinishRequest.
     */
    @Override
    protected void loadData() {
        //发送网络请求,获取列表数据
        Common.GUIDERAPI.getMemberList(memberType, lastId, Common.PAGE_SIZE, refreshType)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .doOnSubscribe(disposable -> onStartRequest(lastId))//准备请求
                .subscribe(new BaseObserver<MemberListData>() {
                    @Override
                    public void onHandleSuccess(MemberListData memberListData) {
                        List<Member> memberList = memberListData.getMemberList();
                        // haveNextPage turns false only when a PAGE_DOWN page is null or holds
                        // fewer than PAGE_SIZE members; for example, a page one member short ends
                        // paging.
                        boolean haveNextPage = true;
                        if (refreshType == Common.RefreshType.PAGE_DOWN) {
                            if (memberList != null && memberList.size() == Common.PAGE_SIZE) {
                                haveNextPage = true;
                            } else {
                                haveNextPage = false;
                            }
                        }
                        onFinishRequest(memberList, lastId, haveNextPage, refreshType);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        onResponseError();
                    }

                    // A thrown failure only reports onResponseError, without BaseObserver's own
                    // onError.
                    @Override
                    public void onError(Throwable e) {
                        onResponseError();
                    }
                });
    }


    @Override
    protected void onItemClick(int actionId, Member member) {
        // Only CLICK_TYPE_MEMBER_CLICKED is handled; any other action id does nothing.
        switch (actionId){
            case Common.ClickType.CLICK_TYPE_MEMBER_CLICKED:
                showMember(member);
                break;
            default:
        }
    }

    //显示订单
    private void showMember(Member member) {
        //仅当 memberType 为 1 时进入会员订单页
        if(memberType == 1){
            Bundle bundle = new Bundle();
            // putSerializable requires Member to be Serializable; MemberOrderActivity reads it
            // under ARG_MEMBER_INFO.
            bundle.putSerializable(MemberOrderActivity.ARG_MEMBER_INFO,member);
            IntentUtil.getIntents().Intent(getContext(), MemberOrderActivity.class,bundle);
        }

    }
}
