/*
 * Shows the stored comment for one order. The order id comes from the launching intent, and
 * loadData asks the API for that order's comment. On success the comment container is made visible
 * and filled with the comment text. The view fields are filled by the generated binding class, not
 * by this code.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.OrderComment;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.StarBar;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.RxSchedulers;

public class OrderEvaluateActivity extends BaseToolbarActivity {

    public static final String ARG_ORDER_ID = "orderId";
    /**
     * Set from the ARG_ORDER_ID extra. It stays null when the intent is null or lacks the extra,
     * and is then passed as is to getOrderComment.
     */
    String orderId;

    @BindView(R.id.text_global_score)
    TextView textGlobalScore;
    @BindView(R.id.status_1)
    TextView status1;
    @BindView(R.id.ratingBar_1)
    StarBar ratingBar1;
    @BindView(R.id.status_2)
    TextView status2;
    @BindView(R.id.ratingBar_2)
    StarBar ratingBar2;
    @BindView(R.id.status_3)
    TextView status3;
    @BindView(R.id.ratingBar_3)
    StarBar ratingBar3;
    @BindView(R.id.evaluate)
    TextView evaluate;
    @BindView(R.id.evaluateContainer)
    LinearLayout evaluateContainer;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra(ARG_ORDER_ID);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_evaluation;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_order_evaluate;
    }

    @Override
    protected void loadData() {
        // The request is tied to the activity's lifecycle through bindToLifecycle. Only the
        // success callback is overridden here, so the views change only when a comment arrives.
        Common.GUIDERAPI.getOrderComment(orderId)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<OrderComment>() {
                    @Override
                    public void onHandleSuccess(OrderComment orderComment) {
                        evaluateContainer.setVisibility(View.VISIBLE);
                        evaluate.setText(orderComment.getComment());
                    }
                });
    }
}
