/*
 * Binds AppointmentActivity's ViewPager and TabLayout on top of the toolbar binding, which runs
 * first through super. unbind clears its own fields before handing off to the parent, the reverse
 * of the binding order.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class AppointmentActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept apart from the parent's private target; each copy is cleared by its own unbind.
   */
  private AppointmentActivity target;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appointmentViewPager = Utils.findRequiredViewAsType(source, R.id.appointmentViewPager, "field 'appointmentViewPager'", ViewPager.class);
    target.appointmentTabLayout = Utils.findRequiredViewAsType(source, R.id.appointmentTabLayout, "field 'appointmentTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentViewPager = null;
    target.appointmentTabLayout = null;

    // Must come last: the parent's @CallSuper unbind clears the toolbar fields and its own target.
    super.unbind();
  }
}
