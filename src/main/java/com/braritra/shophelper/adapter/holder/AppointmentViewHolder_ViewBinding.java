/*
 * Butter Knife binding for AppointmentViewHolder. The constructor finds the avatar, name, time,
 * phone and status views in the row and assigns them to the holder's fields. It also routes clicks
 * on the list_item view to target.onViewClick through a debouncing listener. unbind clears those
 * fields and that listener, and can run only once per binding.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.CircleImageView;

public class AppointmentViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. It doubles as the marker that bindings were already cleared.
     */
    private AppointmentViewHolder target;

    /**
     * A second reference to the clickable row. unbind can still remove its listener after the
     * holder's field has been cleared.
     */
    private View listItemView;

    @UiThread
    public AppointmentViewHolder_ViewBinding(final AppointmentViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the row or the view is not of
        // the given type. The layout must therefore contain all of these views.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
        target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customerPhone, "field 'customerPhone'", TextView.class);
        target.appointmentStatus = Utils.findRequiredViewAsType(source, R.id.appointmentStatus, "field 'appointmentStatus'", TextView.class);
        // The description string names both the field and the click method, so a missing view is
        // reported with both.
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        target.listItem = view;
        listItemView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one,
        // which keeps double taps from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentViewHolder target = this.target;
        // A second unbind call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.userAvatar = null;
        target.customerName = null;
        target.appointmentTime = null;
        target.customerPhone = null;
        target.appointmentStatus = null;
        target.listItem = null;

        // Removing the listener drops the anonymous listener, which captures the holder.
        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
