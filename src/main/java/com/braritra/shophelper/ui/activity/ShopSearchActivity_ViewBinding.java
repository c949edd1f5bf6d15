/*
 * Connects ShopSearchActivity's view fields and sends clicks on four of its views to
 * onViewClicked, then undoes both in unbind. The constructor looks up each view by id and casts
 * it. For each clickable view it also keeps a reference, so unbind can later remove that view's
 * listener. unbind clears the activity's fields and those references, and it may run only once per
 * binding.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.braritra.shophelper.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind fails the null check
   * with IllegalStateException.
   */
  private ShopSearchActivity target;

  private View sendToButtonView;

  private View shoppingCartImageView;

  private View backImageView;

  private View searchTextView;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Uses the window's decor view as the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.shoppingCartText = Utils.findRequiredViewAsType(source, R.id.shoppingCartText, "field 'shoppingCartText'", TextView.class);
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.sendToButton, "field 'sendToButton' and method 'onViewClicked'");
    target.sendToButton = Utils.castView(view, R.id.sendToButton, "field 'sendToButton'", Button.class);
    sendToButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so rapid repeated taps fire onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartSummaryContainer = Utils.findRequiredViewAsType(source, R.id.cartSummaryContainer, "field 'cartSummaryContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shoppingCartImage, "field 'shoppingCartImage' and method 'onViewClicked'");
    target.shoppingCartImage = Utils.castView(view, R.id.shoppingCartImage, "field 'shoppingCartImage'", ImageView.class);
    shoppingCartImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchText, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.searchText, "field 'searchText'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.searchResultRv, "field 'searchResultRv'", RecyclerView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call stops at the check above instead
    // of touching released views.
    this.target = null;

    target.shoppingCartText = null;
    target.sendToButton = null;
    target.cartSummaryContainer = null;
    target.shoppingCartImage = null;
    target.backImage = null;
    target.searchEdit = null;
    target.searchText = null;
    target.searchResultRv = null;
    target.bottomSheetLayout = null;

    // Removing the listeners from the kept views stops them from calling into the activity after
    // unbinding.
    sendToButtonView.setOnClickListener(null);
    sendToButtonView = null;
    shoppingCartImageView.setOnClickListener(null);
    shoppingCartImageView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
  }
}
