/*
 * Shows a shop's categories and products so a cart can be built for a customer and sent to a phone
 * number. On load, the shop header and category list are fetched first. Then each category's
 * products are requested one after another, filling a category side list and a sectioned product
 * list that scroll in step. The cart lives in the ShoppingCart singleton. Cart edits arrive as
 * events, go to the server, and are applied locally only after the server accepts them; the bottom
 * bar and cart panel then refresh. One reusable phone prompt serves both creating a new cart and
 * sending the current one.
 */
package com.braritra.shophelper.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.ProductCategoryAdapter;
import com.braritra.shophelper.adapter.ProductItemAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.BaseEntity;
import com.braritra.shophelper.model.bean.CartNew;
import com.braritra.shophelper.model.bean.Category;
import com.braritra.shophelper.model.bean.InventoryDetailData;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.bean.Product;
import com.braritra.shophelper.model.bean.ShopData;
import com.braritra.shophelper.model.event.ProductPropertyChangeEvent;
import com.braritra.shophelper.model.event.ShoppingCartChangeEvent;
import com.braritra.shophelper.ui.BaseSwipeActivity;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.ui.widget.ShoppingCartPanel;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Section i of the product adapter and row i of the category adapter both come from the same
 * categories list, so section indexes and category rows line up.
 */
