/*
 * Connects RegisterActivity to its layout: the parent binding sets up the toolbar views, then each
 * form view is found by id and assigned to the activity's field. The code button, the address
 * field and the next-step button also get click listeners that forward to the activity's ClickBtn.
 * The views holding those listeners are kept here so unbind can detach them. unbind must run at
 * most once, after which the activity's view fields are null.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;

public class RegisterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener set on each view.
   */
  private View getIdentifyButtonView;
  private View registerAddressView;
  private View nextStepButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", BottomErrorEditText.class);
    target.identifyCode = Utils.findRequiredViewAsType(source, R.id.identify_code, "field 'identifyCode'", BottomErrorEditText.class);
    // The description string names the field and method so that a missing id produces a readable
    // failure. The same view is then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.getIdentify_button, "field 'getIdentifyButton' and method 'ClickBtn'");
    target.getIdentifyButton = Utils.castView(view, R.id.getIdentify_button, "field 'getIdentifyButton'", Button.class);
    getIdentifyButtonView = view;
    // The debouncing listener drops a second click that comes in right after the first, which
    // keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBtn(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", BottomErrorEditText.class);
    target.passwordCheck = Utils.findRequiredViewAsType(source, R.id.password_check, "field 'passwordCheck'", BottomErrorEditText.class);
    view = Utils.findRequiredView(source, R.id.register_address, "field 'registerAddress' and method 'ClickBtn'");
    target.registerAddress = Utils.castView(view, R.id.register_address, "field 'registerAddress'", BottomErrorEditText.class);
    registerAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextStepButton' and method 'ClickBtn'");
    target.nextStepButton = Utils.castView(view, R.id.next_step_button, "field 'nextStepButton'", Button.class);
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBtn(p0);
      }
    });
    target.protocolHint = Utils.findRequiredViewAsType(source, R.id.protocolHint, "field 'protocolHint'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhone = null;
    target.identifyCode = null;
    target.getIdentifyButton = null;
    target.password = null;
    target.passwordCheck = null;
    target.registerAddress = null;
    target.nextStepButton = null;
    target.protocolHint = null;

    // Listeners are removed from the views before the references are dropped, so the views no
    // longer call into the released activity.
    getIdentifyButtonView.setOnClickListener(null);
    getIdentifyButtonView = null;
    registerAddressView.setOnClickListener(null);
    registerAddressView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;

    super.unbind();
  }
}
