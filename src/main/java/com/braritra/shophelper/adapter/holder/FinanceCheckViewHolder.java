/*
 * Fills one finance-check row and reports taps on it. bind shows the type, serial number, deal
 * time and amount. The check state then picks the status word, its colour and whether the
 * settle-time line appears. A row click passes the finance-check click code to notifyItemAction.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.FinanceCheck;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;

@ContentView(R.layout.item_finance_check)
public class FinanceCheckViewHolder extends BaseViewHolder<FinanceCheck> {

    @BindView(R.id.checkType)
    TextView checkType;
    @BindView(R.id.checkSn)
    TextView checkSn;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.checkState)
    TextView checkState;
    @BindView(R.id.checkMoney)
    TextView checkMoney;
    @BindView(R.id.dealTime)
    TextView dealTime;
    @BindView(R.id.checkCompleteTime)
    TextView checkTime;
    @BindView(R.id.list_item)
    LinearLayout listItem;

    public FinanceCheckViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final FinanceCheck financeCheck) {
        checkType.setText(Common.getCheckTypeString(financeCheck.getType()));
        checkSn.setText(financeCheck.getSn());
        dealTime.setText(getString(R.string.format_finance_check_time, financeCheck.getTime()));
        // The amount is shown as plain String.valueOf output, with no price formatting.
        checkMoney.setText(String.valueOf(financeCheck.getAmount()));

        // Received checks show a green label plus the settle time. Checks not yet received show
        // orange and remove the settle line with GONE, freeing its space.
        if (financeCheck.getState() == Common.FinanceCheckState.RECEIVE) {
            checkState.setText("收入");
            checkState.setTextColor(ResourcesFetcher.getColor(R.color.colorGreenText));
            checkTime.setText(getString(R.string.format_finance_settle_time, financeCheck.getSettleTime()));
            checkTime.setVisibility(View.VISIBLE);
        } else if (financeCheck.getState() == Common.FinanceCheckState.NOT_RECEIVE) {
            checkState.setText("预计收入");
            checkState.setTextColor(ResourcesFetcher.getColor(R.color.colorOrange));
            checkTime.setVisibility(View.GONE);
        }

    }

    /**
     * A tap anywhere on the row sends the finance-check code.
     */
    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_FINANCECHECK_CLICKED);
    }
}
