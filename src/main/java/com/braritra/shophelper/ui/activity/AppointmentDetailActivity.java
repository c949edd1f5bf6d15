/*
 * Detail screen for a single appointment, identified by an id read from the launching intent.
 * loadData fetches the appointment and fills in name, time, phone, avatar and status. It then
 * chooses between a close form for open states and a read-only rating for finished ones.
 * Submitting the form sends the chosen close type and remark, posts a sticky AppointmentCloseEvent
 * on success, and finishes once the user confirms the result dialog. closeType is shared state:
 * the radio-group listener writes it and closeAppointment reads it.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.bean.AppointmentDetailData;
import com.braritra.shophelper.model.event.AppointmentCloseEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.CircleImageView;
import com.braritra.shophelper.ui.widget.StarBar;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约详情界面
 */
public class AppointmentDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.appointmentContainer)
    LinearLayout appointmentContainer;
    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.appointmentTime)
    TextView appointmentTime;
    @BindView(R.id.appointmentStatus)
    TextView appointmentStatus;
    @BindView(R.id.customerPhone)
    TextView customerPhone;
    @BindView(R.id.closeReasonContainer)
    RadioGroup closeReasonContainer;
    @BindView(R.id.serverComplete)
    Button serverComplete;
    @BindView(R.id.customerBreak)
    Button customerBreak;
    @BindView(R.id.backUpOrEstimateEdit)
    EditText backUpOrEstimateEdit;
    @BindView(R.id.submitButton)
    Button submitButton;
    @BindView(R.id.rateBar)
    StarBar rateBar;
    @BindView(R.id.opContainer)
    RelativeLayout opContainer;
    @BindView(R.id.backUpOrEstimateText)
    TextView backUpOrEstimateText;

    /**
     * Read in handleIntent and used by both the detail request and the close request.
     */
    private String appointmentDetailId;
    /**
     * Holds a Common.CloseAppointType value; the radio listener updates it and closeAppointment
     * sends it.
     */
    private int closeType;

    /**
     * Extra key under which callers must put the appointment id as a String.
     */
    public static final String ARG_APPOINTMENT_ID = "appointmentId";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_appointmentdetail;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_appointment_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent, or one without the extra, leaves the id null, and the detail request is
        // then made with null.
        if (intent != null) {
            appointmentDetailId = intent.getStringExtra(ARG_APPOINTMENT_ID);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Starts at SERVER_COMPLETE, the value the serverComplete option sets, so submitting
        // without touching the radio group sends it.
        closeType = Common.CloseAppointType.SERVER_COMPLETE;
        // The checked option gets white text and the other grey; any other checked id leaves
        // closeType and both colours unchanged.
        closeReasonContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.serverComplete:
                    closeType = Common.CloseAppointType.SERVER_COMPLETE;
                    serverComplete.setTextColor(ResourcesFetcher.getColor(R.color.colorWhite));
                    customerBreak.setTextColor(ResourcesFetcher.getColor(R.color.colorGrey));
                    break;
                case R.id.customerBreak:
                    closeType = Common.CloseAppointType.CUSTOMER_BREAK;
                    serverComplete.setTextColor(ResourcesFetcher.getColor(R.color.colorGrey));
                    customerBreak.setTextColor(ResourcesFetcher.getColor(R.color.colorWhite));
                    break;
            }
        });
    }

    @Override
    public void loadData() {
        // The progress dialog is shown first and handed to the observer as processDialog.
        showProcess();

        // bindUntilEvent(DESTROY) ties the subscription to this activity, so it is disposed when
        // the activity is destroyed and the callback no longer updates its views.
        Common.GUIDERAPI.getAppointmentDetail(appointmentDetailId)
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BaseObserver<AppointmentDetailData>(processDialog) {
                    @Override
                    public void onHandleSuccess(AppointmentDetailData appointmentDetailData) {
                        // The container is made visible only on success, so a failed request
                        // leaves it as the layout defines it.
                        appointmentContainer.setVisibility(View.VISIBLE);

                        String avatarUrl = appointmentDetailData.getAvatarUrl();
                        // Each value is inserted into its own format string resource before
                        // display.
                        String name = ResourcesFetcher.getString(R.string.format_appointmentName, appointmentDetailData.getName());
                        String time = ResourcesFetcher.getString(R.string.format_appointmentTime, appointmentDetailData.getGmtAppoint());
                        String phone = ResourcesFetcher.getString(R.string.format_appointmentPhone, appointmentDetailData.getMobile());
                        int state = appointmentDetailData.getState();

                        // An empty or null URL skips Glide and leaves the avatar view as it was; a
                        // failed load falls back to the default avatar.
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            Glide.with(AppointmentDetailActivity.this).load(avatarUrl)
                                    .placeholder(R.mipmap.common_default_avatar)
                                    .error(R.mipmap.common_default_avatar)
                                    .dontAnimate()
                                    .into(userAvatar);
                        }
                        customerName.setText(name);
                        appointmentTime.setText(time);
                        customerPhone.setText(phone);
                        // The status label is derived from the numeric state by
                        // Common.getAppointmentStatus.
                        appointmentStatus.setText(Common.getAppointmentStatus(state));

                        // Arranged and submitted appointments are still open: show the close
                        // options and the remark field. INVISIBLE keeps the status text's space in
                        // the layout.
                        if (state == Common.AppointmentStatus.APPOINT_ARRANGED || state == Common.AppointmentStatus.APPOINT_SUBMITTED) {
                            opContainer.setVisibility(View.VISIBLE);
                            appointmentStatus.setVisibility(View.INVISIBLE);
                            closeReasonContainer.setVisibility(View.VISIBLE);
                            backUpOrEstimateText.setText(R.string.text_backup);
                        } else {
                            // Commented and done appointments show a read-only customer rating.
                            // The edit field is disabled and the close options are removed from
                            // the layout.
                            if (state == Common.AppointmentStatus.APPOINT_COMMENTED || state == Common.AppointmentStatus.APPOINT_DONE) {
                                opContainer.setVisibility(View.VISIBLE);
                                appointmentStatus.setVisibility(View.VISIBLE);
                                appointmentStatus.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_99));
                                closeReasonContainer.setVisibility(View.GONE);
                                backUpOrEstimateText.setText(R.string.text_customer_rate);
                                backUpOrEstimateEdit.setEnabled(false);
                                // With no comment, centred placeholder text replaces it. Submit is
                                // hidden and the stars are shown in both branches.
                                if (TextUtils.isEmpty(appointmentDetailData.getComment())) {
                                    backUpOrEstimateEdit.setGravity(Gravity.CENTER);
                                    backUpOrEstimateEdit.setText(R.string.text_no_evaluation);
                                    submitButton.setVisibility(View.INVISIBLE);

                                    rateBar.setVisibility(View.VISIBLE);
                                    rateBar.setStarMark(appointmentDetailData.getRate());
                                } else {
                                    backUpOrEstimateEdit.setText(appointmentDetailData.getComment());
                                    submitButton.setVisibility(View.INVISIBLE);
                                    rateBar.setVisibility(View.VISIBLE);
                                    rateBar.setStarMark(appointmentDetailData.getRate());
                                }
                            } else {
                                // Any other state only shows the status text; opContainer and the
                                // close options keep whatever visibility the layout gives them.
                                appointmentStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.submitButton})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // Closing happens only while the button reads the action_submit string; with any
                // other label the click does nothing.
                if (submitButton.getText().equals(getString(R.string.action_submit))) {
                    closeAppointment();
                }
                break;
        }
    }

    /** 结束预约说明：完成服务或者客户断 */
    private void closeAppointment() {
        showProcess();

        // The remark is sent exactly as typed, including an empty string.
        String remark = backUpOrEstimateEdit.getText().toString();

        // bindToLifecycle ends the request at the lifecycle event opposite to the one current at
        // subscription, for example at onPause when it was subscribed after onResume.
        Common.GUIDERAPI.requestAppointmentClose(appointmentDetailId,closeType,remark)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog,alertDialog) {
                    @Override
                    public void onHandleSuccess(String message) {
                        // Posted sticky so the event stays on the bus for subscribers that
                        // register later, for example after this activity has finished.
                        EventBus.getDefault().postSticky(new AppointmentCloseEvent());

                        alertDialog.setMessage(message);
                        // finish runs only when the user confirms the dialog, not as soon as the
                        // request succeeds.
                        alertDialog.setConfirmListener(()->{
                            finish();
                        });
                        alertDialog.show();
                    }
                });
    }

}
