/*
 * Binds the member screen's tab layout, pager and single-list container into a
 * MemberManagerActivity after the base toolbar binding. unbind clears them and then hands off to
 * the base unbind. No click listeners are set here.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class MemberManagerActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null while bound; the null check in unbind turns a second call into an
   * IllegalStateException.
   */
  private MemberManagerActivity target;

  @UiThread
  public MemberManagerActivity_ViewBinding(MemberManagerActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManagerActivity_ViewBinding(MemberManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // All three views are required even though each layout path uses only some of them, so the
    // layout must contain every one.
    target.customerTabLayout = Utils.findRequiredViewAsType(source, R.id.customerTabLayout, "field 'customerTabLayout'", TabLayout.class);
    target.customerViewPager = Utils.findRequiredViewAsType(source, R.id.customerViewPager, "field 'customerViewPager'", ViewPager.class);
    target.memberContainer = Utils.findRequiredViewAsType(source, R.id.memberContainer, "field 'memberContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerTabLayout = null;
    target.customerViewPager = null;
    target.memberContainer = null;

    // Called last, so the base class's toolbar bindings are released after these fields.
    super.unbind();
  }
}
