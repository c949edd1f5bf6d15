/*
 * Looks up the user centre's avatar and text views, four clickable rows and the logout button, and
 * stores them in the fragment's fields. Every click on those five views goes to the fragment's
 * single onViewClick, which must tell them apart by the view it receives. The clickable views are
 * also kept here, so unbind can detach their listeners before the base binding releases the
 * toolbar and swipe views.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarSwipeFragment_ViewBinding;

/**
 * Binds UserCenterFragment's header and rows on top of the toolbar and swipe views of the base
 * binding; the rows and the logout button call onViewClick.
 */
public class UserCenterFragment_ViewBinding extends BaseToolbarSwipeFragment_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private UserCenterFragment target;

  /**
   * Kept apart from the fragment's fields because unbind clears those first and still needs these
   * views to remove the click listeners.
   */
  private View personalInfoView;

  private View changePSView;

  private View changePhoneView;

  private View informationView;

  private View logoutButtonView;

  /**
   * There is no one-argument form; the caller passes the fragment's root view as source, and the
   * base binding is built from it first.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast for the field, then given
    // the listener.
    View view;
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.workId = Utils.findRequiredViewAsType(source, R.id.workId, "field 'workId'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.certState = Utils.findRequiredViewAsType(source, R.id.certState, "field 'certState'", TextView.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.personalInfo, "field 'personalInfo' and method 'onViewClick'");
    target.personalInfo = Utils.castView(view, R.id.personalInfo, "field 'personalInfo'", LinearLayout.class);
    personalInfoView = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClick can branch on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePS, "field 'changePS' and method 'onViewClick'");
    target.changePS = Utils.castView(view, R.id.changePS, "field 'changePS'", LinearLayout.class);
    changePSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhone, "field 'changePhone' and method 'onViewClick'");
    target.changePhone = Utils.castView(view, R.id.changePhone, "field 'changePhone'", LinearLayout.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onViewClick'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", LinearLayout.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutButton, "field 'logoutButton' and method 'onViewClick'");
    // Cast to Button, unlike the LinearLayout rows; a layout that changes its type fails here.
    target.logoutButton = Utils.castView(view, R.id.logoutButton, "field 'logoutButton'", Button.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are removed, which works only because the
    // listener views are held in this binding.
    target.userAvatar = null;
    target.customerName = null;
    target.workId = null;
    target.email = null;
    target.certState = null;
    target.personalInfo = null;
    target.changePS = null;
    target.changePhone = null;
    target.information = null;
    target.logoutButton = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, which it
    // captured as target.
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    changePSView.setOnClickListener(null);
    changePSView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;

    // The base views are released last, after this class's own state.
    super.unbind();
  }
}
