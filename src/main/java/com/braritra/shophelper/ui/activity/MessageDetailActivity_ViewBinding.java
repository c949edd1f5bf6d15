/*
 * Adds one more view, the message summary text, on top of the toolbar binding. On unbind it clears
 * that view and then hands the rest of the work to the base binding.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    // The base binding runs first, so the toolbar views are bound before the summary is looked up.
    super(target, source);

    this.target = target;

    target.messageSummary = Utils.findRequiredViewAsType(source, R.id.message_summary, "field 'messageSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class keeps its own target, so a repeated unbind is rejected here before it reaches the
    // base binding.
    this.target = null;

    target.messageSummary = null;

    super.unbind();
  }
}
