/*
 * Shows the account screen: one request for general finance data fills a header with bank details,
 * or with a prompt to bind a card, and embeds a finance-check list below it. loadData drives
 * everything. requestDataRefresh and the sticky BankInfoChangeEvent handler both lead back into
 * it, and the request ends the refresh in both its error and its completion callback. The two
 * clickable views open the bank-info screen and the full check list.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.FinanceCheck;
import com.braritra.shophelper.model.bean.FinanceGeneralData;
import com.braritra.shophelper.model.event.BankInfoChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarSwipeFragment;
import com.braritra.shophelper.ui.activity.BankInfoActivity;
import com.braritra.shophelper.ui.activity.FinanceCheckActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseToolbarSwipeFragment {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.bankOfDeposit)
    TextView bankOfDeposit;
    @BindView(R.id.accountName)
    TextView accountName;
    @BindView(R.id.bankInfoContainer)
    LinearLayout bankInfoContainer;
    @BindView(R.id.bankInfoManager)
    TextView bankInfoManager;
    @BindView(R.id.viewAll)
    TextView viewAll;
    @BindView(R.id.checkListContainer)
    FrameLayout checkListContainer;
    @BindView(R.id.emptyBankInfoText)
    TextView emptyBankInfoText;
    @BindView(R.id.emptyCheckInfoContainer)
    LinearLayout emptyCheckInfoContainer;
    @BindView(R.id.headContainer)
    LinearLayout headContainer;


    /**
     * 账户信息
     */

    @Override
    public int provideToolbarTitle() {
        return R.string.title_my_account;
    }

    @Override
    public int provideLayoutResId() {
        return R.layout.fragment_account;
    }

    @Override
    public void loadData() {
        // The transformer from bindToLifecycle is handed to RxSchedulers.compose, which ties this
        // request and its callbacks to the fragment's lifecycle.
        Common.GUIDERAPI.getFinanceGeneral()
                .compose(RxSchedulers.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<FinanceGeneralData>() {
                    @Override
                    public void onHandleSuccess(FinanceGeneralData financeGeneralData) {
                        List<FinanceCheck> financeCheckList = financeGeneralData.getCheckList();
                        // Bank details count as present only when the bank name, the account and
                        // the account holder are all non-empty. A single blank field, such as a
                        // name and account with an empty holder, shows the unbound state instead.
                        if (!TextUtils.isEmpty(financeGeneralData.getBankName()) && !TextUtils.isEmpty(financeGeneralData.getBankAccount()) && !TextUtils.isEmpty(financeGeneralData.getBankAccountname())) {
                            bankInfoContainer.setVisibility(View.VISIBLE);
                            emptyBankInfoText.setVisibility(View.GONE);
                            tvAccount.setText(financeGeneralData.getBankAccount());
                            accountName.setText(financeGeneralData.getBankAccountname());
                            bankOfDeposit.setText(financeGeneralData.getBankName());
                            // The header background and the action label follow the same branch,
                            // so the button offers to modify here and to bind in the else branch;
                            // both lead to BankInfoActivity.
                            headContainer.setBackgroundResource(R.mipmap.account_bg);
                            bankInfoManager.setText(R.string.action_modify_bank_info);

                        } else {
                            bankInfoContainer.setVisibility(View.GONE);
                            emptyBankInfoText.setVisibility(View.VISIBLE);
                            headContainer.setBackgroundResource(R.mipmap.account_no_card_bg);
                            bankInfoManager.setText(R.string.action_bind_bank_info);
                        }
                        // Only a null list shows the empty placeholder. An empty but non-null list
                        // still takes the else branch and embeds the list fragment.
                        if (financeCheckList == null) {
                            checkListContainer.setVisibility(View.GONE);
                            emptyCheckInfoContainer.setVisibility(View.VISIBLE);
                        } else {
                            emptyCheckInfoContainer.setVisibility(View.GONE);
                            checkListContainer.setVisibility(View.VISIBLE);
                            // Each successful load replaces whatever is in checkListContainer, so
                            // repeated refreshes don't stack list fragments. The new fragment
                            // receives the whole response, not just the check list.
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            FinanceCheckListFragment financeCheckListFragment = FinanceCheckListFragment.newInstance(financeGeneralData);
                            fragmentTransaction.replace(R.id.checkListContainer, financeCheckListFragment);
                            fragmentTransaction.commit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh is cleared in both places because in RxJava onComplete never
                        // follows an error, so either callback alone would leave one path
                        // refreshing.
                        setRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setRefresh(false);
                    }
                });
    }
    @Override
    public void requestDataRefresh() {
        // Reloads through loadData after the base class's handling; a refresh triggered by the
        // bank-info event also comes through here.
        super.requestDataRefresh();
        loadData();
    }
    @OnClick({R.id.bankInfoManager, R.id.viewAll})
    public void onViewClick(View view){
        // Both views share this one handler and are told apart by view id; any other id falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.bankInfoManager:
                IntentUtil.getIntents()
                        .Intent(getContext(), BankInfoActivity.class);
                break;
            case R.id.viewAll:
                IntentUtil.getIntents()
                        .Intent(getContext(), FinanceCheckActivity.class);
                break;
        }
    }

    /**
     * Sticky delivery means a bank-info change posted earlier still reaches this method once the
     * fragment is registered. MAIN mode makes the refresh and its UI updates run on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BankInfoChangeEvent bankInfo){
        requestDataRefresh();
    }

}
