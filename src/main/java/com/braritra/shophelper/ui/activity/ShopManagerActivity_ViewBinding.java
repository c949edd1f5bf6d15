/*
 * Connects ShopManagerActivity to its layout on top of the swipe-activity binding. Each view the
 * activity uses is found by id and stored in its field. The back, search, add, list and
 * shopping-cart images and the send button also get listeners that all forward to the activity's
 * single onViewClick, which tells them apart by view id. The clickable views are kept here so
 * unbind can detach their listeners after clearing every field, then hand over to the parent.
 * unbind may be called once; a second call throws.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseSwipeActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.CircleImageView;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ShopManagerActivity_ViewBinding extends BaseSwipeActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind, so it also marks whether the bindings are
   * still live.
   */
  private ShopManagerActivity target;

  /**
   * One reference per clickable view, used only to remove its listener on unbind.
   */
  private View backImageView;
  private View searchImageView;
  private View addImageView;
  private View listImageView;
  private View shoppingCartImageView;
  private View sendToButtonView;

  @UiThread
  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerActivity_ViewBinding(final ShopManagerActivity target, View source) {
    // The parent binding runs first, so its views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are found without a type, cast for the field, and kept so the listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClick'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    backImageView = view;
    // All six listeners forward to the same onViewClick and debounce rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImage, "field 'searchImage' and method 'onViewClick'");
    target.searchImage = Utils.castView(view, R.id.searchImage, "field 'searchImage'", ImageView.class);
    searchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addImage, "field 'addImage' and method 'onViewClick'");
    target.addImage = Utils.castView(view, R.id.addImage, "field 'addImage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listImage, "field 'listImage' and method 'onViewClick'");
    target.listImage = Utils.castView(view, R.id.listImage, "field 'listImage'", ImageView.class);
    listImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are found and typed in one call.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", CircleImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shopAddress, "field 'shopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoppingCartImage, "field 'shoppingCartImage' and method 'onViewClick'");
    target.shoppingCartImage = Utils.castView(view, R.id.shoppingCartImage, "field 'shoppingCartImage'", ImageView.class);
    shoppingCartImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cartSummaryContainer = Utils.findRequiredViewAsType(source, R.id.cartSummaryContainer, "field 'cartSummaryContainer'", LinearLayout.class);
    target.shoppingCartText = Utils.findRequiredViewAsType(source, R.id.shoppingCartText, "field 'shoppingCartText'", TextView.class);
    // The layout id is sendToButton while the activity field is sendInventoryButton, so both names
    // must be kept in step if either is renamed.
    view = Utils.findRequiredView(source, R.id.sendToButton, "field 'sendInventoryButton' and method 'onViewClick'");
    target.sendInventoryButton = Utils.castView(view, R.id.sendToButton, "field 'sendInventoryButton'", Button.class);
    sendToButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The pinned-header product list and the bottom sheet come from outside libraries, so those
    // classes must match the views declared in the layout or the typed lookup fails.
    target.categoryListView = Utils.findRequiredViewAsType(source, R.id.lv_product_category, "field 'categoryListView'", ListView.class);
    target.productListView = Utils.findRequiredViewAsType(source, R.id.lv_product_list, "field 'productListView'", PinnedHeaderListView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    ShopManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled, then listeners removed, all before the parent's unbind, so this class's
    // state is released first.
    target.backImage = null;
    target.searchImage = null;
    target.addImage = null;
    target.listImage = null;
    target.shopImage = null;
    target.shopName = null;
    target.shopAddress = null;
    target.shoppingCartImage = null;
    target.cartSummaryContainer = null;
    target.shoppingCartText = null;
    target.sendInventoryButton = null;
    target.categoryListView = null;
    target.productListView = null;
    target.bottomSheetLayout = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    searchImageView.setOnClickListener(null);
    searchImageView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    listImageView.setOnClickListener(null);
    listImageView = null;
    shoppingCartImageView.setOnClickListener(null);
    shoppingCartImageView = null;
    sendToButtonView.setOnClickListener(null);
    sendToButtonView = null;

    super.unbind();
  }
}
