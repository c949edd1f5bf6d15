/*
 * Lists appointments of one type page by page and opens the detail screen when an item is tapped.
 * The base list class supplies the paging state, lastId and refreshType, along with the start and
 * finish hooks. loadData passes that state to the API and reports back through onFinishRequest or
 * onResponseError. A sticky close event reloads the list, and the fragment receives events only
 * between onResume and onPause.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.AppointmentListAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.Appointment;
import com.braritra.shophelper.model.bean.AppointmentListData;
import com.braritra.shophelper.model.event.AppointmentCloseEvent;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.AppointmentDetailActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentListFragment extends BaseListFragment<Appointment> {

    private static final String ARG_APPOINTMENT_TYPE = "appointmentType";
    /**
     * Taken from the arguments. It is 0 if there were no arguments or the key is absent, because
     * Bundle.getInt defaults to 0.
     */
    private int appointmentType;

    public static AppointmentListFragment newInstance(int appointmentType) {
        Bundle args = new Bundle();
        args.putInt(ARG_APPOINTMENT_TYPE, appointmentType);
        AppointmentListFragment fragment = new AppointmentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            this.appointmentType = arguments.getInt(ARG_APPOINTMENT_TYPE);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected BaseAdapter<Appointment> getAdapter() {
        return new AppointmentListAdapter();
    }

    @Override
    protected void loadData() {
        Common.GUIDERAPI.getAppointmentList(appointmentType, lastId, Common.PAGE_SIZE, refreshType)
                .compose(RxSchedulers.compose(this.bindToLifecycle()))
                .doOnSubscribe(disposable -> onStartRequest(lastId))
                .subscribe(new BaseObserver<AppointmentListData>() {
                    @Override
                    public void onHandleSuccess(AppointmentListData appointmentListData) {
                        List<Appointment> appointmentList = appointmentListData.getAppointmentList();
                        boolean haveNextPage;
                        // refresh type 1: a full page of 10 means more may follow
                        if (refreshType == Common.RefreshType.PAGE_DOWN){
                            // A short page or a null list ends paging. If the page size were 20,
                            // then 20 items would keep paging open and 19 would close it.
                            haveNextPage = appointmentList != null && appointmentList.size() == Common.PAGE_SIZE;
                        }else {
                            // Any other refresh type always reports a next page, whatever the size
                            // of the result.
                            haveNextPage = true;
                        }
                        onFinishRequest(appointmentList, lastId, haveNextPage, refreshType);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // A server-reported error still gets the base handling before the list is
                        // told that the request failed.
                        super.onHandleError(code, msg);
                        onResponseError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here skip BaseObserver's onError and go straight to
                        // onResponseError.
                        onResponseError();
                    }
                });
    }

    @Override
    protected void onItemClick(int actionId, Appointment model) {
        // Only the appointment-clicked action is handled; other action ids are ignored.
        switch (actionId) {
            case Common.ClickType.CLICK_TYPE_APPOINTMENT_CLICKED:
                showAppointment(model);
                break;
        }
    }

    private void showAppointment(Appointment model) {
        Bundle bundle = new Bundle();
        bundle.putString(AppointMessageFragment.ARG_APPOINTMENT_ID, model.getId());
        IntentUtil.getIntents().Intent(getContext(), AppointmentDetailActivity.class, bundle);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppointmentClose(AppointmentCloseEvent appointmentCloseEvent){
        // lastId is reset before reloading, so the request goes out with a null lastId rather than
        // the one from the last page loaded.
        this.lastId = null;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any stored sticky close event at once, so a close posted while
        // this fragment was paused triggers the reload on return.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means close events posted in that time wait as sticky events
        // until the next resume.
        EventBus.getDefault().unregister(this);
        // Both lists have had the close event by now, so later resumes don't reload again.
        EventBus.getDefault().removeStickyEvent(AppointmentCloseEvent.class);
    }
}
