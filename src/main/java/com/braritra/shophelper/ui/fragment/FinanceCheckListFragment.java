/*
 * Shows a list of finance checks, taken either from a FinanceGeneralData handed in through the
 * fragment arguments or, when none was handed in, from one network request. newInstance stores the
 * data in a Bundle and handleArguments pulls its check list into checkList. loadData then either
 * passes that list straight to onFinishRequest or fetches the list through Common.GUIDERAPI.
 * Tapping a row opens FinanceCheckDetailActivity for that check's id.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.FinanceCheckListAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.FinanceCheck;
import com.braritra.shophelper.model.bean.FinanceGeneralData;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.FinanceCheckDetailActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.io.Serializable;
import java.util.List;

//核实版列表页
public class FinanceCheckListFragment extends BaseListFragment<FinanceCheck> {

    /**
     * Despite the key name, the value stored under it is the whole FinanceGeneralData, not the
     * list.
     */
    public static final String ARG_CHECK_LIST = "checkList";
    /**
     * Stays null when the fragment got no arguments or no data, and that null is what makes
     * loadData go to the network.
     */
    private List<FinanceCheck> checkList;

    public FinanceCheckListFragment() {

    }

    /**
     * Passing null stores a null value under the key, so handleArguments leaves checkList null and
     * the list is fetched instead.
     */
    public static FinanceCheckListFragment newInstance(FinanceGeneralData financeGeneralData) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHECK_LIST, financeGeneralData);
        FinanceCheckListFragment fragment = new FinanceCheckListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // The cast below relies on the value having been put there by newInstance.
            Serializable serializable = arguments.getSerializable(ARG_CHECK_LIST);
            if (serializable != null) {
                // getCheckList may itself return null, which also leads to a fetch.
                checkList = ((FinanceGeneralData) serializable).getCheckList();
            }
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected BaseAdapter<FinanceCheck> getAdapter() {
        return new FinanceCheckListAdapter();
    }

    @Override
    protected void loadData() {
        // A preloaded list is shown at once, with no onStartRequest call and no request.
        if (checkList != null) {
            onFinishRequest(checkList, null, false);
        } else {
            // onStartRequest is hooked to subscription so it runs before any result or error can
            // arrive.
            Common.GUIDERAPI.getFinanceCheckList()
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .doOnSubscribe(disposable -> onStartRequest(null))
                    .subscribe(new BaseObserver<List<FinanceCheck>>() {
                        @Override
                        public void onHandleSuccess(List<FinanceCheck> financeCheckList) {
                            // listCheck has no cursor: each reply is the whole list and replaces it.
                            onFinishRequest(financeCheckList, null, false);
                        }

                        // Both a server-reported failure and a transport error below end in the
                        // same onResponseError call.
                        @Override
                        public void onHandleError(int code, String message) {
                            onResponseError();
                        }

                        @Override
                        public void onError(Throwable e) {
                            onResponseError();
                        }
                    });
        }

    }

    @Override
    protected void onItemClick(int actionId, FinanceCheck financeCheck) {
        showCheckDetail(financeCheck);
    }

    private void showCheckDetail(FinanceCheck financeCheck) {
        Bundle bundle = new Bundle();
        // Only the check's id goes into the Bundle.
        bundle.putString(FinanceCheckDetailActivity.ARG_CHECK_ID, financeCheck.getId());
        IntentUtil.getIntents().Intent(getContext(), FinanceCheckDetailActivity.class, bundle);
    }

}
