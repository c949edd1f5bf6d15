/*
 * Connects InventoryActivity's inventoryListContainer field to its view, building the base binding
 * first and unbinding it last. Unlike the other screen it sets no click listeners, so unbind only
 * has to clear the one field.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class InventoryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private InventoryActivity target;

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // The decor view of the activity's window is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inventoryListContainer = Utils.findRequiredViewAsType(source, R.id.inventoryListContainer, "field 'inventoryListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InventoryActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryListContainer = null;

    super.unbind();
  }
}
