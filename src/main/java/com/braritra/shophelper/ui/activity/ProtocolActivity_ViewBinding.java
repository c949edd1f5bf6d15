/*
 * Connects ProtocolActivity to its layout: the parent binding handles the toolbar views first,
 * then the protocol text view is looked up by id and stored on the activity, and unbind clears it
 * again before letting the parent clear its own views.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class ProtocolActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.protocolText = Utils.findRequiredViewAsType(source, R.id.protocolText, "field 'protocolText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolText = null;

    super.unbind();
  }
}
