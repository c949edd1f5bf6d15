/*
 * Binds the member order screen's header views and list container into a MemberOrderActivity, on
 * top of the base toolbar binding. unbind clears them before the base class clears its own. This
 * binding holds no listeners, so unbind only nulls fields.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.CircleImageView;

public class MemberOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared by unbind; its null state makes a repeated unbind throw.
   */
  private MemberOrderActivity target;

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    // The layout id customerName fills the field memberName; the two names differ, so a rename on
    // either side must keep this pairing.
    target.memberName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'memberName'", TextView.class);
    target.registerTime = Utils.findRequiredViewAsType(source, R.id.registerTime, "field 'registerTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.orderListContainer = Utils.findRequiredViewAsType(source, R.id.orderListContainer, "field 'orderListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.memberName = null;
    target.registerTime = null;
    target.orderNum = null;
    target.orderListContainer = null;

    // Called last, so the base class's toolbar views are released after this class's.
    super.unbind();
  }
}
