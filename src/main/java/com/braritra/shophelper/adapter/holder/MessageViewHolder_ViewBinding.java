/*
 * Connects a MessageViewHolder to the views of its row and disconnects it again. The constructor
 * looks up each id in source, failing when one is missing, and assigns typed views to the holder's
 * fields. It also attaches a debouncing click listener on list_item that calls onViewClick. unbind
 * clears the target first, so it may run only once; after that it nulls every field and detaches
 * the listener.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
    private MessageViewHolder target;

    /**
     * Holds the uncast list_item view so unbind can remove its listener after the holder's field
     * is nulled.
     */
    private View listItemView;

    @UiThread
    public MessageViewHolder_ViewBinding(final MessageViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        // The single lookup serves both the field, cast to LinearLayout and failing on any other
        // type, and the click wiring below.
        target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", LinearLayout.class);
        listItemView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // has moved past the first, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.messageCategory = Utils.findRequiredViewAsType(source, R.id.message_category, "field 'messageCategory'", TextView.class);
        target.messageSummary = Utils.findRequiredViewAsType(source, R.id.message_summary, "field 'messageSummary'", TextView.class);
        target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields is what makes a repeated unbind throw instead
        // of running twice.
        this.target = null;

        target.listItem = null;
        target.imageView = null;
        target.messageCategory = null;
        target.messageSummary = null;
        target.messageTime = null;

        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
