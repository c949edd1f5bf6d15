/*
 * Shows the user's bank account and lets them bind one or edit an existing one. loadData fetches
 * the finance data. If an account exists, it fills the three fields, locks them and the submit
 * button, and switches the heading to the modify text; otherwise the form stays open for binding.
 * The toolbar menu item unlocks the form. Submit validates each field locally, marking each with a
 * status icon and message. Only when all three pass does it send the update. On success it relocks
 * the form, posts a sticky BankInfoChangeEvent and closes once the user confirms the result
 * dialog.
 */
package com.braritra.shophelper.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.bean.FinanceGeneralData;
import com.braritra.shophelper.model.event.BankInfoChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：银行账户一览
 */
public class BankInfoActivity extends BaseToolbarActivity implements Toolbar.OnMenuItemClickListener {


    /**
     * Only the success path of loadData makes this container visible.
     */
    @BindView(R.id.bankInfoContainer)
    LinearLayout bankInfoContainer;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.accountEdit)
    EditText accountEdit;
    @BindView(R.id.accountErrorText)
    TextView accountErrorText;
    @BindView(R.id.bankNameEdit)
    EditText bankNameEdit;
    @BindView(R.id.bankNameErrorText)
    TextView bankNameErrorText;
    @BindView(R.id.accountNameEdit)
    EditText accountNameEdit;
    @BindView(R.id.accountNameErrorText)
    TextView accountNameErrorText;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.accountStatusImg)
    ImageView accountStatusImg;
    @BindView(R.id.bankNameStatusImg)
    ImageView bankNameStatusImg;
    @BindView(R.id.accountNameStatusImg)
    ImageView accountNameStatusImg;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bankinfo;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_my_account;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Routes toolbar menu clicks to onMenuItemClick, which is what unlocks a locked form.
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected void loadData() {
        Common.GUIDERAPI.getFinanceGeneral().compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<FinanceGeneralData>() {
                    @Override
                    public void onHandleSuccess(FinanceGeneralData financeGeneralData) {
                        bankInfoContainer.setVisibility(View.VISIBLE);
                        // TextUtils.isEmpty treats a null and an empty account alike, so either
                        // one means no account is bound yet and the bind heading is shown.
                        if (!TextUtils.isEmpty(financeGeneralData.getBankAccount())) {
                            accountEdit.setText(financeGeneralData.getBankAccount());
                            accountNameEdit.setText(financeGeneralData.getBankAccountname());
                            bankNameEdit.setText(financeGeneralData.getBankName());
                            hintText.setText("银行卡信息修改");

                            // Locks the form so a bound account is view-only until the toolbar
                            // edit item unlocks it.
                            accountEdit.setEnabled(false);
                            accountNameEdit.setEnabled(false);
                            bankNameEdit.setEnabled(false);
                            submit.setEnabled(false);
                        } else {
                            hintText.setText("银行卡信息绑定");
                        }
                    }
                });
    }

    @OnClick({R.id.submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                attemptSubmit();
                break;
        }
    }

    /**
     * Each of the three fields is checked every time rather than stopping at the first failure, so
     * every icon and message reflects the current input, while cancel records whether any check
     * failed. Example: empty account, valid name and a filled bank name leave the account marked
     * as an error and the other two marked correct, and no request is sent.
     */
    private void attemptSubmit() {
        String account = accountEdit.getText().toString();
        String accountName = accountNameEdit.getText().toString();
        String bankName = bankNameEdit.getText().toString();
        boolean cancel = false;
        if(TextUtils.isEmpty(account))  {
            setError(accountStatusImg,accountErrorText,"账户不能为空");
            cancel = true;
        }else if(!CheckUtil.isValidBankAccount(account)) {
            setError(accountStatusImg,accountErrorText,"账户不存在");
            cancel = true;
        }else {
            setCorrect(accountStatusImg, accountErrorText);
        }
        if(TextUtils.isEmpty(accountName)) {
            setError(accountNameStatusImg, accountNameErrorText,"户名不能为空");
            cancel = true;
        }else if(!CheckUtil.isValidName(accountName)) {
            setError(accountNameStatusImg, accountNameErrorText,"户名不存在");
            cancel = true;
        }else {
            setCorrect(accountNameStatusImg, accountNameErrorText);
        }
        // The bank name gets only an emptiness check, with no format check.
        if(TextUtils.isEmpty(bankName)) {
            setError(bankNameStatusImg, bankNameErrorText,"开户行不能为空");
            cancel = true;
        }else {
            setCorrect(bankNameStatusImg, bankNameErrorText);
        }
        if(!cancel) {
            // Opens the progress dialog that is then handed, with alertDialog, to
            // BaseRequestObserver.
            showProcess();
            Common.GUIDERAPI.updateBankAccount(
                    account,bankName,accountName
            ).compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog,alertDialog) {
                        @Override
                        public void onHandleSuccess(String message) {
                            // Leaves the form in the same locked state that loadData sets for an
                            // existing account.
                            hintText.setText("银行卡信息修改");
                            // Sticky, so a subscriber that registers after this post still
                            // receives the latest event.
                            EventBus.getDefault().postSticky(new BankInfoChangeEvent());
                            accountEdit.setEnabled(false);
                            accountNameEdit.setEnabled(false);
                            bankNameEdit.setEnabled(false);
                            submit.setEnabled(false);
                            alertDialog.setMessage(message);
                            // The activity closes only when the user confirms the dialog, not when
                            // it is merely shown.
                            alertDialog.setConfirmListener(new IosAlertDialog.onConfirmOnclickListener() {
                                @Override
                                public void onClick() {
                                    finish();
                                }
                            });
                            alertDialog.show();
                        }
                    });

        }
    }

    /**
     * Clearing the text keeps an earlier error message from lingering once the field passes.
     */
    private void setCorrect(ImageView statusImg,TextView errorText) {
        statusImg.setImageDrawable(getResources().getDrawable(R.mipmap.common_inputcorrect));
        errorText.setText("");
    }

    private void setError(ImageView statusImg, TextView errorText, String errorMessage) {
        statusImg.setImageDrawable(getResources().getDrawable(R.mipmap.common_inputerror));
        errorText.setText(errorMessage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the edit menu whose item clicks reach onMenuItemClick.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        return true;
    }

    /**
     * Any item click unlocks all three fields and the submit button without checking which item it
     * was. Returning true marks the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        accountEdit.setEnabled(true);
        accountNameEdit.setEnabled(true);
        bankNameEdit.setEnabled(true);
        submit.setEnabled(true);
        return true;
    }
}
