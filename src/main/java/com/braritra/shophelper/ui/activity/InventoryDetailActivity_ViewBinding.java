/*
 * Wires the inventory detail screen's views into an InventoryDetailActivity, then releases them in
 * unbind. The constructor runs the base toolbar binding first. It then finds each required view by
 * id under the source view, casts it and stores it in the activity's field. Four of these views
 * (activeButton, deleteText, itemDeleteButton, sendToButton) also get a debouncing click listener
 * that forwards the tapped view to the activity's one onViewClick method. unbind undoes this in
 * reverse: it clears the activity fields, detaches the four listeners and then calls the base
 * unbind. It can run only once.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class InventoryDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private InventoryDetailActivity target;

  /**
   * Kept apart from target.activeButton so unbind can still reach the view and remove its listener
   * after the activity's fields are cleared.
   */
  private View activeButtonView;

  /**
   * Held for unbind, like activeButtonView, so the delete text's listener can be detached.
   */
  private View deleteTextView;

  /**
   * Held for unbind so the item delete button's listener can be detached.
   */
  private View itemDeleteButtonView;

  /**
   * Held for unbind so the send button's listener can be detached.
   */
  private View sendToButtonView;

  @UiThread
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the window; the
    // content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    // The base binding binds its toolbar views first; its unbind is called last, mirroring this
    // order.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, across its lookup, cast and listener setup.
    View view;
    target.inventoryInfoContainer = Utils.findRequiredViewAsType(source, R.id.inventoryInfoContainer, "field 'inventoryInfoContainer'", RelativeLayout.class);
    target.inventoryProductContainer = Utils.findRequiredViewAsType(source, R.id.inventoryProductContainer, "field 'inventoryProductContainer'", FrameLayout.class);
    target.memberAvatar = Utils.findRequiredViewAsType(source, R.id.memberAvatar, "field 'memberAvatar'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.inventoryTime = Utils.findRequiredViewAsType(source, R.id.inventoryTime, "field 'inventoryTime'", TextView.class);
    target.inventoryStatus = Utils.findRequiredViewAsType(source, R.id.inventoryStatus, "field 'inventoryStatus'", TextView.class);
    // findRequiredView throws with this description if the id is missing. The lookup and the cast
    // are separate steps so the untyped view can be kept for unbind while the activity gets a
    // Button.
    view = Utils.findRequiredView(source, R.id.activeButton, "field 'activeButton' and method 'onViewClick'");
    target.activeButton = Utils.castView(view, R.id.activeButton, "field 'activeButton'", Button.class);
    activeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClick once; all four clickable views share that handler,
    // which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inventoryHint = Utils.findRequiredViewAsType(source, R.id.inventoryHint, "field 'inventoryHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClick'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inventoryRecycleView = Utils.findRequiredViewAsType(source, R.id.inventoryRecycleView, "field 'inventoryRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.itemDeleteButton, "field 'itemDeleteButton' and method 'onViewClick'");
    target.itemDeleteButton = Utils.castView(view, R.id.itemDeleteButton, "field 'itemDeleteButton'", Button.class);
    itemDeleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cartSummaryText = Utils.findRequiredViewAsType(source, R.id.cartSummaryText, "field 'cartSummaryText'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendToButton, "field 'sendToButton' and method 'onViewClick'");
    target.sendToButton = Utils.castView(view, R.id.sendToButton, "field 'sendToButton'", Button.class);
    sendToButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.shadeImage = Utils.findRequiredViewAsType(source, R.id.shadeImage, "field 'shadeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    InventoryDetailActivity target = this.target;
    // A second unbind fails here instead of running over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views even while the activity object itself
    // stays alive.
    target.inventoryInfoContainer = null;
    target.inventoryProductContainer = null;
    target.memberAvatar = null;
    target.memberName = null;
    target.inventoryTime = null;
    target.inventoryStatus = null;
    target.activeButton = null;
    target.inventoryHint = null;
    target.deleteText = null;
    target.inventoryRecycleView = null;
    target.itemDeleteButton = null;
    target.cartSummaryText = null;
    target.inputLayout = null;
    target.mobileEditText = null;
    target.sendToButton = null;
    target.shadeImage = null;

    // Listeners are removed through the kept View fields because the activity fields were just
    // cleared. Each anonymous listener holds the activity, so this also drops that reference from
    // the views.
    activeButtonView.setOnClickListener(null);
    activeButtonView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    itemDeleteButtonView.setOnClickListener(null);
    itemDeleteButtonView = null;
    sendToButtonView.setOnClickListener(null);
    sendToButtonView = null;

    // Runs last, so the base class's toolbar bindings are released after this class's own.
    super.unbind();
  }
}
