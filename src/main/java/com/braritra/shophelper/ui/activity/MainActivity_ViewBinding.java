/*
 * Looks up MainActivity's fragment container, each bottom tab's icon and label, and the four tab
 * rows, and stores them in the activity's fields. unbind later sets all of them to null. The
 * one-argument constructor searches the window's decor view, so it has to run after the activity's
 * content view is set. Each lookup throws an exception that names the field if the id is missing
 * or the view has another type, and unbind may run only once.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

/**
 * Binds MainActivity's container and tab views. The tab clicks are set by FragmentSwitchTool, so
 * there are no click bindings here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The lookups run in order, so the first missing or mistyped id stops construction and leaves
    // the later fields unset.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivUserCenter = Utils.findRequiredViewAsType(source, R.id.iv_userCenter, "field 'ivUserCenter'", ImageView.class);
    target.tvUserCenter = Utils.findRequiredViewAsType(source, R.id.tv_userCenter, "field 'tvUserCenter'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", LinearLayout.class);
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", LinearLayout.class);
    target.tabAccount = Utils.findRequiredViewAsType(source, R.id.tab_account, "field 'tabAccount'", LinearLayout.class);
    target.tabUserCenter = Utils.findRequiredViewAsType(source, R.id.tab_userCenter, "field 'tabUserCenter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the binder drops its own reference to the
    // activity while it still works through the local copy.
    this.target = null;

    // Clearing the fields lets the views be collected with the window; the activity must not use
    // them after this.
    target.fragmentContainer = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivUserCenter = null;
    target.tvUserCenter = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.ivAccount = null;
    target.tvAccount = null;
    target.tabHome = null;
    target.tabMessage = null;
    target.tabAccount = null;
    target.tabUserCenter = null;
  }
}
