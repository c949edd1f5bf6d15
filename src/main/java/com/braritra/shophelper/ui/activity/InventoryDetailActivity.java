/*
 * Shows one inventory cart fetched from the server by the id passed in the intent. From this
 * screen the user can activate the cart, delete it, remove checked products, or send it to a phone
 * number, while the process-wide ShoppingCart is kept in step. handleIntent reads cartId,
 * initializeViews builds the list and the keyboard handling, and loadData fills the screen. Each
 * action sends a GUIDERAPI request composed with bindToLifecycle() and updates views, reloads or
 * finishes in its success callback. Quantity changes arrive as ShoppingCartChangeEvent on EventBus
 * only between onResume and onPause; they go to the server first and reach the shared cart only
 * after success.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.InventoryProductAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.InventoryDetailData;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.bean.ProductId;
import com.braritra.shophelper.model.event.CartStatusChangeEvent;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.ui.widget.IosConfirmDialog;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryDetailActivity extends BaseToolbarActivity {

    /**
     * Intent extra key that handleIntent reads; callers must put the cart id under it or every
     * request is sent with a null cartId.
     */
    public static final String ARG_CART_ID = "cartId";

    @BindView(R.id.shadeImage)
    ImageView shadeImage;
    @BindView(R.id.inventoryTime)
    TextView inventoryTime;
    @BindView(R.id.inventoryStatus)
    TextView inventoryStatus;
    @BindView(R.id.inventoryInfoContainer)
    RelativeLayout inventoryInfoContainer;
    @BindView(R.id.activeButton)
    Button activeButton;
    @BindView(R.id.memberAvatar)
    ImageView memberAvatar;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.inventoryProductContainer)
    FrameLayout inventoryProductContainer;
    @BindView(R.id.inventoryRecycleView)
    RecyclerView inventoryRecycleView;
    @BindView(R.id.inventoryHint)
    TextView inventoryHint;
    @BindView(R.id.cartSummaryText)
    TextView cartSummaryText;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.sendToButton)
    Button sendToButton;
    @BindView(R.id.itemDeleteButton)
    Button itemDeleteButton;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    /**
     * Static map of row keys to checked flags, shared beyond this instance and replaced each time
     * initializeViews runs. A key is either a product id alone or two ids joined by a colon, and
     * only entries with a true value count as checked.
     */
    public static ArrayMap<String, Boolean> inventoryCheckArray;
    /**
     * Rebuilt on each item-delete click. deleteInventoryItem serializes it and reads it again on
     * success, so it must not change while that request is running.
     */
    List<ProductId> inventoryIdList;
    /**
     * Stays null when the intent lacks the extra. It is sent with every request and compared with
     * the shared cart's id to decide whether local cart state is touched.
     */
    String cartId;
    InventoryProductAdapter inventoryProductAdapter;
    /**
     * A single dialog serves both whole-cart delete and item delete; the message and yes listener
     * are replaced before each show.
     */
    private IosConfirmDialog deleteConfirmDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_inventorydetail;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_inventory_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves cartId unset rather than failing here.
        if (intent != null) {
            cartId = intent.getStringExtra(ARG_CART_ID);
        }
    }

    @Override
    protected void initializeViews(final Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Fresh collections per creation, so checks left by an earlier screen instance are
        // dropped.
        inventoryCheckArray = new ArrayMap<>();
        inventoryIdList = new ArrayList<>();
        deleteConfirmDialog = new IosConfirmDialog(this);
        // Returning true consumes every touch, so while the shade is visible (inactive inventory)
        // the views beneath it cannot be used.
        shadeImage.setOnTouchListener((v, event) -> true);


        inventoryProductAdapter = new InventoryProductAdapter();
        inventoryRecycleView.setAdapter(inventoryProductAdapter);
        inventoryRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // Set up a listener on the main view tree. This listener will
        // be called whenever the view tree changes, including layout passes.
        inventoryProductContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            inventoryProductContainer.getWindowVisibleDisplayFrame(r);

            // If more than 100px of the window is covered, assume the soft keyboard
            // is visible and scroll the input layout above it.
            if (inventoryProductContainer.getRootView().getHeight() - r.bottom > 100) {
                int[] location = new int[2];
                inputLayout.getLocationInWindow(location);
                // Worked example: input bottom at 1500px and visible frame bottom at 1200px give
                // endY 300, so the container scrolls up 300px and the input sits just above the
                // keyboard.
                int endY = (location[1] + inputLayout.getHeight()) - r.bottom;
                inventoryProductContainer.scrollTo(0, endY);
            } else {
                // Keyboard hidden again, so the earlier offset is undone.
                inventoryProductContainer.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void loadData() {
        // The progress dialog is shown before the request and handed to the observer as
        // processDialog.
        showProcess();
        Common.GUIDERAPI.getInventoryDetail(cartId)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<InventoryDetailData>(processDialog) {
                    @Override
                    public void onHandleSuccess(InventoryDetailData inventoryDetailData) {
                        // The containers are made visible only in the success path, after data
                        // exists to fill them.
                        inventoryInfoContainer.setVisibility(View.VISIBLE);
                        inventoryProductContainer.setVisibility(View.VISIBLE);
                        inventoryTime.setText(getString(R.string.format_inventory_time, inventoryDetailData.getCreateTime()));
                        memberName.setText(inventoryDetailData.getMemberName());
                        // The avatar is loaded only for a non-empty URL; otherwise the image view
                        // keeps its layout content. The default avatar serves as both placeholder
                        // and error image.
                        if (!TextUtils.isEmpty(inventoryDetailData.getMemberAvatar())) {
                            Glide.with(InventoryDetailActivity.this)
                                    .load(inventoryDetailData.getMemberAvatar())
                                    .placeholder(R.mipmap.common_default_avatar)
                                    .error(R.mipmap.common_default_avatar)
                                    .dontAnimate().into(memberAvatar);
                        }

                        // Only the active state counts. Any other value shows the shade and
                        // leaves the activate button as laid out.
                        if (inventoryDetailData.getState() == Common.InventoryState.ACTIVE) {
                            inventoryStatus.setText(getString(R.string.format_inventory_status, "已"));
                            inventoryHint.setText(getString(R.string.inventory_active_alert));
                            activeButton.setVisibility(View.GONE);
                        } else {
                            inventoryStatus.setText(getString(R.string.format_inventory_status, "未"));
                            inventoryHint.setText(getString(R.string.inventory_inactive_alert));
                            shadeImage.setVisibility(View.VISIBLE);
                        }

                        List<InventoryProduct> inventoryProductList = inventoryDetailData.getSpusList();
                        for (InventoryProduct inventoryProduct : inventoryProductList) {
                            // Each product is stamped with this screen's cartId before it reaches
                            // the adapter.
                            inventoryProduct.setCartId(cartId);
                        }
                        // The adapter receives the server list in its original order.
                        inventoryProductAdapter.setItems(inventoryProductList);

                        // The global cart is seeded only when it holds no cart yet and this
                        // inventory is active, so an existing cart is never overwritten.
                        // reset() comes first so leftovers from an earlier cart are cleared.
                        if (ShoppingCart.getInstance().getCartId() == null && inventoryDetailData.getState() == Common.InventoryState.ACTIVE) {
                            ShoppingCart.getInstance().reset();
                            ShoppingCart.getInstance().setCartId(inventoryDetailData.getId());
                            ShoppingCart.getInstance().setMemberName(inventoryDetailData.getMemberName());
                            ShoppingCart.getInstance().setPhoneNum(inventoryDetailData.getMobile());
                            for (InventoryProduct inventoryProduct : inventoryProductList) {
                                ShoppingCart.getInstance().initSet(inventoryProduct);
                            }
                        }

                        // Prefilled with the server's mobile number; sendInventory reads this
                        // field, so the user may edit it before sending.
                        mobileEditText.setText(inventoryDetailData.getMobile());

                        // The first totals come from the server list. After a change to the shared
                        // cart they come from ShoppingCart instead.
                        int totalCount = getTotalQuantity(inventoryProductList);
                        String totalPrice = getTotalPrice(inventoryProductList);
                        refreshBottomUi(totalCount, totalPrice);
                    }
                });
    }

    @OnClick({R.id.activeButton, R.id.deleteText, R.id.itemDeleteButton, R.id.sendToButton})
    public void onViewClick(View v) {
        // Routes all four bound buttons; an id not listed in the cases does nothing.
        switch (v.getId()) {
            case R.id.activeButton:
                activeInventory();
                break;

            case R.id.deleteText:
                deleteConfirmDialog.setMessage(getString(R.string.text_delete_alert));
                // The yes action is replaced here so the shared dialog deletes the whole cart on
                // this path.
                deleteConfirmDialog.setYesOnclickListener(null, () -> deleteInventory());
                deleteConfirmDialog.show();
                break;

            case R.id.itemDeleteButton:
                inventoryIdList.clear();
                // Worked example: key "a:b" becomes ProductId("a", "b"), and key "a" becomes
                // ProductId("a", null). A key with two or more colons splits into three or more
                // parts, so it also gets a null second id.
                for (Map.Entry<String, Boolean> entry : inventoryCheckArray.entrySet()) {
                    if (entry.getValue()) {
                        String[] ids = entry.getKey().split(":");
                        inventoryIdList.add(new ProductId(ids[0], ids.length == 2 ? ids[1] : null));
                    }
                }

                // Nothing checked means no dialog and no request, just a toast.
                if (inventoryIdList.size() == 0) {
                    DialogUIUtils.showToast(getString(R.string.text_delete_no_product));
                } else {
                    deleteConfirmDialog.setMessage(getString(R.string.text_item_delete_alert));
                    deleteConfirmDialog.setYesOnclickListener(null, () -> deleteInventoryItem());
                    deleteConfirmDialog.show();
                }
                break;

            case R.id.sendToButton:
                sendInventory();
                break;

        }
    }

    /**
     * On success the views are switched to the active state directly, matching loadData's active
     * branch, without a reload. The shared ShoppingCart is not seeded here; only loadData does
     * that.
     */
    private void activeInventory() {
        showProcess();
        Common.GUIDERAPI.requestActiveCart(cartId)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                    @Override
                    public void onHandleSuccess(String message) {
                        // Activation posts ACTIVE, while delete and send both post DELETE.
                        EventBus.getDefault().post(new CartStatusChangeEvent(cartId, Common.InventoryAct.ACTIVE));
                        // Removing the shade lets touches reach the list again.
                        shadeImage.setVisibility(View.GONE);
                        activeButton.setVisibility(View.GONE);
                        inventoryStatus.setText(getString(R.string.format_inventory_status, "已"));
                        inventoryHint.setText(getString(R.string.inventory_active_alert));
                    }
                });
    }

    /**
     * On success the server's message is shown, and the screen finishes only when the user
     * confirms it. Failures are handled by BaseRequestObserver with both dialogs.
     */
    final void deleteInventory() {
        showProcess();
        Common.GUIDERAPI.requestDeleteCart(cartId)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                    @Override
                    public void onHandleSuccess(String message) {
                        // The DELETE event is posted before the dialog, so subscribers learn of
                        // the removal even if the user never confirms.
                        EventBus.getDefault().post(new CartStatusChangeEvent(cartId, Common.InventoryAct.DELETE));
                        alertDialog.setMessage(message);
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

    /**
     * Sends the checked ids as a single GSON JSON array. This observer gets only processDialog,
     * unlike the other requests that also pass alertDialog.
     */
    final void deleteInventoryItem() {
        showProcess();
        String productListJson = Common.GSON.toJson(inventoryIdList);
        Common.GUIDERAPI.batchRemoveCartProduct(cartId, productListJson)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog) {
                    @Override
                    public void onHandleSuccess(String message) {
                        for (ProductId productId : inventoryIdList) {
                            // The shared cart is changed only when it holds this same cart, and
                            // each product is removed under its ProductId.toString() key.
                            if (cartId.equals(ShoppingCart.getInstance().getCartId()))
                                ShoppingCart.getInstance().remove(productId.toString());
                        }
                        // Checks are cleared before the reload so removed rows are not sent again
                        // in a later batch.
                        inventoryCheckArray.clear();
                        // A full reload recomputes the list and totals from the server.
                        loadData();
                    }
                });
    }

    /**
     * The number is checked with CheckUtil first; an invalid one only shows a toast and sends
     * nothing.
     */
    private void sendInventory() {
        String mobile = mobileEditText.getText().toString();
        if (!CheckUtil.isValidPhoneNum(mobile)) {
            DialogUIUtils.showToast(getString(R.string.error_invalid_phone));
        } else {
            showProcess();
            Common.GUIDERAPI.requestSendCart(cartId, mobile)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                        @Override
                        public void onHandleSuccess(String message) {
                            // A sent cart posts the same DELETE act as a deleted one, so listeners
                            // treat both the same way.
                            EventBus.getDefault().post(new CartStatusChangeEvent(cartId, Common.InventoryAct.DELETE));
                            alertDialog.setMessage(message);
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
     * Delivered on the main thread and only while this screen is registered, between onResume and
     * onPause; events posted while paused are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChange(ShoppingCartChangeEvent event) {
        showProcess();
        InventoryProduct inventoryProduct = event.getInventoryProduct();
        final int act = event.getAct();
        // The row position is kept so only that adapter row is refreshed after success.
        final int position = event.getPosition();
        String spuId = null;
        String skuId = null;
        final int cnt = event.getCnt();
        if (inventoryProduct != null) {
            spuId = inventoryProduct.getSpuId();
            skuId = inventoryProduct.getSkuId();
        }

        // The request uses this screen's cartId. spuId and skuId stay null when the event carries
        // no product.
        Common.GUIDERAPI.updateCart(cartId, spuId, skuId, cnt, act)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog) {
                    @Override
                    public void onHandleSuccess(String message) {
                        ShoppingCart shoppingCart = ShoppingCart.getInstance();
                        // A cart that the shared cart doesn't hold is shown again as the server has it.
                        if (!cartId.equals(shoppingCart.getCartId())) {
                            loadData();
                            return;
                        }
                        // The local cart changes only after the server accepts the update. An
                        // update sets the quantity to cnt. Any other act leaves the cart alone,
                        // but the totals are still redrawn.
                        switch (act) {
                            case Common.CartAct.CART_ACT_INCREASE: {
                                shoppingCart.increase(inventoryProduct);
                                break;
                            }
                            case Common.CartAct.CART_ACT_MINUS: {
                                shoppingCart.decrease(inventoryProduct);
                                break;
                            }
                            case Common.CartAct.CART_ACT_UPDATE: {
                                shoppingCart.set(inventoryProduct, cnt);
                                break;
                            }
                        }
                        // After a successful change, totals come from the shared cart rather than
                        // the server list.
                        int totalCount = shoppingCart.getTotalQuantity();
                        String totalPrice = shoppingCart.getTotalPrice();
                        refreshBottomUi(totalCount, totalPrice);

                        // The row at the event's position is told whether the shared cart still
                        // holds the product, for example false once a decrease drops it out.
                        inventoryProductAdapter.notifyItem(position, shoppingCart.isContain(inventoryProduct));
                    }
                });
    }

    /**
     * Styles the tail of the summary, so the format string must end with one character followed
     * directly by the price. Example: a 20-character text with price "12.50" makes index 14 to 20
     * red and bold, index 15 to 20 size 20, and index 14 to 15 size 12.
     */
    private void refreshBottomUi(int totalCount, String totalPrice) {
        SpannableString orderAmount = new SpannableString(getString(R.string.format_inventory_detail_summary, totalCount, totalPrice));
        orderAmount.setSpan(DensityUtil.RedColorSpan, orderAmount.length() - totalPrice.length() - 1, orderAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        orderAmount.setSpan(DensityUtil.boldStyleSpan, orderAmount.length() - totalPrice.length() - 1, orderAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        orderAmount.setSpan(DensityUtil.getAbsoluteSizeSpan(20), orderAmount.length() - totalPrice.length(), orderAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        orderAmount.setSpan(DensityUtil.getAbsoluteSizeSpan(12), orderAmount.length() - totalPrice.length() - 1, orderAmount.length() - totalPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cartSummaryText.setText(orderAmount);
    }

    /**
     * Sums price times count and formats with two decimals. Example: 2.5×3 + 1.2×1 gives "8.70",
     * and an empty list gives "0.00". DecimalFormat uses the default locale's decimal separator.
     */
    public String getTotalPrice(List<InventoryProduct> inventoryProductList) {
        DecimalFormat df = new DecimalFormat("0.00");
        double total = 0;
        for (InventoryProduct entry : inventoryProductList) {
            total += entry.getPrice() * entry.getCnt();
        }
        return df.format(total);
    }

    /**
     * Sums the cnt fields only; an empty list gives 0.
     */
    public int getTotalQuantity(List<InventoryProduct> inventoryProductList) {
        int total = 0;
        for (InventoryProduct entry : inventoryProductList) {
            total += entry.getCnt();
        }
        return total;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, since EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
