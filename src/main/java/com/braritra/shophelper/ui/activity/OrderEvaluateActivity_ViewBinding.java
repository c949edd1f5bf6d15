/*
 * Binds OrderEvaluateActivity's view fields to the views with matching ids, and clears them again.
 * The constructor looks up each view under a root view and stores it into the activity. unbind
 * nulls the same fields. The base binding for the toolbar runs first in the constructor and last
 * in unbind.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.StarBar;

public class OrderEvaluateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrderEvaluateActivity target;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is not found under source or
    // the view is of another type. A layout change that breaks a field therefore fails here at
    // bind time.
    target.textGlobalScore = Utils.findRequiredViewAsType(source, R.id.text_global_score, "field 'textGlobalScore'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status_1, "field 'status1'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar_1, "field 'ratingBar1'", StarBar.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status_2, "field 'status2'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar_2, "field 'ratingBar2'", StarBar.class);
    target.status3 = Utils.findRequiredViewAsType(source, R.id.status_3, "field 'status3'", TextView.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar_3, "field 'ratingBar3'", StarBar.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    target.evaluateContainer = Utils.findRequiredViewAsType(source, R.id.evaluateContainer, "field 'evaluateContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice. This works because target
    // is nulled by the first call before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGlobalScore = null;
    target.status1 = null;
    target.ratingBar1 = null;
    target.status2 = null;
    target.ratingBar2 = null;
    target.status3 = null;
    target.ratingBar3 = null;
    target.evaluate = null;
    target.evaluateContainer = null;

    super.unbind();
  }
}
