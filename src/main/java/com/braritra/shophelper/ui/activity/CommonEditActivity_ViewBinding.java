/*
 * Binds CommonEditActivity's commonEdit field to the R.id.commonEdit view and clears it on unbind,
 * chaining to the toolbar base binding for the inherited views.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class CommonEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CommonEditActivity target;

  @UiThread
  public CommonEditActivity_ViewBinding(CommonEditActivity target) {
    // With no explicit source, views are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonEditActivity_ViewBinding(CommonEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commonEdit = Utils.findRequiredViewAsType(source, R.id.commonEdit, "field 'commonEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    CommonEditActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonEdit = null;

    super.unbind();
  }
}
