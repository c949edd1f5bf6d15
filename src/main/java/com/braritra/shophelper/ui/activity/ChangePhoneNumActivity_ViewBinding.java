/*
 * Fills ChangePhoneNumActivity's annotated views from a root view, or from the window's decor view
 * with the one-argument constructor. It routes clicks on the code and save buttons to onViewClick,
 * and unbind undoes all of it. A missing or wrongly typed view makes its lookup fail with the
 * field's name.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;

public class ChangePhoneNumActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChangePhoneNumActivity target;

  /**
   * Held, like saveButtonView, so unbind can detach the listener after the activity's field is
   * nulled.
   */
  private View getIdentifyButtonView;

  private View saveButtonView;

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userLoginImage = Utils.findRequiredViewAsType(source, R.id.user_login_image, "field 'userLoginImage'", ImageView.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", BottomErrorEditText.class);
    target.identifyImage = Utils.findRequiredViewAsType(source, R.id.identify_image, "field 'identifyImage'", ImageView.class);
    target.identifyCode = Utils.findRequiredViewAsType(source, R.id.identify_code, "field 'identifyCode'", BottomErrorEditText.class);
    // The local view variable serves both buttons in turn, and each is stored in its own field
    // before being reassigned.
    View view = Utils.findRequiredView(source, R.id.getIdentify_button, "field 'getIdentifyButton' and method 'onViewClick'");
    target.getIdentifyButton = Utils.castView(view, R.id.getIdentify_button, "field 'getIdentifyButton'", Button.class);
    getIdentifyButtonView = view;
    // Debouncing keeps a quick double tap from running onViewClick twice for the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onViewClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLoginImage = null;
    target.newPhone = null;
    target.identifyImage = null;
    target.identifyCode = null;
    target.getIdentifyButton = null;
    target.saveButton = null;

    // Detaching both listeners stops clicks from reaching the activity after its fields are
    // cleared.
    getIdentifyButtonView.setOnClickListener(null);
    getIdentifyButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
