/*
 * Shows a paged list of inventories from Common.GUIDERAPI, opens an inventory's detail screen on a
 * row tap, and activates an inventory from its row button. Activation first finds the row that is
 * currently in ACTIVE state and then sends requestActiveCart. On success it marks that old row
 * IN_ACTIVE, marks the tapped row ACTIVE, and posts a CartStatusChangeEvent with LIST_ACTIVE. The
 * fragment listens for CartStatusChangeEvent from onCreate to onDestroy, so it also receives its
 * own post. Events other than LIST_ACTIVE reload the list from the top, and each event keeps the
 * ShoppingCart singleton in step with the named cart.
 */
package com.braritra.shophelper.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.InventoryListAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.InventoryViewHolder;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.Inventory;
import com.braritra.shophelper.model.bean.InventoryDetailData;
import com.braritra.shophelper.model.bean.InventoryListData;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.model.event.CartStatusChangeEvent;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.InventoryDetailActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.CollectionUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryListFragment extends BaseListFragment<Inventory> {

    private IosAlertDialog alertDialog;
    /**
     * Loading dialog created on first use by showProcess and reused afterwards; it must exist
     * before an activation observer is built, because the observer takes it at construction.
     */
    private Dialog processDialog;
    /**
     * Index in innerItems of the row that was ACTIVE before the latest activation, or -1 when
     * there is none; after a successful activation it holds the newly active position.
     */
    private int mSelectedPos = -1;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected BaseAdapter<Inventory> getAdapter() {
        return new InventoryListAdapter();
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        alertDialog = new IosAlertDialog(getContext());
    }

    @Override
    protected void loadData() {
        // Requests one page after lastId. The lifecycle binding ends the stream along with the
        // fragment, and onStartRequest fires on subscription, before any response arrives.
        Common.GUIDERAPI.getInventoryList(lastId, Common.PAGE_SIZE, refreshType)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .doOnSubscribe(disposable -> onStartRequest(lastId))
                .subscribe(new BaseObserver<InventoryListData>() {
                    @Override
                    public void onHandleSuccess(InventoryListData inventoryListData) {
                        List<Inventory> inventoryList = inventoryListData.getInventoryList();
                        // Only a PAGE_DOWN load decides whether more pages exist: a full page of
                        // exactly PAGE_SIZE items keeps it true, while a shorter page or a null
                        // list sets it false; any other refresh type leaves it true.
                        boolean haveNextPage = true;
                        if (refreshType == Common.RefreshType.PAGE_DOWN) {
                            if (inventoryList != null && inventoryList.size() == Common.PAGE_SIZE) {
                                haveNextPage = true;
                            } else {
                                haveNextPage = false;
                            }
                        }
                        onFinishRequest(inventoryList, lastId, haveNextPage, refreshType);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        onResponseError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onResponseError();
                    }
                });
    }

    @Override
    protected void onItemClick(int actionId, Inventory item, int position, View view) {
        // actionId tells a tap on the row apart from a tap on its activate button; view is the
        // tapped view, searched for R.id.activeButton (findViewById also matches the view itself).
        // Other ids are ignored.
        switch (actionId){
            case Common.ClickType.CLICK_TYPE_INVENTORY_CLICKED:
                Bundle bundle = new Bundle();
                bundle.putString(InventoryDetailActivity.ARG_CART_ID,item.getId());
                IntentUtil.getIntents().Intent(getContext(), InventoryDetailActivity.class, bundle);
                break;
            case Common.ClickType.CLICK_TYPE_INVENTORY_ACTIVE_CLICKED:
                activeInventory( item, (Button) view.findViewById(R.id.activeButton),  position);
                break;
            default:
                break;
        }
    }

    private void activeInventory(Inventory item, Button activeButton, int position) {
        // showProcess must run first so that processDialog is non-null when the
        // BaseRequestObserver below captures it.
        showProcess();
        // The previously active row is found before the request by scanning innerItems for the
        // first ACTIVE item; for example, states [IN_ACTIVE, ACTIVE, IN_ACTIVE] give 1, and with
        // no active item it stays -1.
        mSelectedPos = -1;
        if(!CollectionUtil.isEmpty(innerItems)){
           for(int i=0;i<innerItems.size();i++){
               if(innerItems.get(i).getState()==Common.InventoryState.ACTIVE){
                  mSelectedPos = i;
                   break;
               }
           }
        }
        Common.GUIDERAPI.requestActiveCart(item.getId()).
                compose(RxSchedulers.compose(bindToLifecycle())).
                subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                    @Override
                    public void onHandleSuccess(String s) {
                        // The old active row's model is flipped first. If its holder is laid out,
                        // its button is updated in place; otherwise notifyItemChanged makes the
                        // adapter rebind it when it is next shown.
                        if(mSelectedPos != -1){
                            innerItems.get(mSelectedPos).setState(Common.InventoryState.IN_ACTIVE);
                            InventoryViewHolder viewHolder = (InventoryViewHolder) mRecyclerView.findViewHolderForLayoutPosition(mSelectedPos);
                            if (null != viewHolder) {
                                viewHolder.activeButton.setEnabled(true);
                                viewHolder.activeButton.setText("激活");
                            }else {
                                mAdapter.notifyItemChanged(mSelectedPos);
                            }
                        }
                        // The tapped row becomes the active one: its model and the button passed
                        // in from the click are updated directly, without a rebind.
                        mSelectedPos = position;
                        innerItems.get(mSelectedPos).setState(Common.InventoryState.ACTIVE);
                        activeButton.setEnabled(false);
                        activeButton.setText("已激活");
                        // Other subscribers, and this fragment's own onItemChange, learn of the
                        // activation; LIST_ACTIVE keeps onItemChange from reloading the list that
                        // was just updated here.
                        EventBus.getDefault().post(new CartStatusChangeEvent(item.getId(),Common.InventoryAct.LIST_ACTIVE));
                    }
                });
    }

    private void showProcess(){
        if(processDialog == null){
            processDialog =  DialogUIUtils.showLoading(getContext(), getString(R.string.label_being_wait),
                    true, false, false,true).show();
        }else {
            processDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChange(CartStatusChangeEvent event){
         // Delivered on the main thread. Any act other than LIST_ACTIVE resets paging (PAGE_UP
         // with a null lastId) and reloads the list from its start.
         int act = event.getAct();
         String  activeCartId = event.getActiveCartId();
         if(act != Common.InventoryAct.LIST_ACTIVE){
             refreshType = Common.RefreshType.PAGE_UP;
             this.lastId = null;
             loadData();
         }
         // DELETE for the cart currently held in ShoppingCart empties ShoppingCart.
         if(act==Common.InventoryAct.DELETE&&activeCartId.equals(ShoppingCart.getInstance().getCartId())){
             ShoppingCart.getInstance().reset();
         }
         // Nothing more happens for DELETE, or when ShoppingCart already holds this cart. Otherwise
         // the cart's detail replaces the ShoppingCart contents.
         if(act==Common.InventoryAct.DELETE|| activeCartId.equals(ShoppingCart.getInstance().getCartId())){
             return;
         }
         // Loads the newly active cart's detail and rebuilds ShoppingCart from it: reset first,
         // then the id, member name and phone, then each product through initSet. Failures get
         // only BaseObserver's default handling.
         Common.GUIDERAPI.getInventoryDetail(activeCartId).compose(RxSchedulers.compose(bindToLifecycle()))
                 .subscribe(new BaseObserver<InventoryDetailData>() {
                     @Override
                     public void onHandleSuccess(InventoryDetailData inventoryDetailData) {
                                List<InventoryProduct> inventoryList =  inventoryDetailData.getSpusList();
                                ShoppingCart.getInstance().reset();
                                ShoppingCart.getInstance().setCartId(inventoryDetailData.getId());
                                ShoppingCart.getInstance().setMemberName(inventoryDetailData.getMemberName());
                                ShoppingCart.getInstance().setPhoneNum(inventoryDetailData.getMobile());
                                for(InventoryProduct inventoryProduct : inventoryList){
                                    ShoppingCart.getInstance().initSet(inventoryProduct);
                                }
                     }
                 });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the subscription spans the fragment's whole
        // life, even while its view is gone; without the unregister the bus would keep referring
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
