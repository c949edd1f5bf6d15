/*
 * Binds AppointMessageFragment's six view fields and its button click, and releases them in
 * unbind. Unlike AccountFragment's binding, it stands alone: it implements Unbinder with no base
 * binding to call.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.CircleImageView;

public class AppointMessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings have already been released.
   */
  private AppointMessageFragment target;

  private View actionButtonView;

  @UiThread
  public AppointMessageFragment_ViewBinding(final AppointMessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout change shows up here rather than as a null field later.
    target.appointmentContainer = Utils.findRequiredViewAsType(source, R.id.appointmentContainer, "field 'appointmentContainer'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customerPhone, "field 'customerPhone'", TextView.class);
    // The button is looked up once and then serves as the field, the click source and the view to
    // detach later.
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onViewClicked'");
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", Button.class);
    actionButtonView = view;
    // Clicks are debounced and forwarded to onViewClicked, which takes no view argument because
    // only this one view is bound to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppointMessageFragment target = this.target;
    // A second call fails here instead of dereferencing the listener view, which has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentContainer = null;
    target.userAvatar = null;
    target.customerName = null;
    target.appointmentTime = null;
    target.customerPhone = null;
    target.actionButton = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
