/*
 * Shows one order, whose id comes in the intent, and runs the actions the shop side can take on
 * it. loadData fetches the order, fills the text views and the product list, then calls
 * initOrderAction. That call picks the confirm button's label and the actionType that
 * onViewClicked later dispatches on. Each action asks for confirmation or input in a dialog, calls
 * the matching API with orderId, and on success reloads, updates the status and action bar
 * locally, or finishes. Every action's success also posts an OrderStatusChangeEvent on the default
 * EventBus.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;
import com.braritra.shophelper.R;
import com.braritra.shophelper.ShopApplication;
import com.braritra.shophelper.adapter.OrderProductAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.model.event.OrderStatusChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.IosConfirmDialog;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseToolbarActivity {

    /**
     * Key of the intent extra read in handleIntent.
     */
    public static final String ARG_ORDER_ID = "orderId";

    @BindView(R.id.detailContainer)
    ViewGroup detailContainer;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.orderSn)
    TextView orderSn;
    @BindView(R.id.memberPhone)
    TextView memberPhone;
    @BindView(R.id.callMember)
    TextView callMember;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.orderAddress)
    TextView orderAddress;
    @BindView(R.id.orderProductRv)
    RecyclerView orderProductRv;

    @BindView(R.id.actionContainer)
    LinearLayout actionContainer;
    @BindView(R.id.confirmOrder)
    Button confirmOrder;
    @BindView(R.id.cancelOrder)
    Button cancelOrder;

    /**
     * Created in initializeViews and refilled with the whole order on each successful load.
     */
    OrderProductAdapter orderProductAdapter;

    /**
     * Copied from the loaded order; it stays null until loadData succeeds, so the dial click does
     * nothing before then.
     */
    String memberMobile;

    /**
     * One dialog shared by the stock-up, ship, delivered and return actions; each of them replaces
     * its message and yes listener before showing it.
     */
    IosConfirmDialog confirmDialog;

    /**
     * Sent unchanged with every API call and with the evaluate screen's arguments; it stays null
     * if the extra is absent.
     */
    String orderId;

    // Action run by the confirmOrder button, chosen in initOrderAction
    int actionType;

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves orderId null.
        if (intent != null) {
            orderId = intent.getStringExtra(ARG_ORDER_ID);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_order_detail;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // Adapter and layout manager are built with the application context, not this activity.
        orderProductAdapter = new OrderProductAdapter(ShopApplication.getContext());
        orderProductRv.setLayoutManager(new LinearLayoutManager(ShopApplication.getContext()));
        orderProductRv.setAdapter(orderProductAdapter);

        // Built once here and reused, so each action must set its own message and listener before
        // show().
        confirmDialog = new IosConfirmDialog(this);
    }

    @Override
    protected void loadData() {
        // The progress dialog shown here is handed to the observer as processDialog along with the
        // request.
        showProcess();
        Common.GUIDERAPI.getOrderDetail(orderId)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<OrderInfo>(processDialog) {

                    @Override
                    public void onHandleSuccess(OrderInfo orderInfo) {
                        // The detail container becomes visible only once an order has arrived.
                        detailContainer.setVisibility(View.VISIBLE);
                        int serviceState = orderInfo.getServiceState();
                        int orderState = orderInfo.getState();
                        // A service state of SERVICE_NONE shows the plain order status; any other
                        // service state replaces it in the label, so an order in after-sale
                        // service shows the service text whatever its order state.
                        orderStatus.setText(serviceState == Common.OrderServiceState.SERVICE_NONE ? Common.getOrderStatus(orderState) : Common.getOrderServiceState(serviceState));
                        memberName.setText(getString(R.string.format_member_name, orderInfo.getMemberName()));
                        memberPhone.setText(getString(R.string.format_member_phone, orderInfo.getMemberMobile()));
                        orderTime.setText(getString(R.string.format_order_time, orderInfo.getGmtCreate()));
                        orderSn.setText(getString(R.string.format_order_sn, orderInfo.getOrderNo()));
                        orderAddress.setText(orderInfo.getMemberAddress());
                        // Kept for the dial action in onViewClicked.
                        memberMobile = orderInfo.getMemberMobile();

                        orderProductAdapter.setItem(orderInfo);

                        // The action bar is derived from the same two states that chose the status
                        // label.
                        initOrderAction(serviceState, orderState);
                    }
                });
    }

    /**
     * Maps the two states to the confirm button's label and actionType. Order matters: orderState
     * >= 8 is tested first, so every value from 8 up shows view-comment. Order states 0, 2, 6, 7
     * and negative values hide the bar, as does any serviceState other than 0, 1 or 2. cancelOrder is
     * only ever set to GONE here; otherwise its visibility comes from the layout. When the bar is
     * hidden, actionType keeps its previous value, but the hidden button cannot be clicked.
     */
    private void initOrderAction(int serviceState, int orderState) {
        // Service state is tested before order state, so while a service is active only the
        // service actions can appear.
        if (serviceState == Common.OrderServiceState.SERVICE_NONE) {
            if (orderState >= Common.OrderStatus.VENDER_COMMNET_TO_COMMENT) {
                actionContainer.setVisibility(View.VISIBLE);
                confirmOrder.setText(R.string.action_view_comment);
                actionType = Common.OrderActionType.ACTION_VIEW_COMMENT;
            } else if (orderState == Common.OrderStatus.VENDER_PAY_PENDING) {
                actionContainer.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.GONE);
                confirmOrder.setText(R.string.action_modify_price);
                actionType = Common.OrderActionType.ACTION_ORDER_MODIFY_PRICE;
            } else if (orderState == Common.OrderStatus.VENDER_PAID) {
                actionContainer.setVisibility(View.VISIBLE);
                confirmOrder.setText(R.string.action_confirm_stock_up);
                actionType = Common.OrderActionType.ACTION_STOCK_UP;
            } else if (orderState == Common.OrderStatus.VENDER_STOCK_UP_ON_GOING) {
                actionContainer.setVisibility(View.VISIBLE);
                confirmOrder.setText(R.string.action_confirm_ship);
                actionType = Common.OrderActionType.ACTION_SHIP;
            } else if (orderState == Common.OrderStatus.VENDER_DELIVERING) {
                actionContainer.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.GONE);
                confirmOrder.setText(R.string.action_confirm_delivered);
                actionType = Common.OrderActionType.ACTION_CONFIRM_DELIVERED;
            } else {
                actionContainer.setVisibility(View.GONE);
            }
        } else if (serviceState == Common.OrderServiceState.SERVICE_CONFIRM_PENDING) {
            actionContainer.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.GONE);
            confirmOrder.setText(R.string.action_return_pending);
            actionType = Common.OrderActionType.ACTION_ORDER_RETURN_PEDING;
        } else if (serviceState == Common.OrderServiceState.SERVICE_RETURN_PENDING) {
            actionContainer.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.GONE);
            confirmOrder.setText(R.string.action_refund_pending);
            actionType = Common.OrderActionType.ACTION_ORDER_REFUND_PEDING;
        } else {
            actionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all three bound views; the view binding routes each click here and the view
     * id picks the branch.
     */
    @OnClick({R.id.callMember, R.id.confirmOrder, R.id.cancelOrder})
    public void onViewClicked(View view) {
        // Only the view-comment branch puts anything in these arguments.
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.callMember:
                if (memberMobile != null) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberMobile));
                    startActivity(intent);
                }
                break;
            case R.id.confirmOrder:
                // Dispatches on the actionType last set by initOrderAction; a value matching no
                // branch does nothing.
                if (actionType == Common.OrderActionType.ACTION_VIEW_COMMENT) {
                    args.putString(OrderEvaluateActivity.ARG_ORDER_ID, orderId);
                    IntentUtil.getIntents().Intent(this, OrderEvaluateActivity.class, args);
                } else if (actionType == Common.OrderActionType.ACTION_ORDER_MODIFY_PRICE) {
                    modifyOrderPrice();
                } else if (actionType == Common.OrderActionType.ACTION_STOCK_UP) {
                    confirmStockUp();
                } else if (actionType == Common.OrderActionType.ACTION_SHIP) {
                    confirmShipping();
                } else if (actionType == Common.OrderActionType.ACTION_CONFIRM_DELIVERED) {
                    confirmArrived();
                } else if (actionType == Common.OrderActionType.ACTION_ORDER_RETURN_PEDING) {
                    confirmReturn();
                } else if (actionType == Common.OrderActionType.ACTION_ORDER_REFUND_PEDING) {
                    confirmRefund();
                }
                break;
            case R.id.cancelOrder:
                // Cancel runs the same way whatever actionType holds.
                cancelOrder();
                break;
        }
    }

    /**
     * Asks for a new price in a text-input alert and sends it to the server as a whole number of
     * hundredths.
     */
    private void modifyOrderPrice() {
        BuildBean buildBean = DialogUIUtils.showAlert(this, "修改金额", "", "请输入金额","", "确认", "取消", false, false, false, new DialogUIListener() {
            // The positive button does nothing here; the request is sent from onGetInput.
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onGetInput(CharSequence input1, CharSequence input2) {
                // CheckUtil screens the text first, so parseDouble only sees input it accepted.
                if (!CheckUtil.isValidPrice(input1.toString())) {
                    DialogUIUtils.showToast("请输入合法的价格");
                } else {
                    showProcess();
                    // The price is multiplied by 100 and rounded, which absorbs floating-point
                    // error: 19.99 gives 1998.9999999999998, which rounds to 1999.
                    Common.GUIDERAPI.modifyOrderPrice(orderId, Math.round(100 * Double.parseDouble(input1.toString())))
                            .compose(RxSchedulers.compose(bindToLifecycle()))
                            .subscribe(new BaseRequestObserver(processDialog) {

                                @Override
                                public void onHandleSuccess(String data) {
                                    // Reloads the whole order from the server instead of patching
                                    // views locally, then notifies subscribers.
                                    loadData();
                                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                                }
                            });
                }
            }
        });
        // Styling goes on the returned BuildBean and must come before show(); the same settings
        // recur in the refund and cancel dialogs.
        buildBean.setBtnColor(R.color.colorGreenText, R.color.colorGreenText, -1);
        buildBean.setTitleSize(16);
        buildBean.setInputSize(15);
        buildBean.setBtnSize(15);
        buildBean.show();
    }

    /**
     * Nothing is sent until the yes button of the shared dialog is pressed.
     */
    private void confirmStockUp() {
        confirmDialog.setMessage("是否确认备货？");
        // The listener set here replaces any earlier one, so the dialog runs only the action
        // chosen last.
        confirmDialog.setYesOnclickListener(null, () -> {
            showProcess();
            Common.GUIDERAPI.confirmStockUp(orderId)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog) {
                        @Override
                        public void onHandleSuccess(String data) {
                            // Updates locally instead of reloading: the stock-up-in-progress state
                            // makes initOrderAction switch the button to the ship action.
                            orderStatus.setText(Common.getOrderStatus(Common.OrderStatus.VENDER_STOCK_UP_ON_GOING));
                            initOrderAction(Common.OrderServiceState.SERVICE_NONE, Common.OrderStatus.VENDER_STOCK_UP_ON_GOING);
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                        }
                    });
        });
        confirmDialog.show();
    }

    private void confirmShipping() {
        // Same confirm pattern as confirmStockUp, with the shipping request.
        confirmDialog.setMessage("是否确认发货？");
        confirmDialog.setYesOnclickListener(null, () -> {
            showProcess();
            Common.GUIDERAPI.confirmShipping(orderId)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog) {
                        @Override
                        public void onHandleSuccess(String data) {
                            // Local switch to the delivering state, which shows the delivered
                            // action and hides cancel.
                            orderStatus.setText(Common.getOrderStatus(Common.OrderStatus.VENDER_DELIVERING));
                            initOrderAction(Common.OrderServiceState.SERVICE_NONE, Common.OrderStatus.VENDER_DELIVERING);
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                        }
                    });
        });
        confirmDialog.show();
    }

    private void confirmArrived() {
        // Same confirm pattern, with the delivered request.
        confirmDialog.setMessage("是否确认送达？");
        confirmDialog.setYesOnclickListener(null, () -> {
            showProcess();
            Common.GUIDERAPI.confirmArrived(orderId)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog) {
                        @Override
                        public void onHandleSuccess(String data) {
                            // The delivered state matches no branch in initOrderAction, so the
                            // action bar is hidden.
                            orderStatus.setText(Common.getOrderStatus(Common.OrderStatus.VENDER_DELIVERED));
                            initOrderAction(Common.OrderServiceState.SERVICE_NONE, Common.OrderStatus.VENDER_DELIVERED);
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                        }
                    });
        });
        confirmDialog.show();
    }

    private void confirmReturn() {
        // Same confirm pattern, with the return-approval request.
        confirmDialog.setMessage("是否同意退货？");
        confirmDialog.setYesOnclickListener(null, () -> {
            showProcess();
            Common.GUIDERAPI.confirmReturn(orderId)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog) {
                        @Override
                        public void onHandleSuccess(String data) {
                            // The return-pending service state switches the button to the refund
                            // action.
                            orderStatus.setText(Common.getOrderServiceState(Common.OrderServiceState.SERVICE_RETURN_PENDING));
                            // The order state argument has no effect here, because the
                            // service-state branches of initOrderAction never read it.
                            initOrderAction(Common.OrderServiceState.SERVICE_RETURN_PENDING, 0);
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                        }
                    });
        });
        confirmDialog.show();
    }

    /**
     * Asks for an optional remark in a text-input alert and sends it with the refund request.
     */
    private void confirmRefund() {
        BuildBean buildBean = DialogUIUtils.showAlert(this, "确认退款", "", "备注","", "确认", "取消", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                // The progress dialog is shown from the positive button, while the request itself
                // is sent from onGetInput with the same processDialog.
                showProcess();
            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onGetInput(CharSequence input1, CharSequence input2) {
                // The remark is sent as typed; nothing checks it, so it may be empty.
                Common.GUIDERAPI.confirmRefund(orderId, input1.toString())
                        .compose(RxSchedulers.compose(bindToLifecycle()))
                        .subscribe(new BaseRequestObserver(processDialog) {

                            @Override
                            public void onHandleSuccess(String data) {
                                // The refund-pending service state matches no branch in
                                // initOrderAction, so the action bar is hidden.
                                orderStatus.setText(Common.getOrderServiceState(Common.OrderServiceState.SERVICE_REFUND_PENDING));
                                // As in confirmReturn, the order state argument is ignored in this
                                // branch.
                                initOrderAction(Common.OrderServiceState.SERVICE_REFUND_PENDING, 0);
                                EventBus.getDefault().post(new OrderStatusChangeEvent());
                            }
                        });
            }
        });
        buildBean.setBtnColor(R.color.colorGreenText, R.color.colorGreenText, -1);
        buildBean.setTitleSize(16);
        buildBean.setInputSize(15);
        buildBean.setBtnSize(15);
        buildBean.show();
    }

    private void cancelOrder() {
        // Same alert and remark flow as confirmRefund, but success closes the screen instead of
        // updating it.
        BuildBean buildBean = DialogUIUtils.showAlert(this, "取消订单", "", "备注","", "确认", "取消", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                showProcess();
            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onGetInput(CharSequence input1, CharSequence input2) {
                Common.GUIDERAPI.OrderCancel(orderId, input1.toString())
                        .compose(RxSchedulers.compose(bindToLifecycle()))
                        .subscribe(new BaseRequestObserver(processDialog) {

                            @Override
                            public void onHandleSuccess(String data) {
                                // The event is posted before finish() so subscribers learn of the
                                // cancel even though this screen closes without reloading.
                                EventBus.getDefault().post(new OrderStatusChangeEvent());
                                finish();
                            }
                        });
            }
        });
        buildBean.setBtnColor(R.color.colorGreenText, R.color.colorGreenText, -1);
        buildBean.setTitleSize(16);
        buildBean.setInputSize(15);
        buildBean.setBtnSize(15);
        buildBean.show();
    }
}
