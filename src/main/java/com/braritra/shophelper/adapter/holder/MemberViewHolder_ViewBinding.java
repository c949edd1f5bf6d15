/*
 * Connects a MemberViewHolder to the child views of its inflated row and later disconnects it. The
 * constructor finds each view by id in source, failing if any id is absent, and stores it straight
 * into the holder's fields. Clicks on list_item go through a debouncing listener to onViewClick.
 * unbind nulls the target reference before anything else, so it can run only once; a second call
 * throws.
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

public class MemberViewHolder_ViewBinding implements Unbinder {
    private MemberViewHolder target;

    /**
     * Kept separately so unbind can still remove the click listener after the holder's own
     * listItem field is nulled.
     */
    private View listItemView;

    @UiThread
    public MemberViewHolder_ViewBinding(final MemberViewHolder target, View source) {
        this.target = target;

        View view;
        // Stored without any cast, unlike the typed lookups below.
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        target.listItem = view;
        listItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
        target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
        target.registerTime = Utils.findRequiredViewAsType(source, R.id.registerTime, "field 'registerTime'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listItem = null;
        target.userAvatar = null;
        target.memberName = null;
        target.registerTime = null;
        target.orderNum = null;

        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
