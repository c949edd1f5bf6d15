/*
 * Binds the views of AppointmentDetailActivity's layout to its fields in the Butterknife manner.
 * The constructor first lets the toolbar base binding bind its views. It then finds each required
 * view and assigns it, and forwards debounced submit-button clicks to onClickView. unbind undoes
 * this in reverse: it nulls every field, detaches the submit listener, and then lets the base
 * binding clear its own views.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.ui.widget.StarBar;

/**
 * Extends the toolbar binding so the base activity's views are bound and unbound together with
 * these.
 */
public class AppointmentDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind call is detected.
   */
  private AppointmentDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View submitButtonView;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Binding against the window's decor view lets every lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target,
      View source) {
    // The base binding runs first, so toolbar fields exist before this class's fields are
    // assigned.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.appointmentContainer = Utils.findRequiredViewAsType(source, R.id.appointmentContainer, "field 'appointmentContainer'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customerPhone, "field 'customerPhone'", TextView.class);
    target.appointmentStatus = Utils.findRequiredViewAsType(source, R.id.appointmentStatus, "field 'appointmentStatus'", TextView.class);
    target.opContainer = Utils.findRequiredViewAsType(source, R.id.opContainer, "field 'opContainer'", RelativeLayout.class);
    target.closeReasonContainer = Utils.findRequiredViewAsType(source, R.id.closeReasonContainer, "field 'closeReasonContainer'", RadioGroup.class);
    target.serverComplete = Utils.findRequiredViewAsType(source, R.id.serverComplete, "field 'serverComplete'", Button.class);
    target.customerBreak = Utils.findRequiredViewAsType(source, R.id.customerBreak, "field 'customerBreak'", Button.class);
    target.backUpOrEstimateText = Utils.findRequiredViewAsType(source, R.id.backUpOrEstimateText, "field 'backUpOrEstimateText'", TextView.class);
    target.backUpOrEstimateEdit = Utils.findRequiredViewAsType(source, R.id.backUpOrEstimateEdit, "field 'backUpOrEstimateEdit'", EditText.class);
    // The submit button is found as a plain View because it serves both the field and the click
    // listener; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClickView'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call
    // onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rateBar = Utils.findRequiredViewAsType(source, R.id.rateBar, "field 'rateBar'", StarBar.class);
  }

  @Override
  public void unbind() {
    AppointmentDetailActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentContainer = null;
    target.userAvatar = null;
    target.customerName = null;
    target.appointmentTime = null;
    target.customerPhone = null;
    target.appointmentStatus = null;
    target.opContainer = null;
    target.closeReasonContainer = null;
    target.serverComplete = null;
    target.customerBreak = null;
    target.backUpOrEstimateText = null;
    target.backUpOrEstimateEdit = null;
    target.submitButton = null;
    target.rateBar = null;

    // Removing the listener drops the anonymous listener's hold on the activity through target.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // Base fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
