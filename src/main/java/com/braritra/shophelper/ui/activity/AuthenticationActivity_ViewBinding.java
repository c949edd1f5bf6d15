/*
 * Fills AuthenticationActivity's text views, row containers, the two ProcessImageView photo slots,
 * the save button and the hint texts from its view tree, after the parent binding has set up the
 * toolbar. Six of these views share one debounced click handler, so onViewClicked must tell them
 * apart by view id. Each clickable view is kept in a private field here so unbind can detach its
 * listener, which holds the activity through the captured target.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.ProcessImageView;

/**
 * Binds AuthenticationActivity's fields. The state row, name and ID rows, both photos and the save
 * button call onViewClicked.
 */
public class AuthenticationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Shadows the parent binding's own target; both are cleared, this one first.
   */
  private AuthenticationActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's field for the same view is
   * nulled separately.
   */
  private View certStateContainerView;

  private View realNameContainerView;

  private View idCardContainerView;

  private View frontImageView;

  private View backImageView;

  private View saveButtonView;

  /**
   * Roots the lookup at the decor view so every id in the window is reachable.
   */
  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    // Binds the toolbar and title first; they are required, so a layout without them fails before
    // any lookup below.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, which needs a raw lookup, a cast and a listener in turn.
    View view;
    target.certStateText = Utils.findRequiredViewAsType(source, R.id.certStateText, "field 'certStateText'", TextView.class);
    // findRequiredView plus castView instead of one call, because the untyped view is also stored
    // and given a listener; the message names both the field and onViewClicked for error reports.
    view = Utils.findRequiredView(source, R.id.certStateContainer, "field 'certStateContainer' and method 'onViewClicked'");
    target.certStateContainer = Utils.castView(view, R.id.certStateContainer, "field 'certStateContainer'", LinearLayout.class);
    certStateContainerView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread has finished
    // handling the first one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through; the handler decides by its id.
        target.onViewClicked(p0);
      }
    });
    target.realNameText = Utils.findRequiredViewAsType(source, R.id.realNameText, "field 'realNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realNameContainer, "field 'realNameContainer' and method 'onViewClicked'");
    target.realNameContainer = Utils.castView(view, R.id.realNameContainer, "field 'realNameContainer'", LinearLayout.class);
    realNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.idCardText, "field 'idCardText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idCardContainer, "field 'idCardContainer' and method 'onViewClicked'");
    target.idCardContainer = Utils.castView(view, R.id.idCardContainer, "field 'idCardContainer'", LinearLayout.class);
    idCardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is frontImage but the id is uploadIdCardFront, so look up the layout by id, not by
    // field name.
    view = Utils.findRequiredView(source, R.id.uploadIdCardFront, "field 'frontImage' and method 'onViewClicked'");
    target.frontImage = Utils.castView(view, R.id.uploadIdCardFront, "field 'frontImage'", ProcessImageView.class);
    frontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the back photo, bound from uploadIdCardBack into backImage.
    view = Utils.findRequiredView(source, R.id.uploadIdCardBack, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.uploadIdCardBack, "field 'backImage'", ProcessImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button shares onViewClicked instead of having its own handler.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // authContainer and the two hints are plain lookups with no listener, so nothing extra is
    // stored for them.
    target.authContainer = Utils.findRequiredViewAsType(source, R.id.authContainer, "field 'authContainer'", LinearLayout.class);
    target.hintText1 = Utils.findRequiredViewAsType(source, R.id.hintText1, "field 'hintText1'", TextView.class);
    target.hintText2 = Utils.findRequiredViewAsType(source, R.id.hintText2, "field 'hintText2'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the work below, so a second unbind throws instead of touching null view
    // fields.
    this.target = null;

    // Clearing the fields lets the old views be released even if the activity instance stays
    // alive.
    target.certStateText = null;
    target.certStateContainer = null;
    target.realNameText = null;
    target.realNameContainer = null;
    target.idCardText = null;
    target.idCardContainer = null;
    target.frontImage = null;
    target.backImage = null;
    target.saveButton = null;
    target.authContainer = null;
    target.hintText1 = null;
    target.hintText2 = null;

    // Each listener captured target, so removing it breaks the view-to-activity reference; the
    // stored view is then dropped too.
    certStateContainerView.setOnClickListener(null);
    certStateContainerView = null;
    realNameContainerView.setOnClickListener(null);
    realNameContainerView = null;
    idCardContainerView.setOnClickListener(null);
    idCardContainerView = null;
    frontImageView.setOnClickListener(null);
    frontImageView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // Runs last, so the toolbar fields and the parent's target are cleared after this class's own.
    super.unbind();
  }
}
