/*
 * Fills BankInfoActivity's annotated view fields from a root view and routes submit clicks to
 * onViewClick; unbind reverses all of it. The one-argument constructor uses the window's decor
 * view as the root. Each lookup fails with an error naming the field if its view is missing or of
 * the wrong type, so the layout must contain every id listed here.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class BankInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private BankInfoActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.submit has been nulled.
   */
  private View submitView;

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bankInfoContainer = Utils.findRequiredViewAsType(source, R.id.bankInfoContainer, "field 'bankInfoContainer'", LinearLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.accountEdit, "field 'accountEdit'", EditText.class);
    target.accountErrorText = Utils.findRequiredViewAsType(source, R.id.accountErrorText, "field 'accountErrorText'", TextView.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bankNameEdit, "field 'bankNameEdit'", EditText.class);
    target.bankNameErrorText = Utils.findRequiredViewAsType(source, R.id.bankNameErrorText, "field 'bankNameErrorText'", TextView.class);
    target.accountNameEdit = Utils.findRequiredViewAsType(source, R.id.accountNameEdit, "field 'accountNameEdit'", EditText.class);
    target.accountNameErrorText = Utils.findRequiredViewAsType(source, R.id.accountNameErrorText, "field 'accountNameErrorText'", TextView.class);
    // The submit view is looked up once and serves both as the field value and as the click
    // source.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap doesn't
    // run attemptSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.accountStatusImg = Utils.findRequiredViewAsType(source, R.id.accountStatusImg, "field 'accountStatusImg'", ImageView.class);
    target.bankNameStatusImg = Utils.findRequiredViewAsType(source, R.id.bankNameStatusImg, "field 'bankNameStatusImg'", ImageView.class);
    target.accountNameStatusImg = Utils.findRequiredViewAsType(source, R.id.accountNameStatusImg, "field 'accountNameStatusImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankInfoContainer = null;
    target.hintText = null;
    target.accountEdit = null;
    target.accountErrorText = null;
    target.bankNameEdit = null;
    target.bankNameErrorText = null;
    target.accountNameEdit = null;
    target.accountNameErrorText = null;
    target.submit = null;
    target.accountStatusImg = null;
    target.bankNameStatusImg = null;
    target.accountNameStatusImg = null;

    // Stops clicks from reaching an activity whose view fields are now null.
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
