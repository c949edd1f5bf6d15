/*
 * Shows a single appointment's customer, time and phone, with a button that opens the full
 * appointment detail. The appointment id travels from newInstance through the fragment arguments
 * into appointId. loadData uses it for its request, and the button passes it on under the same
 * key. The content container is made visible only once the request succeeds.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.AppointmentDetailData;
import com.braritra.shophelper.ui.BaseFragment;
import com.braritra.shophelper.ui.activity.AppointmentDetailActivity;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;

public class AppointMessageFragment extends BaseFragment {

    /**
     * AppointmentListFragment also uses this key when it opens AppointmentDetailActivity, so both
     * screens pass the id under one key.
     */
    public static final String ARG_APPOINTMENT_ID = "appointmentId";

    /**
     * Null until handleArguments reads it. It stays null if the fragment had no arguments, and
     * that null then goes into the request and into the button's bundle.
     */
    String appointId;

    @BindView(R.id.appointmentContainer)
    LinearLayout appointmentContainer;
    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.appointmentTime)
    TextView appointmentTime;
    @BindView(R.id.customerPhone)
    TextView customerPhone;
    @BindView(R.id.actionButton)
    Button actionButton;

    /**
     * Keeping the id in the arguments rather than only in a field lets it survive the fragment
     * being recreated from saved state.
     */
    public static AppointMessageFragment newInstance(String appointmentId) {
        Bundle args = new Bundle();
        args.putString(ARG_APPOINTMENT_ID, appointmentId);
        AppointMessageFragment fragment = new AppointMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_message_appoint;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // The value is read with the untyped get and then cast, so a non-String value under
            // this key would fail with a ClassCastException.
            appointId = (String) arguments.get(ARG_APPOINTMENT_ID);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // The request starts as soon as the views are set up, so appointId must already have been
        // set by handleArguments.
        loadData();
    }

    @Override
    protected void loadData() {
        Common.GUIDERAPI.getAppointmentDetail(appointId)
                .compose(RxSchedulers.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<AppointmentDetailData>() {
                    @Override
                    public void onHandleSuccess(AppointmentDetailData appointmentDetailData) {
                        appointmentContainer.setVisibility(View.VISIBLE);
                        String avatarUrl = appointmentDetailData.getAvatarUrl();
                        // The name, the time and the phone are each inserted into their own format
                        // string before display.
                        String appointmentName = ResourcesFetcher.getString(R.string.format_appointmentName, appointmentDetailData.getName());
                        String appointmentTime = ResourcesFetcher.getString(R.string.format_appointmentTime, appointmentDetailData.getGmtAppoint());
                        String phone = ResourcesFetcher.getString(R.string.format_appointmentPhone, appointmentDetailData.getMobile());
                        // With no avatar URL, Glide is skipped and the view keeps whatever image
                        // it already has. With a URL, the default avatar shows while the image
                        // loads and also if the load fails.
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            Glide.with(getContext())
                                    .load(avatarUrl)
                                    .placeholder(R.mipmap.common_default_avatar)
                                    .error(R.mipmap.common_default_avatar)
                                    .dontAnimate()
                                    .into(userAvatar);
                        }
                        // The fragment prefix is needed here because the local appointmentTime
                        // string shadows the field of the same name.
                        AppointMessageFragment.this.customerName.setText(appointmentName);
                        AppointMessageFragment.this.appointmentTime.setText(appointmentTime);
                        AppointMessageFragment.this.customerPhone.setText(phone);
                    }
                })
        ;
    }

    @OnClick(R.id.actionButton)
    public void onViewClicked() {
        // The id goes out under the same key it arrived with.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_APPOINTMENT_ID, appointId);
        IntentUtil.getIntents().Intent(getContext(), AppointmentDetailActivity.class, bundle);
    }
}
