/*
 * Connects HomeFragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it
 * to the target. For the nine clickable views it also installs a debouncing listener that forwards
 * to onClickManager and keeps the view in a private field. unbind reverses this: it nulls the
 * target's fields, detaches the listeners from the kept views, then lets the parent binding clear
 * its own state. A second unbind call throws.
 */
package com.braritra.shophelper.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseSwipeFragment_ViewBinding;
import com.braritra.shophelper.ui.widget.UpMarqueeView;

public class HomeFragment_ViewBinding extends BaseSwipeFragment_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * These nine fields exist only so unbind can remove the click listeners later.
   */
  private View recentAppointView;
  private View unProcessView;
  private View unPaidOrderView;
  private View shopManagerView;
  private View memberManagerView;
  private View appointManagerView;
  private View inventoryManagerView;
  private View orderManagerView;
  private View recommendManagerView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The parent binding runs first and binds whatever the base fragment class declares.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent from the layout
    // or the view has a different type.
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.headContainer, "field 'headContainer'", RelativeLayout.class);
    target.logo_image = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logo_image'", ImageView.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.statusContainer, "field 'statusContainer'", LinearLayout.class);
    target.recentAppointmentNum = Utils.findRequiredViewAsType(source, R.id.recentAppointmentNum, "field 'recentAppointmentNum'", TextView.class);
    target.unProcessOrderNum = Utils.findRequiredViewAsType(source, R.id.unProcessOrderNum, "field 'unProcessOrderNum'", TextView.class);
    target.unPaidOrderNum = Utils.findRequiredViewAsType(source, R.id.unPaidOrderNum, "field 'unPaidOrderNum'", TextView.class);
    View view;
    // Each clickable view is found once, cast for its field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.recentAppoint, "field 'recentAppoint' and method 'onClickManager'");
    target.recentAppoint = Utils.castView(view, R.id.recentAppoint, "field 'recentAppoint'", TextView.class);
    recentAppointView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickManager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unProcess, "field 'unProcess' and method 'onClickManager'");
    target.unProcess = Utils.castView(view, R.id.unProcess, "field 'unProcess'", TextView.class);
    unProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unPaidOrder, "field 'unPaidOrder' and method 'onClickManager'");
    target.unPaidOrder = Utils.castView(view, R.id.unPaidOrder, "field 'unPaidOrder'", TextView.class);
    unPaidOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    // The message container and the marquee are bound without click handling.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.messageContainer, "field 'messageContainer'", ViewGroup.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.messageMarqueeView, "field 'marqueeView'", UpMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.shopManager, "field 'shopManager' and method 'onClickManager'");
    target.shopManager = Utils.castView(view, R.id.shopManager, "field 'shopManager'", LinearLayout.class);
    shopManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberManager, "field 'memberManager' and method 'onClickManager'");
    target.memberManager = Utils.castView(view, R.id.memberManager, "field 'memberManager'", LinearLayout.class);
    memberManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    // The id appointManager feeds the field appointmentManager; the description string names the
    // field.
    view = Utils.findRequiredView(source, R.id.appointManager, "field 'appointmentManager' and method 'onClickManager'");
    target.appointmentManager = Utils.castView(view, R.id.appointManager, "field 'appointmentManager'", LinearLayout.class);
    appointManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inventoryManager, "field 'inventoryManager' and method 'onClickManager'");
    target.inventoryManager = Utils.castView(view, R.id.inventoryManager, "field 'inventoryManager'", LinearLayout.class);
    inventoryManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderManager, "field 'orderManager' and method 'onClickManager'");
    target.orderManager = Utils.castView(view, R.id.orderManager, "field 'orderManager'", LinearLayout.class);
    orderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendManager, "field 'recommendManager' and method 'onClickManager'");
    target.recommendManager = Utils.castView(view, R.id.recommendManager, "field 'recommendManager'", LinearLayout.class);
    recommendManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManager(p0);
      }
    });
    // divider is bound as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so any later unbind hits the
    // exception.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views it was bound to.
    target.headContainer = null;
    target.logo_image = null;
    target.statusContainer = null;
    target.recentAppointmentNum = null;
    target.unProcessOrderNum = null;
    target.unPaidOrderNum = null;
    target.recentAppoint = null;
    target.unProcess = null;
    target.unPaidOrder = null;
    target.messageContainer = null;
    target.marqueeView = null;
    target.shopManager = null;
    target.memberManager = null;
    target.appointmentManager = null;
    target.inventoryManager = null;
    target.orderManager = null;
    target.recommendManager = null;
    target.divider = null;

    // Listener removal goes through the kept views because the target's fields are already null at
    // this point.
    recentAppointView.setOnClickListener(null);
    recentAppointView = null;
    unProcessView.setOnClickListener(null);
    unProcessView = null;
    unPaidOrderView.setOnClickListener(null);
    unPaidOrderView = null;
    shopManagerView.setOnClickListener(null);
    shopManagerView = null;
    memberManagerView.setOnClickListener(null);
    memberManagerView = null;
    appointManagerView.setOnClickListener(null);
    appointManagerView = null;
    inventoryManagerView.setOnClickListener(null);
    inventoryManagerView = null;
    orderManagerView.setOnClickListener(null);
    orderManagerView = null;
    recommendManagerView.setOnClickListener(null);
    recommendManagerView = null;

    // The parent binding is released last, after this class has cleared its own state.
    super.unbind();
  }
}
