/*
 * Home screen with three counters, a scrolling message strip and shortcut tiles that open the
 * management screens. newInstance stores the guider type, handleArguments reads it back, and
 * initializeViews hides the counter row and most tiles for the develop type. loadData fetches a
 * home summary whose counts, recommendation QR URL and messages fill the views. Messages are held
 * twice, as text in messages and as objects in messageList at matching indexes, and setView turns
 * each text into a row view for the marquee. Pull-to-refresh reruns loadData, and the refresh
 * indicator is turned off when the request ends or fails.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.HomeSummaryData;
import com.braritra.shophelper.model.bean.Message;
import com.braritra.shophelper.ui.BaseSwipeFragment;
import com.braritra.shophelper.ui.activity.AppointmentActivity;
import com.braritra.shophelper.ui.activity.InventoryActivity;
import com.braritra.shophelper.ui.activity.MemberManagerActivity;
import com.braritra.shophelper.ui.activity.MessageDetailActivity;
import com.braritra.shophelper.ui.activity.OrderManagerActivity;
import com.braritra.shophelper.ui.activity.QrCodeActivity;
import com.braritra.shophelper.ui.activity.ShopManagerActivity;
import com.braritra.shophelper.ui.widget.UpMarqueeView;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.DensityUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;
import com.braritra.shophelper.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseSwipeFragment {

    @BindView(R.id.headContainer)
    RelativeLayout headContainer;
    @BindView(R.id.logo_image)
    ImageView logo_image;
    @BindView(R.id.statusContainer)
    LinearLayout statusContainer;
    @BindView(R.id.recentAppointmentNum)
    TextView recentAppointmentNum;
    @BindView(R.id.unProcessOrderNum)
    TextView unProcessOrderNum;
    @BindView(R.id.unPaidOrderNum)
    TextView unPaidOrderNum;
    @BindView(R.id.recentAppoint)
    TextView recentAppoint;
    @BindView(R.id.unProcess)
    TextView unProcess;
    @BindView(R.id.unPaidOrder)
    TextView unPaidOrder;

    @BindView(R.id.messageContainer)
    ViewGroup messageContainer;
    @BindView(R.id.messageMarqueeView)
    UpMarqueeView marqueeView;
    @BindView(R.id.shopManager)
    LinearLayout shopManager;
    @BindView(R.id.memberManager)
    LinearLayout memberManager;
    @BindView(R.id.appointManager)
    LinearLayout appointmentManager;
    @BindView(R.id.inventoryManager)
    LinearLayout inventoryManager;
    @BindView(R.id.orderManager)
    LinearLayout orderManager;
    @BindView(R.id.recommendManager)
    LinearLayout recommendManager;
    @BindView(R.id.divider)
    View divider;

    /**
     * Text of each message, in the same order as messageList.
     */
    List<String> messages = new ArrayList<>();
    //消息列表view
    List<View> views = new ArrayList<>();
    /**
     * Index i here is the message behind row i, which the row click handlers rely on.
     */
    List<Message> messageList;
    /**
     * Null until the first summary arrives; the recommend tile passes whatever is here at click
     * time.
     */
    String qrCodeUrl;
    /**
     * Left at 0 when the fragment has no arguments, since getInt falls back to 0 for a missing
     * key.
     */
    private int guiderType;

    public static final String ARG_GUIDER_TYPE = "guiderType";

    @Override
    public int provideLayoutResId() {
        return R.layout.fragment_home;
    }

    public HomeFragment() {
    }

    public static HomeFragment newInstance(int guiderType) {
        Bundle args = new Bundle();
        args.putInt(ARG_GUIDER_TYPE, guiderType);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            guiderType = arguments.getInt(ARG_GUIDER_TYPE);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // For the develop type the header grows to 400dp with the logo centred, and the counters,
        // shop, inventory, appointment and order tiles are hidden.
        if (guiderType == Common.GuiderType.DEVELOP_TYPE) {
            // The params class has to match headContainer's parent layout for the new height to
            // take effect.
            headContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(400)));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            logo_image.setLayoutParams(layoutParams);

            statusContainer.setVisibility(View.GONE);
            shopManager.setVisibility(View.GONE);
            inventoryManager.setVisibility(View.GONE);
            appointmentManager.setVisibility(View.GONE);
            orderManager.setVisibility(View.GONE);

            // The member and recommend tiles and the message strip stay visible in this mode.
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // No onStartRequest here; the loading state comes from the swipe refresh that called this.
        Common.GUIDERAPI.getHomeSummary()
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<HomeSummaryData>() {
                    @Override
                    public void onHandleSuccess(HomeSummaryData homeSummaryData) {
                        unPaidOrderNum.setText(String.valueOf(homeSummaryData.getUnPaidCount()));
                        unProcessOrderNum.setText(String.valueOf(homeSummaryData.getUnProcessCount()));
                        recentAppointmentNum.setText(String.valueOf(homeSummaryData.getAppointCount()));
                        qrCodeUrl = homeSummaryData.getRecommendQrUrl();
                        // The loop below expects a non-null list; an empty one leaves the marquee
                        // with no rows.
                        List<Message> list = homeSummaryData.getMessageList();
                        messageList = list;
                        // Both lists are emptied before being refilled, keeping messages,
                        // messageList and views aligned by index.
                        messages.clear();
                        views.clear();
                        for (Message message : list) {
                            messages.add(message.getMessageContent());
                        }

                        // setView must run after messages is filled and views is cleared, so
                        // setViews gets the complete new set of rows.
                        setView();
                        marqueeView.setViews(views);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The indicator is turned off on failure as well as on completion, so a
                        // failed refresh does not spin forever.
                        setRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setRefresh(false);
                    }
                });
    }


    @Override
    public void requestDataRefresh() {
        loadData();
    }

    /**
     * One handler serves all nine clickable views. recentAppoint and appointManager share a case,
     * and unPaidOrder and orderManager both open OrderManagerActivity with no extras.
     */
    @OnClick({R.id.recentAppoint, R.id.unProcess, R.id.unPaidOrder, R.id.shopManager,
            R.id.memberManager, R.id.appointManager, R.id.inventoryManager, R.id.orderManager, R.id.recommendManager})
    public void onClickManager(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.recentAppoint:
            case R.id.appointManager:
                IntentUtil.getIntents().Intent(getContext(), AppointmentActivity.class);
                break;
            case R.id.unProcess:
                // unProcess opens the order screen at item index 2, where the other order entries
                // use the screen's default item.
                bundle.putInt(OrderManagerActivity.ARG_CURRENT_ITEM, 2);
                IntentUtil.getIntents().Intent(getContext(), OrderManagerActivity.class, bundle);
                break;
            case R.id.unPaidOrder:
                IntentUtil.getIntents().Intent(getContext(), OrderManagerActivity.class);
                break;
            case R.id.shopManager:
                IntentUtil.getIntents().Intent(getContext(), ShopManagerActivity.class);
                break;
            case R.id.inventoryManager:
                IntentUtil.getIntents().Intent(getContext(), InventoryActivity.class);
                break;
            case R.id.memberManager:
                // The member screen gets the same guider type this fragment was created with.
                bundle.putInt(MemberManagerActivity.ARG_GUIDER_TYPE, guiderType);
                IntentUtil.getIntents().Intent(getContext(), MemberManagerActivity.class, bundle);
                break;
            case R.id.orderManager:
                IntentUtil.getIntents().Intent(getContext(), OrderManagerActivity.class);
                break;
            case R.id.recommendManager:
                // qrCodeUrl is still null if the tile is tapped before the summary has loaded.
                bundle.putString("recommendUrl", qrCodeUrl);
                IntentUtil.getIntents().Intent(getContext(), QrCodeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    //加载消息view
    private void setView() {
        // Builds one row per message text. position is a final copy of i so each lambda keeps its
        // own index; the third row, for example, opens messageList.get(2).
        for (int i = 0; i < messages.size(); i++) {
            final int position=i;
            // Inflated with no parent; the row is only attached when the marquee receives the
            // views list.
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_marquee, null);
            TextView messageShort = (TextView) moreView.findViewById(R.id.tv_messageShort);
            // The click is set on the inner ll_message view, not on the row root.
            moreView.findViewById(R.id.ll_message).setOnClickListener(v -> showMessage(messageList.get(position)));
            messageShort.setText(messages.get(i));
            views.add(moreView);
        }
    }

    private void showMessage(Message message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MessageDetailActivity.ARG_MESSAGE, message);
        IntentUtil.getIntents().Intent(getContext(), MessageDetailActivity.class, bundle);
    }

    /**
     * Calls transparencyBar with false when this fragment becomes visible and with true when it is
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.transparencyBar(getActivity(), false);
        } else {
            StatusBarUtil.transparencyBar(getActivity(), true);
        }
    }
}
