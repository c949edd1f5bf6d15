/*
 * Shows one member's header (avatar, name, registration time, order count) above that member's
 * order list. handleIntent takes the Member from a serializable intent extra. initializeViews
 * fills the header from it, and loadData adds a MemberOderListFragment for the member's id into
 * orderListContainer. Both later steps read member directly, so the extra is required.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.model.bean.Member;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.MemberOderListFragment;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.utils.ResourcesFetcher;

public class MemberOrderActivity extends BaseToolbarActivity {
    /**
     * Extra key under which callers put a serializable Member.
     */
    public static final String ARG_MEMBER_INFO = "member";

    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.customerName)
    TextView memberName;
    @BindView(R.id.registerTime)
    TextView registerTime;
    @BindView(R.id.orderNum)
    TextView orderNum;

    @BindView(R.id.orderListContainer)
    FrameLayout orderListContainer;

    /**
     * Set only in handleIntent; initializeViews and loadData both need it to be non-null.
     */
    Member member;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_memberorder;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_member_order;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            member = (Member) intent.getSerializableExtra(ARG_MEMBER_INFO);
        }
    }


    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // Fills the register-time format string with the member's creation time.
        String registerText = ResourcesFetcher.getString(R.string.format_register_time, member.getGmtCreate());
        // An empty avatar URL skips Glide and leaves the view's own image; otherwise the default
        // avatar shows while loading and if loading fails.
        if (!member.getAvatarUrl().isEmpty()) {
            Glide.with(userAvatar.getContext())
                    .load(member.getAvatarUrl())
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .dontAnimate()
                    .into(userAvatar);
        }
        memberName.setText(member.getName());
        registerTime.setText(registerText);
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        orderNum.setText(String.valueOf(member.getOrderCount()));
        // A nonzero count, such as 3, is shown in red; 0 keeps the layout's text color.
        if (member.getOrderCount() != 0) {
            orderNum.setTextColor(ResourcesFetcher.getColor(R.color.colorRedText));
        }
    }

    @Override
    protected void loadData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment gets only the member id to build its list from.
        MemberOderListFragment memberOderListFragment = MemberOderListFragment.newInstance(member.getId());
        fragmentTransaction.add(R.id.orderListContainer, memberOderListFragment);
        fragmentTransaction.commit();
    }

}
