/*
 * Shows one receipt check fetched by id, lets the user confirm it, and lets the user report an
 * issue with chosen orders plus a remark. loadData fills the header views and the push-money list
 * and keeps its own copy of the entries in mPushMoneyList. The confirm button calls the approve
 * endpoint and locks itself once the server accepts. The error button opens a reusable custom
 * dialog whose submit button builds a request from the remark and from the order ids flagged true
 * in the static financeCheckArray. initListener must run after initIssuePrompt, because it
 * attaches listeners to the views that method inflates.
 */
package com.braritra.shophelper.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.PushMoneyListAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.BaseEntity;
import com.braritra.shophelper.model.bean.FinanceCheckDetail;
import com.braritra.shophelper.model.bean.PushMoney;
import com.braritra.shophelper.model.requestbean.RequestSubmitIssue;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FinanceCheckDetailActivity extends BaseToolbarActivity {

    /**
     * Intent extra holding the check id, which every API call on this screen sends.
     */
    public final static String ARG_CHECK_ID = "checkId";

    @BindView(R.id.orderSn) TextView orderSn;
    @BindView(R.id.orderPrice) TextView orderPrice;
    @BindView(R.id.orderTime) TextView orderTime;
    @BindView(R.id.orderNum) TextView orderNum;
    @BindView(R.id.pushMoneyRecyclerView) RecyclerView pushMoneyRecyclerView;
    @BindView(R.id.errorButton) Button errorButton;
    @BindView(R.id.confirmButton) Button confirmButton;

    private AbsoluteSizeSpan absoluteSizeSpan;
    private ForegroundColorSpan foregroundColorSpan;
    private View promptIssueView;
    private EditText promptIssueEdit;
    private ImageView promptIssueClose;
    private Button promptIssueSubmit;
    private PushMoneyListAdapter pushMoneyAdapter;
    private String checkId;
    private Dialog mIssuePrompt;
    private List<PushMoney> mPushMoneyList;
    /**
     * Keyed by order id, where a true value marks that order for the issue report; being static,
     * it is shared by all instances and replaced with an empty map each time initializeViews runs.
     */
    public static SparseArray<Boolean> financeCheckArray;

    @Override protected int provideContentViewId() {
        return R.layout.activity_finance_check_detail;
    }

    @Override protected int provideToolbarTitle() {
        return R.string.title_receipt_confirm;
    }

    @Override protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Starts empty, so no order is flagged when the screen opens.
        financeCheckArray = new SparseArray<>();
        pushMoneyAdapter = new PushMoneyListAdapter();
        pushMoneyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pushMoneyRecyclerView.setAdapter(pushMoneyAdapter);
        initIssuePrompt();
        initListener();
        // Both spans are created once and reused each time the price text is built.
        foregroundColorSpan = new ForegroundColorSpan(ResourcesFetcher.getColor(R.color.colorRedText));
        // 12 is in dip units because the second argument is true.
        absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
    }

    @Override protected void handleIntent(Intent intent) {
        // A missing extra leaves checkId null, and it goes into the requests as it is.
        checkId = intent.getStringExtra(ARG_CHECK_ID);
    }

    @SuppressLint("InflateParams")
    private void initIssuePrompt() {
        // Inflated without a parent because the view later becomes a dialog's content; the
        // matching lint warning is suppressed on this method.
        promptIssueView = LayoutInflater.from(this).inflate(R.layout.view_prompt_issue, null);
        promptIssueSubmit = (Button) promptIssueView.findViewById(R.id.confirmButton);
        promptIssueClose = (ImageView) promptIssueView.findViewById(R.id.closeImage);
        promptIssueEdit = (EditText) promptIssueView.findViewById(R.id.reasonEditText);
    }

    private void initListener() {
        mPushMoneyList = new ArrayList<>();
        // Only the success callback of requestSubmitIssue hides the dialog, so it stays open while
        // the request is pending or if it fails.
        promptIssueSubmit.setOnClickListener(v -> {
            promptIssueEdit.getText().toString();
            requestSubmitIssue();
        });
        // Close only hides the dialog, so showIssuePrompt can show it again, and it empties the
        // remark.
        promptIssueClose.setOnClickListener(v -> {
            mIssuePrompt.hide();
            promptIssueEdit.setText("");
        });
    }

    @Override public void loadData() {
        Common.GUIDERAPI.getFinanceCheckDetail(checkId)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<FinanceCheckDetail>() {
                    @Override public void onHandleSuccess(FinanceCheckDetail financeCheckDetail) {
                        List<PushMoney> pushMoneyList = financeCheckDetail.getPushMoneyList();
                        orderSn.setText(ResourcesFetcher.getString(R.string.format_check_sn, financeCheckDetail.getSn()));
                        orderTime.setText(ResourcesFetcher.getString(R.string.format_check_time, financeCheckDetail.getTime()));
                        // The order count shown is the number of push-money entries; the list must
                        // be non-null, since size() is called on it.
                        orderNum.setText(String.valueOf(pushMoneyList.size()));
                        SpannableString orderPriceString =
                                new SpannableString(ResourcesFetcher.getString(R.string.format_check_amount, financeCheckDetail.getAmount()));
                        // The color covers index 5 to the end, and the 12dp size covers only index
                        // 5; for a 10-character string that is indices 5 to 9 and index 5. The
                        // string must have at least six characters or setSpan throws
                        // IndexOutOfBoundsException.
                        orderPriceString.setSpan(foregroundColorSpan, 5, orderPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        orderPriceString.setSpan(absoluteSizeSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        orderPrice.setText(orderPriceString);
                        // requestSubmitIssue walks this copy to find the flagged orders; addAll
                        // appends, so entries from every successful load are kept.
                        mPushMoneyList.addAll(pushMoneyList);
                        pushMoneyAdapter.setItems(pushMoneyList);
                        // A received check is already confirmed, and is shown the same way as
                        // after a successful approve.
                        if (financeCheckDetail.getState() == Common.FinanceCheckState.RECEIVE) {
                            confirmButton.setText(R.string.text_confirm_done);
                            confirmButton.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * The view binding routes both buttons here, and the view id picks the action.
     */
    @OnClick({ R.id.errorButton, R.id.confirmButton }) public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.errorButton:
                showIssuePrompt();
                break;
            case R.id.confirmButton:
                requestApproveCheck();
                break;
            default:
                break;
        }
    }

    private void requestApproveCheck() {
        Observable<BaseEntity<String>> resultOb = Common.GUIDERAPI.requestApproveCheck(checkId);
        resultOb.compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>() {
                    @Override public void onHandleSuccess(String s) {
                        // The button is locked only in the success callback, so a failed request
                        // leaves it enabled for another try.
                        confirmButton.setText(R.string.text_confirm_done);
                        confirmButton.setEnabled(false);
                    }
                });
    }

    private void showIssuePrompt() {
        // The dialog is built on first use and then reused with the same inflated view.
        if (mIssuePrompt == null) {
            BuildBean buildBean = DialogUIUtils.showCustomAlert(this, promptIssueView, Gravity.CENTER);
            mIssuePrompt = buildBean.show();
            // Window sizing runs once, when the dialog is created.
            DensityUtil.initPromptWindow(mIssuePrompt);
        } else {
            mIssuePrompt.show();
        }
    }

    private void requestSubmitIssue() {
        RequestSubmitIssue request = new RequestSubmitIssue();
        request.setCheckId(checkId);
        request.setRemark(promptIssueEdit.getText().toString());
        List<Integer> issueIdList = new ArrayList<>();
        if (mPushMoneyList != null) {
            for (PushMoney pushMoney : mPushMoneyList) {
                // Only orders whose flag is exactly true are sent; a missing key returns null, and
                // the null check skips it before unboxing. For example, entries with ids 7 and 9
                // where only 9 is flagged true give [9].
                if (financeCheckArray.get(pushMoney.getOrderId()) != null && financeCheckArray.get(pushMoney.getOrderId())) {
                    issueIdList.add(pushMoney.getOrderId());
                }
            }
        }
        // If no order is flagged, an empty list is still sent.
        request.setOrderList(issueIdList);
        Common.GUIDERAPI.requestSubmitIssue(Common.getRequestBody(request))
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>() {
                    @Override public void onHandleSuccess(String s) {
                        // On success the dialog is hidden and the remark cleared, as the close
                        // button does, and then the server's message is shown.
                        mIssuePrompt.hide();
                        promptIssueEdit.setText("");
                        DialogUIUtils.showToast(s);
                    }
                });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // hide elsewhere only makes the dialog invisible; dismiss removes its window along with
        // the activity.
        if (mIssuePrompt != null) {
            mIssuePrompt.dismiss();
        }
        mIssuePrompt = null;
    }
}
