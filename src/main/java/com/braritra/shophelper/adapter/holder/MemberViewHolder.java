/*
 * Fills one member row with avatar, name, registration time and order count, and reports taps on
 * the row. The avatar loads with Glide when its URL is non-empty; otherwise the default image is
 * set. The count's colour depends on whether it is zero.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.Member;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;

@ContentView(R.layout.item_member)
public class MemberViewHolder extends BaseViewHolder<Member> {

    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.registerTime)
    TextView registerTime;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.list_item)
    View listItem;

    public MemberViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final Member member) {
        // 注册时间
        String registerText = ResourcesFetcher.getString(R.string.format_register_time, member.getGmtCreate());
        //获取用户头像URL
        String avatar = member.getAvatarUrl();
        //判断用户头像URL是否存在
        if (!avatar.isEmpty()) {
            // The default avatar serves as both placeholder and error image, and dontAnimate turns
            // off Glide's transition for this load.
            Glide.with(userAvatar.getContext())
                    .load(member.getAvatarUrl())
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .dontAnimate()
                    .into(userAvatar);
        } else {
            // Clearing cancels a request left over from the row this view showed before, so it
            // cannot overwrite the default image.
            Glide.clear(userAvatar);
            userAvatar.setImageResource(R.mipmap.common_default_avatar);
        }

        memberName.setText(member.getName());
        registerTime.setText(registerText);
        // String.valueOf turns the int count into its decimal text, so 3 shows as 3 and 0 as 0.
        orderNum.setText(String.valueOf(member.getOrderCount()));
        // Red is set only for a nonzero count. A zero count is grey.
        if (member.getOrderCount() != 0) {
            orderNum.setTextColor(ResourcesFetcher.getColor(R.color.colorRedText));
        } else {
            orderNum.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_99));
        }
    }

    /**
     * A row tap sends the member click code.
     */
    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_MEMBER_CLICKED);
    }

}
