/*
 * Lets the user search products by name, change the shared ShoppingCart singleton and send that
 * cart to a phone number. Cart changes arrive as ShoppingCartChangeEvent and item-property changes
 * as ProductPropertyChangeEvent over EventBus, received only between onResume and onPause. Each
 * server call first shows the shared loading dialog through showProcess and changes local cart
 * state only in its success callback. After that, refreshBottomUi, the result adapter and the cart
 * panel are redrawn from the singleton. Sending goes through a reusable phone prompt that checks
 * the number before sendInventory runs.
 */
package com.braritra.shophelper.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.ProductSearchItemAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.bean.Product;
import com.braritra.shophelper.model.event.ProductPropertyChangeEvent;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.BaseActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.ui.widget.ShoppingCartPanel;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.RxSchedulers;
import com.braritra.shophelper.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own editor listener, so the keyboard's search key runs the same searchProducts as
 * tapping searchText.
 */
public class ShopSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.shoppingCartText)
    TextView shoppingCartText;
    @BindView(R.id.sendToButton)
    Button sendToButton;
    @BindView(R.id.cartSummaryContainer)
    LinearLayout cartSummaryContainer;
    @BindView(R.id.shoppingCartImage)
    ImageView shoppingCartImage;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchText)
    TextView searchText;
    @BindView(R.id.searchResultRv)
    RecyclerView searchResultRv;
    @BindView(R.id.bottom_sheet_layout)
    BottomSheetLayout bottomSheetLayout;

    /**
     * Shows search results; it is re-notified after successful cart updates and after sending, so
     * item states follow the singleton.
     */
    ProductSearchItemAdapter searchItemAdapter;

    /**
     * Created on the first showProcess call and reused; the same instance is handed to each
     * request observer.
     */
    private Dialog processDialog;
    private ShoppingCartPanel mShoppingCartPanel;
    protected IosAlertDialog alertDialog;
    /**
     * Built lazily by the first showPhoneEditPrompt call, hidden rather than dismissed so later
     * calls reshow it, and dismissed only in onDestroy.
     */
    private Dialog inputPhonePrompt;
    /**
     * Content of the phone prompt, inflated once in initAddListPrompt before any dialog exists and
     * attached to the dialog later.
     */
    View promptAddListView;
    TextView promptTitle;
    Button promptAddListConfirm;
    ImageView promptAddListClose;
    EditText promptAddListPhone;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this, true);
        initializeViews(savedInstanceState);
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        alertDialog = new IosAlertDialog(this);
        mShoppingCartPanel = new ShoppingCartPanel(this);
        // Bottom bar and panel are filled from the singleton at once, so a cart ShoppingCart
        // already holds shows before any event arrives.
        refreshBottomUi();
        mShoppingCartPanel.refreshPanel();

        searchItemAdapter = new ProductSearchItemAdapter(this);
        searchItemAdapter.setAnimTargetView(shoppingCartImage);
        searchResultRv.setAdapter(searchItemAdapter);
        searchResultRv.setLayoutManager(new LinearLayoutManager(this));

        searchEdit.setOnEditorActionListener(this);
        // The prompt view must exist before showPhoneEditPrompt can attach it to a dialog.
        initAddListPrompt();
    }

    private void initAddListPrompt() {
        promptAddListView = View.inflate(this, R.layout.view_prompt_addlist, null);
        promptTitle = (TextView) promptAddListView.findViewById(R.id.addListTitle);
        promptAddListConfirm = (Button) promptAddListView.findViewById(R.id.confirmButton);
        promptAddListClose = (ImageView) promptAddListView.findViewById(R.id.closeImage);
        promptAddListPhone = (EditText) promptAddListView.findViewById(R.id.mobileEditText);

        promptTitle.setText("确认号码");
        // The close button is only reachable once the dialog has been shown, so inputPhonePrompt
        // is set by then; hide keeps the dialog for reuse.
        promptAddListClose.setOnClickListener((v) -> {
            inputPhonePrompt.hide();
        });

        promptAddListConfirm.setOnClickListener((v) -> {
            String phoneNum = promptAddListPhone.getText().toString();
            // An invalid number keeps the prompt open with a toast; a valid one closes it and goes
            // to sendInventory, which checks it again.
            if (CheckUtil.isValidPhoneNum(phoneNum)) {
                inputPhonePrompt.hide();
                sendInventory(phoneNum);
            } else {
                DialogUIUtils.showToast(R.string.text_input_valid_phoneNum);
            }

        });
    }

    @OnClick({R.id.sendToButton, R.id.backImage, R.id.shoppingCartImage, R.id.searchText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendToButton:
                showPhoneEditPrompt();
                break;
            case R.id.backImage:
                finish();
                break;
            case R.id.searchText:
                searchProducts();
                break;
            case R.id.shoppingCartImage:
                showShoppingCartPanel();
                break;
        }
    }

    private void showPhoneEditPrompt() {
        // Closes the cart sheet so it does not stay open behind the prompt.
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        }

        // Prefills a number stored on the cart; with none, the field keeps whatever was typed
        // last, because the view is reused.
        if (ShoppingCart.getInstance().getPhoneNum() != null) {
            promptAddListPhone.setText(ShoppingCart.getInstance().getPhoneNum());
        }

        // The first call builds and shows the dialog through DialogUIUtils and sizes it with
        // DensityUtil; later calls only reshow it.
        if (inputPhonePrompt == null) {
            BuildBean buildBean = DialogUIUtils.showCustomAlert(this, promptAddListView, Gravity.CENTER);
            inputPhonePrompt = buildBean.show();
            DensityUtil.initPromptWindow(inputPhonePrompt);
        } else {
            inputPhonePrompt.show();
        }
    }

    private void searchProducts() {
        // do search
        String searchName = searchEdit.getText().toString().trim();
        // Blank input returns before any dialog or request; for example "  " trims to "" and
        // nothing happens.
        if (searchName.length() == 0) {
            return;
        }

        showProcess();
        // Passes the trimmed name with the fixed arguments 1 and 1000, and applies the given
        // lifecycle composer before subscribing.
        Common.GUIDERAPI.searchProducts(searchName, 1, 1000).compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<Product>(processDialog) {
                    @Override
                    public void onHandleSuccess(Product product) {
                        // Only a successful response reaches here; the adapter receives the
                        // response's spus list.
                        searchItemAdapter.setItems(product.getSpusList());
                    }
                });
    }

    private void sendInventory(final String phoneNum) {
        // Checked again because this method takes any string; an invalid number shows a toast and
        // sends nothing.
        if (!CheckUtil.isValidPhoneNum(phoneNum)) {
            DialogUIUtils.showToast(getString(R.string.error_invalid_phone));
        } else {
            showProcess();
            Common.GUIDERAPI.requestSendCart(ShoppingCart.getInstance().getCartId(), phoneNum)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                        @Override
                        public void onHandleSuccess(String message) {
                            // Once the server accepts the cart, the local cart is reset and the
                            // bottom bar and list are redrawn; confirming the alert then closes
                            // the activity.
                            ShoppingCart.getInstance().reset();
                            refreshBottomUi();
                            searchItemAdapter.notifyDataSetChanged();
                            alertDialog.setMessage(message);
                            alertDialog.setConfirmListener(() -> {
                                finish();
                            });
                            alertDialog.show();
                        }
                    });
        }
    }

    final void refreshBottomUi() {
        ShoppingCart shoppingCart = ShoppingCart.getInstance();
        int totalCount = shoppingCart.getTotalQuantity();
        String cartSummary;
        // A null cart id means there is no active cart and gets its own message; otherwise the
        // count and total price fill format_inventory_summary, for example 3 items with their
        // total.
        if (shoppingCart.getCartId() == null) {
            cartSummary = getString(R.string.text_no_active_cart);
        } else {
            cartSummary = getString(R.string.format_inventory_summary, totalCount, shoppingCart.getTotalPrice());
        }

        shoppingCartText.setText(cartSummary);
        // Sending is only possible when the cart holds at least one item; at 0 the button is
        // disabled.
        if (totalCount != 0) {
            sendToButton.setEnabled(true);
        } else {
            sendToButton.setEnabled(false);
        }
    }

    private void showShoppingCartPanel() {
        // Works as a toggle: a tap while the sheet shows closes it, and with no active cart the
        // tap only makes sure the sheet is closed.
        if (ShoppingCart.getInstance().getCartId() == null || bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            // Reloads the panel from the singleton right before every show.
            mShoppingCartPanel.refreshPanel();
            bottomSheetLayout.showWithSheetView(mShoppingCartPanel);
        }
    }

    private void showProcess() {
        // Built once with DialogUIUtils.showLoading, then reshown. Each caller runs this before
        // building its observer, so the observers never receive a null processDialog.
        if (processDialog == null) {
            processDialog = DialogUIUtils.showLoading(this, getString(R.string.label_being_wait), true, false, false, true).show();
        } else {
            processDialog.show();
        }
    }

    // 点击键盘的搜索键时调用
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions are ignored but still consumed, because true is returned for every action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchProducts();
        }
        return true;
    }

    // eventbus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChange(ShoppingCartChangeEvent cartChangeEvent) {
        // Without a cart id there is no request, only a toast.
        if (ShoppingCart.getInstance().getCartId() == null) {
            DialogUIUtils.showToast("当前没有激活的购物车");
        } else {
            showProcess();
            final InventoryProduct inventoryProduct = cartChangeEvent.getInventoryProduct();
            // These stay null when the event carries no product, and they are then sent to
            // updateCart as null.
            String spuId = null;
            String skuId = null;
            final int cnt = cartChangeEvent.getCnt();
            final int act = cartChangeEvent.getAct();
            final int position = cartChangeEvent.getPosition();
            if (inventoryProduct != null) {
                spuId = inventoryProduct.getSpuId();
                skuId = inventoryProduct.getSkuId();
            }

            // The local cart is changed only inside the success callback below, after the server
            // has accepted the update.
            Common.GUIDERAPI.updateCart(ShoppingCart.getInstance().getCartId(), spuId, skuId, cnt, act)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog) {
                        @Override
                        public void onHandleSuccess(String message) {
                            ShoppingCart shoppingCart = ShoppingCart.getInstance();
                            // Repeats the same act locally; a value outside the four cases changes
                            // nothing locally, but the redraw below still runs.
                            switch (act) {
                                case Common.CartAct.CART_ACT_INCREASE:
                                    shoppingCart.increase(inventoryProduct);
                                    break;
                                case Common.CartAct.CART_ACT_MINUS:
                                    shoppingCart.decrease(inventoryProduct);
                                    break;
                                case Common.CartAct.CART_ACT_UPDATE:
                                    shoppingCart.set(inventoryProduct, cnt);
                                    break;
                                case Common.CartAct.CART_ACT_CLEAR:
                                    shoppingCart.clearAll();
                                    break;
                            }

                            // A clear or a product-less event empties the panel. Otherwise only
                            // the row at the event's position is updated, and only while the sheet
                            // is visible, because refreshPanel reloads the panel before the next
                            // show.
                            if (act == Common.CartAct.CART_ACT_CLEAR || inventoryProduct == null) {
                                mShoppingCartPanel.clearItems();
                            } else {
                                if (bottomSheetLayout.isSheetShowing()) {
                                    mShoppingCartPanel.notifyItem(position, shoppingCart.isContain(inventoryProduct));
                                }
                            }
                            searchItemAdapter.notifyDataSetChanged();
                            refreshBottomUi();
                            // Closes the sheet once the total quantity is 0 after the change.
                            if (shoppingCart.getTotalQuantity() == 0) {
                                bottomSheetLayout.dismissSheet();
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductPropertyChange(ProductPropertyChangeEvent productPropertyChangeEvent) {
        // An amount of 0 sets the adapter to amount 1 with the first label; any other amount, for
        // example 3, is kept and paired with the second label.
        int oriAmount = productPropertyChangeEvent.getAmount();
        if (oriAmount == 0) {
            searchItemAdapter.setCartActString("加入购物车");
            searchItemAdapter.setAmount(1);
        } else {
            searchItemAdapter.setCartActString("更新购物车");
            searchItemAdapter.setAmount(oriAmount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; events posted while the activity is paused are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the reusable prompt so it does not outlive the activity's window.
        if (inputPhonePrompt != null) inputPhonePrompt.dismiss();
        inputPhonePrompt = null;
    }
}