public class ShopManagerActivity extends BaseSwipeActivity {

    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.shopImage)
    CircleImageView shopImage;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.searchImage)
    ImageView searchImage;
    @BindView(R.id.shopAddress)
    TextView shopAddress;

    @BindView(R.id.lv_product_category)
    ListView categoryListView;

    @BindView(R.id.lv_product_list)
    PinnedHeaderListView productListView;

    @BindView(R.id.bottom_sheet_layout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.cartSummaryContainer)
    LinearLayout cartSummaryContainer;
    @BindView(R.id.shoppingCartImage)
    ImageView shoppingCartImage;
    @BindView(R.id.shoppingCartText)
    TextView shoppingCartText;
    @BindView(R.id.listImage)
    ImageView listImage;

    /**
     * Bottom sheet content, built once in initializeViews. It is shown or dismissed by
     * showShoppingCartPanel and updated row by row from onCartChange.
     */
    private ShoppingCartPanel mShoppingCartPanel;
    /**
     * Built lazily on the first showPhoneEditPrompt call, then hidden and shown again rather than
     * rebuilt. onDestroy dismisses it and sets it back to null.
     */
    private Dialog inputPhonePrompt;
    /**
     * Categories whose products have loaded, in request order. A new list is created on every
     * loadData, so a refresh does not append duplicates.
     */
    List<Category> categories;
    /**
     * Set just before a programmatic scroll of the product list, so the next onScroll callback
     * does not move the category selection.
     */
    private boolean isClickTrigger;
    private ProductCategoryAdapter productCategoryAdapter;
    private ProductItemAdapter productItemAdapter;

    @BindView(R.id.sendToButton)
    Button sendInventoryButton;

    /**
     * Views of the phone prompt, inflated once. The title and the confirm listener are swapped per
     * mode by showPhoneEditPrompt.
     */
    View promptAddListView;
    EditText promptAddListPhone;
    ImageView promptAddListClose;
    Button promptAddListConfirm;
    TextView promptTitle;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shopmanager;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Must run before showPhoneEditPrompt, which uses these prompt views without null checks.
        initAddListPrompt();

        mShoppingCartPanel = new ShoppingCartPanel(this);

        //类目菜单列表
        productCategoryAdapter = new ProductCategoryAdapter();
        categoryListView.setAdapter(productCategoryAdapter);
        categoryListView.setSelection(0);
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            // Each earlier section takes its item count plus one pinned header row. For sections
            // of 3 and 5 items, tapping category 2 gives (3+1)+(5+1) = 10.
            int productPos = 0;//获取产品列表应该显示的位置
            for (int index = 0; index < position; index++) {
                productPos += productItemAdapter.getCountForSection(index) + 1;
            }
            //点击类目菜单之后的滚动会触发OnScrollListener的OnScroll回调,这里进行设置来忽略
            isClickTrigger = true;
            productListView.setSelection(productPos);
        });

        //产品列表
        productItemAdapter = new ProductItemAdapter(this);
        productItemAdapter.setAnimTargetView(shoppingCartImage);
        productListView.setAdapter(productItemAdapter);
        productListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isClickTrigger) {
                    //点击菜单列表时不触发设置
                    isClickTrigger = false;
                } else {
                    //滚动产品列表时，设置类目列表的位置
                    int section = productItemAdapter.getSectionForPosition(firstVisibleItem);
                    categoryListView.setItemChecked(section, true);
                }
            }
        });
    }

    //AddToList弹窗结构体初始化
    private void initAddListPrompt() {
        // Inflated with no parent because the view is handed to the dialog later in
        // showPhoneEditPrompt.
        promptAddListView = View.inflate(this, R.layout.view_prompt_addlist, null);
        promptTitle = promptAddListView.findViewById(R.id.addListTitle);
        promptAddListConfirm = promptAddListView.findViewById(R.id.confirmButton);
        promptAddListClose = promptAddListView.findViewById(R.id.closeImage);
        promptAddListPhone = promptAddListView.findViewById(R.id.mobileEditText);
        promptAddListClose.setOnClickListener(v -> {
            // hide keeps the dialog for reuse. Clearing the field makes the next opening start
            // blank.
            inputPhonePrompt.hide();
            promptAddListPhone.setText("");
        });
    }

    @Override
    protected void loadData() {
        categories = new ArrayList<>();
        // The active cart is fetched only when the singleton holds no cart id, so a cart already
        // held in memory survives a refresh.
        if (ShoppingCart.getInstance().getCartId() == null) {
            getActiveCart();
        }
        getShopInfo();
    }

    /**
     * Loads the server's active cart into the singleton and redraws the bottom bar and panel. With
     * no active cart on the server, getProductWithCategory later offers the new-cart prompt.
     */
    private void getActiveCart() {
        Common.GUIDERAPI.getActiveCart().compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<InventoryDetailData>() {
                    @Override
                    public void onHandleSuccess(InventoryDetailData inventoryDetailData) {
                        List<InventoryProduct> inventoryList = inventoryDetailData.getSpusList();
                        // Reset first so lines from any earlier cart do not mix with the fetched
                        // ones.
                        ShoppingCart.getInstance().reset();
                        ShoppingCart.getInstance().setCartId(inventoryDetailData.getId());
                        ShoppingCart.getInstance().setMemberName(inventoryDetailData.getMemberName());
                        ShoppingCart.getInstance().setPhoneNum(inventoryDetailData.getMobile());
                        // When a mobile number is present, it replaces the member name set just
                        // above.
                        if (inventoryDetailData.getMobile() != null) {
                            ShoppingCart.getInstance().setMemberName(inventoryDetailData.getMobile());
                        }
                        for (InventoryProduct inventoryProduct : inventoryList) {
                            ShoppingCart.getInstance().initSet(inventoryProduct);
                        }
                        // Both redraws happen after every product is loaded, so the totals shown
                        // match the fetched cart.
                        refreshBottomUi();
                        mShoppingCartPanel.refreshPanel();
                    }
                });
    }

    /**
     * Fills the header (logo, name, address) and hands the category list to
     * getProductWithCategory. The refresh indicator is cleared on success, on error and on
     * completion.
     */
    private void getShopInfo() {
        // Extra category with id "0", inserted at the head of the list so its products are
        // requested first.
        final Category defaultCategory = new Category("0", "默认");
        Common.GUIDERAPI.getShopInfo().compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<ShopData>() {
                    @Override
                    public void onHandleSuccess(ShopData shopData) {
                        List<Category> categoryList = shopData.getCategoryList();
                        // The logo is loaded only when present. The launcher icon is used as
                        // placeholder and on error.
                        if (!TextUtils.isEmpty(shopData.getLogo()))
                            Glide.with(ShopManagerActivity.this)
                                    .load(shopData.getLogo())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .error(R.mipmap.ic_launcher)
                                    .dontAnimate()
                                    .into(shopImage);

                        shopName.setText(ResourcesFetcher.getString(R.string.format_shopName, shopData.getName()));
                        shopAddress.setText(ResourcesFetcher.getString(R.string.format_address, shopData.getAddress()));
                        //设置类目
                        productCategoryAdapter.setItems(categoryList);
                        refreshBottomUi();
                        setRefresh(false);

                        categoryList.add(0, defaultCategory);
                        getProductWithCategory(categoryList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setRefresh(false);
                    }
                });
    }

    /**
     * Sends one product request per category, strictly in sequence, and keeps the loading dialog
     * up until every request finishes. Only then are both lists filled and the cart UI made
     * visible.
     */
    private void getProductWithCategory(List<Category> categoryList) {
        showProcess();

        // The iterator walks the same list as fromIterable. concatMap emits results in source
        // order, so the n-th result belongs to the n-th category.
        final Iterator<Category> iterator = categoryList.iterator();
        Observable.fromIterable(categoryList)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .concatMap(new Function<Category, ObservableSource<BaseEntity<Product>>>() {
                    @Override
                    public ObservableSource<BaseEntity<Product>> apply(@NonNull Category category) throws Exception {
                        // concatMap subscribes to this request only after the previous one
                        // completes, so results never arrive out of order.
                        return Common.GUIDERAPI.getCategoryProducts(category.getId(), 1, 1000);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Product>(processDialog) {
                    @Override
                    public void onHandleSuccess(Product product) {
                        // Relies on exactly one onHandleSuccess per category. Each result takes
                        // the next category from the iterator, and the category is kept with its
                        // product list attached.
                        Category category = iterator.next();
                        category.setSpusList(product.getSpusList());
                        categories.add(category);
                    }

                    @Override
                    public void onComplete() {
                        // Both adapters receive the same list, which the index mapping in the
                        // click and scroll listeners depends on.
                        super.onComplete();
                        productCategoryAdapter.setItems(categories);
                        productItemAdapter.setItems(categories);
                        // The bottom sheet, cart icon and summary stay hidden until products have
                        // loaded.
                        bottomSheetLayout.setVisibility(View.VISIBLE);
                        shoppingCartImage.setVisibility(View.VISIBLE);
                        cartSummaryContainer.setVisibility(View.VISIBLE);
                        if (ShoppingCart.getInstance().getCartId() == null) {//如果当前没有活动的购物车，显示添加购物车窗口
                            showPhoneEditPrompt(true);
                        }
                    }
                });
    }

    @Override
    public void requestDataRefresh() {
        // A pull to refresh repeats the whole load, including the active-cart check.
        loadData();
    }

    /**
     * Cart panel, prompts and navigation hang off these header and bottom-bar buttons; a tapped id
     * that is not listed does nothing.
     */
    @OnClick({R.id.sendToButton, R.id.backImage, R.id.shoppingCartImage, R.id.searchImage, R.id.addImage, R.id.listImage})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.listImage:
                IntentUtil.getIntents().Intent(this, InventoryActivity.class);
                break;
            case R.id.addImage://添加按钮
                showPhoneEditPrompt(true);//显示添加购物车窗口
                break;
            case R.id.searchImage:
                IntentUtil.getIntents().Intent(this, ShopSearchActivity.class);
                break;
            case R.id.shoppingCartImage://购物车按钮
                showShoppingCartPanel();
                break;
            case R.id.backImage://返回按钮
                finish();
                break;
            case R.id.sendToButton://发送按钮
                showPhoneEditPrompt(false);//显示发送购物车窗口
                break;
        }

    }

    /**
     * Opens the shared prompt in one of two modes. Add mode (isAdd true) accepts an empty number
     * or a valid one and requests a new cart. Send mode requires a valid number, is prefilled from
     * the cart, and sends the cart.
     */
    private void showPhoneEditPrompt(boolean isAdd) {
        // The cart sheet is closed first so it is not left open behind the prompt.
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        }
        if (isAdd) {
            promptTitle.setText("新增购物车");
            // The listener is replaced on every call, so the confirm button always acts in the
            // mode of the latest opening.
            promptAddListConfirm.setOnClickListener(v -> {
                String phoneNum = promptAddListPhone.getText().toString();
                // An empty number passes in add mode; only a non-empty invalid number raises the
                // toast.
                if (phoneNum.length() != 0 && !CheckUtil.isValidPhoneNum(phoneNum))
                    DialogUIUtils.showToast(R.string.text_input_valid_phoneNum);
                else {
                    inputPhonePrompt.hide();
                    RequestNewCart(phoneNum);
                }
            });
        } else {
            promptTitle.setText("确认号码");
            if (ShoppingCart.getInstance().getPhoneNum() != null) {
                promptAddListPhone.setText(ShoppingCart.getInstance().getPhoneNum());
            }
            promptAddListConfirm.setOnClickListener(v -> {
                String phoneNum = promptAddListPhone.getText().toString();
                if (CheckUtil.isValidPhoneNum(phoneNum)) {
                    inputPhonePrompt.hide();
                    sendInventory(phoneNum);
                } else {
                    DialogUIUtils.showToast(R.string.text_input_valid_phoneNum);
                }
            });
        }
        // The dialog is created from the inflated view only once; later calls just show the same
        // dialog.
        if (inputPhonePrompt == null) {
            BuildBean buildBean = DialogUIUtils.showCustomAlert(this, promptAddListView, Gravity.CENTER);
            inputPhonePrompt = buildBean.show();
            DensityUtil.initPromptWindow(inputPhonePrompt);
        } else {
            inputPhonePrompt.show();
        }
    }

    /**
     * Creates a server cart and makes it the current one. The local cart is reset, so earlier
     * local lines are dropped.
     */
    private void RequestNewCart(final String phoneNum) {
        // An empty string is sent as null, which requests a cart with no phone number.
        Common.GUIDERAPI.requestNewCart(phoneNum.length() == 0 ? null : phoneNum)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<CartNew>(alertDialog) {
                    @Override
                    public void onHandleSuccess(CartNew cartNew) {
                        ShoppingCart.getInstance().reset();
                        ShoppingCart.getInstance().setCartId(cartNew.getId());
                        // The number is stored only when valid, so a cart created without a number
                        // keeps no phone.
                        if (CheckUtil.isValidPhoneNum(phoneNum))
                            ShoppingCart.getInstance().setPhoneNum(phoneNum);
                        promptAddListPhone.setText("");
                        productItemAdapter.notifyDataSetChanged();
                        refreshBottomUi();
                    }
                });
    }

    /**
     * Sends the current cart to the phone number. On success the local cart is reset and the
     * server's message is shown in alertDialog.
     */
    private void sendInventory(final String phoneNum) {
        // Checked again here even though send mode validates first, so a direct call with a bad
        // number only shows a toast.
        if (!CheckUtil.isValidPhoneNum(phoneNum)) {
            DialogUIUtils.showToast(getString(R.string.error_invalid_phone));
        } else {
            showProcess();
            Common.GUIDERAPI.requestSendCart(ShoppingCart.getInstance().getCartId(), phoneNum)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                        @Override
                        public void onHandleSuccess(String message) {
                            promptAddListPhone.setText("");
                            // After a reset, refreshBottomUi shows the no-active-cart text and
                            // disables the send button.
                            ShoppingCart.getInstance().reset();
                            productItemAdapter.notifyDataSetChanged();
                            refreshBottomUi();

                            alertDialog.setMessage(message);
                            alertDialog.show();
                        }
                    });
        }
    }

    /**
     * Toggles the cart sheet. Without a current cart it only makes sure the sheet is closed.
     */
    private void showShoppingCartPanel() {
        if (ShoppingCart.getInstance().getCartId() != null) {
            if (!bottomSheetLayout.isSheetShowing()) {
                mShoppingCartPanel.refreshPanel();
                bottomSheetLayout.showWithSheetView(mShoppingCartPanel);
            } else
                bottomSheetLayout.dismissSheet();
        } else {
            bottomSheetLayout.dismissSheet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChange(final ShoppingCartChangeEvent cartChangeEvent) {

        // Without a cart id there is nothing to update, so no request is made.
        if (ShoppingCart.getInstance().getCartId() == null) {
            DialogUIUtils.showToast("当前没有激活的购物车");
            return;
        }

        showProcess();

        final InventoryProduct inventoryProduct = cartChangeEvent.getInventoryProduct();
        final String skuId;
        final String spuId;
        String cartId;
        final int cnt = cartChangeEvent.getCnt();
        final int act = cartChangeEvent.getAct();
        final int position = cartChangeEvent.getPosition();
        // A product-less event, such as a clear, sends null ids.
        skuId = (inventoryProduct != null) ? inventoryProduct.getSkuId() : null;
        spuId = (inventoryProduct != null) ? inventoryProduct.getSpuId() : null;
        cartId = ShoppingCart.getInstance().getCartId();

        Common.GUIDERAPI.updateCart(cartId, spuId, skuId, cnt, act).compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog) {
                    @Override
                    public void onHandleSuccess(String message) {
                        ShoppingCart shoppingCart = ShoppingCart.getInstance();
                        // The local cart changes only after the server accepts the update. Any
                        // other act leaves the local cart unchanged.
                        switch (act) {
                            case Common.CartAct.CART_ACT_INCREASE: {//加一个
                                shoppingCart.increase(inventoryProduct);
                                break;
                            }
                            case Common.CartAct.CART_ACT_MINUS: {//减一个
                                shoppingCart.decrease(inventoryProduct);
                                break;
                            }
                            case Common.CartAct.CART_ACT_UPDATE: {//设置个数
                                shoppingCart.set(inventoryProduct, cnt);
                                break;
                            }
                            case Common.CartAct.CART_ACT_CLEAR: {//清空
                                shoppingCart.clearAll();
                                break;
                            }
                        }

                        // The panel is emptied for a clear or a product-less event. Otherwise only
                        // the affected row is updated.
                        if (act == Common.CartAct.CART_ACT_CLEAR || inventoryProduct == null)//清空
                            mShoppingCartPanel.clearItems();
                        else {//单个产品操作
                            // Panel rows are touched only while the sheet is visible.
                            // refreshBottomUi still updates the totals either way.
                            if (bottomSheetLayout.isSheetShowing())
                                mShoppingCartPanel.notifyItem(position, shoppingCart.isContain(inventoryProduct));
                        }
                        productItemAdapter.notifyDataSetChanged();
                        refreshBottomUi();
                        // An emptied cart closes the sheet rather than leaving an empty panel
                        // open.
                        if (shoppingCart.getTotalQuantity() == 0)
                            bottomSheetLayout.dismissSheet();
                    }
                });

    }

    /**
     * One loading dialog is created on first use and shown again for every later request.
     */
    private void showProcess() {
        if (processDialog == null) {
            processDialog = DialogUIUtils.showLoading(this, getString(R.string.label_being_wait), true, false, false, true).show();
        } else {
            processDialog.show();
        }
    }

    //获取产品弹出窗的操作事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductPropertyChange(ProductPropertyChangeEvent productPropertyChangeEvent) {
        // An amount of 0 means the product is not in the cart yet, so the popup offers to add it
        // with a starting amount of 1. Otherwise it offers to update, starting from the current
        // amount.
        int oriAmount = productPropertyChangeEvent.getAmount();
        if (oriAmount == 0) {
            productItemAdapter.setCartActString("加入购物车");
            productItemAdapter.setAmount(1);
        } else {
            productItemAdapter.setCartActString("更新购物车");
            productItemAdapter.setAmount(oriAmount);
        }

    }

    /**
     * Redraws the cart summary from the singleton. The send button is enabled only while the cart
     * holds at least one item.
     */
    private void refreshBottomUi() {
        ShoppingCart shoppingCart = ShoppingCart.getInstance();
        int totalCount = shoppingCart.getTotalQuantity();

        String cartSummary;
        // With no cart id, the text says there is no active cart instead of showing totals.
        if (shoppingCart.getCartId() == null) {
            cartSummary = getString(R.string.text_no_active_cart);
        } else {
            cartSummary = getString(R.string.format_inventory_summary, totalCount, shoppingCart.getTotalPrice());
        }
        shoppingCartText.setText(cartSummary);

        if (totalCount != 0)
            sendInventoryButton.setEnabled(true);
        else
            sendInventoryButton.setEnabled(false);

    }

    @Override
    public void onResume() {
        // Re-reads the shared cart on every return to this screen, so the bar and the product
        // counts show its current state.
        super.onResume();
        refreshBottomUi();
        productItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and dropped together with the activity, so it is rebuilt for the
        // next activity instance.
        super.onDestroy();
        if (inputPhonePrompt != null) inputPhonePrompt.dismiss();
        inputPhonePrompt = null;
    }
}
