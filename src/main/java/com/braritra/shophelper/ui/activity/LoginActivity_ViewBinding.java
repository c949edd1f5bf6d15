/*
 * Binds the login screen's views into a LoginActivity and releases them later. The constructor
 * finds each required view by id under the source view and writes it into the activity. The
 * forgot-password text, the register text and the sign-in button also get debouncing click
 * listeners. All three forward the tapped view to the activity's ClickBtn. unbind clears the
 * fields and the three listeners and can run only once. Unlike the toolbar screens' bindings, it
 * implements Unbinder directly and has no base binding to chain to.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private LoginActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach this view's listener.
   */
  private View forgotPasswordTextView;

  private View registerTextView;

  private View signInButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Looked up with no type check, so any View with this id is accepted for mRootLayout.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'mLogo'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNameText'", BottomErrorEditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordText'", BottomErrorEditText.class);
    // The description names both the field and ClickBtn, so an error about a missing id says which
    // bindings depend on it.
    view = Utils.findRequiredView(source, R.id.forgot_password_text, "field 'forgotPasswordText' and method 'ClickBtn'");
    target.forgotPasswordText = Utils.castView(view, R.id.forgot_password_text, "field 'forgotPasswordText'", TextView.class);
    forgotPasswordTextView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls ClickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerText, "field 'registerText' and method 'ClickBtn'");
    target.registerText = Utils.castView(view, R.id.registerText, "field 'registerText'", TextView.class);
    registerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'ClickBtn'");
    target.signInButton = Utils.castView(view, R.id.sign_in_button, "field 'signInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mLogo = null;
    target.mScrollView = null;
    target.userNameText = null;
    target.passwordText = null;
    target.forgotPasswordText = null;
    target.registerText = null;
    target.signInButton = null;

    // The anonymous listeners reference the activity, so they are detached from the views before
    // the kept view references are dropped.
    forgotPasswordTextView.setOnClickListener(null);
    forgotPasswordTextView = null;
    registerTextView.setOnClickListener(null);
    registerTextView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
