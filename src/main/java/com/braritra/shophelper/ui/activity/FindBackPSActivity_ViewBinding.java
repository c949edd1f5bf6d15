/*
 * Connects FindBackPSActivity's annotated fields to the views of its layout and sends both
 * buttons' clicks to ClickView. The constructor fills every field from the source view, and unbind
 * clears them and detaches the listeners. After that the binding cannot be used again. The base
 * binding class is built first and unbound last, so its share of the work wraps this class's.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;

public class FindBackPSActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FindBackPSActivity target;

  /**
   * The two button views are kept here so unbind can remove their click listeners after the
   * activity's fields have been cleared.
   */
  private View getIdentifyButtonView;
  private View nextStepButtonView;

  @UiThread
  public FindBackPSActivity_ViewBinding(FindBackPSActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPSActivity_ViewBinding(final FindBackPSActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with an error naming the quoted field if the id is missing or the
    // view is the wrong type.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", BottomErrorEditText.class);
    target.identifyCode = Utils.findRequiredViewAsType(source, R.id.identify_code, "field 'identifyCode'", BottomErrorEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.getIdentify_button, "field 'getIdentifyButton' and method 'ClickView'");
    target.getIdentifyButton = Utils.castView(view, R.id.getIdentify_button, "field 'getIdentifyButton'", Button.class);
    getIdentifyButtonView = view;
    // A debouncing listener drops repeated taps that arrive before the last click has been
    // handled, so ClickView is not run twice for one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", BottomErrorEditText.class);
    target.passwordCheck = Utils.findRequiredViewAsType(source, R.id.password_check, "field 'passwordCheck'", BottomErrorEditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextStepButton' and method 'ClickView'");
    target.nextStepButton = Utils.castView(view, R.id.next_step_button, "field 'nextStepButton'", Button.class);
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
    target.registerPhoneContainer = Utils.findRequiredViewAsType(source, R.id.register_phone_container, "field 'registerPhoneContainer'", LinearLayout.class);
    target.smsCodeContainer = Utils.findRequiredViewAsType(source, R.id.sms_code_container, "field 'smsCodeContainer'", LinearLayout.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", BottomErrorEditText.class);
    target.oldPasswordContainer = Utils.findRequiredViewAsType(source, R.id.old_password_container, "field 'oldPasswordContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindBackPSActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhone = null;
    target.identifyCode = null;
    target.getIdentifyButton = null;
    target.password = null;
    target.passwordCheck = null;
    target.nextStepButton = null;
    target.registerPhoneContainer = null;
    target.smsCodeContainer = null;
    target.oldPassword = null;
    target.oldPasswordContainer = null;

    getIdentifyButtonView.setOnClickListener(null);
    getIdentifyButtonView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;

    // The parent is unbound only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
