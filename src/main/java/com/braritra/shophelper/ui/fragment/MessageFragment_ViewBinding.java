/*
 * Binds MessageFragment's tab layout and view pager to the views in its layout after the base
 * toolbar bindings, and clears them again on unbind.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarFragment_ViewBinding;

public class MessageFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either view is missing or has another type.
    target.messageTabLayout = Utils.findRequiredViewAsType(source, R.id.messageTabLayout, "field 'messageTabLayout'", TabLayout.class);
    target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.messageViewPager, "field 'messageViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind is rejected; the fields are cleared before the base class unbinds its own
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTabLayout = null;
    target.messageViewPager = null;

    super.unbind();
  }
}
