/*
 * Fills one appointment row from an Appointment and reports taps on the row. bind formats name,
 * time and phone through string resources, then loads the avatar with Glide or falls back to the
 * default image. It then picks the status label's visibility and colour from the appointment
 * state. The click handler passes the appointment click code to notifyItemAction.
 */
package com.braritra.shophelper.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.Appointment;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;

@ContentView(R.layout.item_appointment)
public class AppointmentViewHolder extends BaseViewHolder<Appointment> {

    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.appointmentTime)
    TextView appointmentTime;
    @BindView(R.id.customerPhone)
    TextView customerPhone;
    @BindView(R.id.appointmentStatus)
    TextView appointmentStatus;
    @BindView(R.id.list_item)
    View listItem;

    public AppointmentViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final Appointment orderAppointment) {
        // 用户姓名
        String nameText = ResourcesFetcher.getString(R.string.format_appointmentName, orderAppointment.getName());
        // 预约时间
        String timeText = ResourcesFetcher.getString(R.string.format_appointmentTime, orderAppointment.getGmtAppoint());
        // 联系方式
        String phoneText = ResourcesFetcher.getString(R.string.format_appointmentPhone, orderAppointment.getMobile());
        //获取用户头像
        String avatar = orderAppointment.getAvatarUrl();
        //判断用户头像Url是否为空
        if (avatar != null && !avatar.isEmpty()) {
            // Placeholder and error both use the default avatar, so the row shows it while the
            // image loads and when the URL fails.
            Glide.with(userAvatar.getContext())
                    .load(orderAppointment.getAvatarUrl())
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .dontAnimate()
                    .into(userAvatar);
        } else {
            // Cancels any Glide request still tied to this recycled view, so an earlier row's
            // avatar cannot arrive later and replace the default image set next.
            Glide.clear(userAvatar);
            userAvatar.setImageResource(R.mipmap.common_default_avatar);
        }

        customerName.setText(nameText);
        appointmentTime.setText(timeText);
        customerPhone.setText(phoneText);
        int state = orderAppointment.getState();
        // Submitted and arranged appointments hide the label with INVISIBLE, which keeps its
        // layout space so the row does not shift; every other state shows its text.
        if (state == Common.AppointmentStatus.APPOINT_SUBMITTED || state == Common.AppointmentStatus.APPOINT_ARRANGED) {
            appointmentStatus.setVisibility(View.INVISIBLE);
        } else {
            appointmentStatus.setVisibility(View.VISIBLE);
            appointmentStatus.setText(Common.getAppointmentStatus(state));
            // Done and commented states are grey; every other state that reaches this branch is
            // red.
            int textColor = (state == Common.AppointmentStatus.APPOINT_DONE || state == Common.AppointmentStatus.APPOINT_COMMENTED) ?
                    ResourcesFetcher.getColor(R.color.colorGray_99) :
                    ResourcesFetcher.getColor(R.color.colorRedText);
            appointmentStatus.setTextColor(textColor);
        }
    }

    /**
     * Bound to the whole row, so a tap anywhere on it reports the appointment click code.
     */
    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        notifyItemAction(Common.ClickType.CLICK_TYPE_APPOINTMENT_CLICKED);
    }
}
