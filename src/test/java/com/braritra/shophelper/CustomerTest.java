/*
 * Tests for the member, appointment and message screens. Each test logs in through AppDriver
 * against a freshly reset ShopServer, then checks the ids the list adapters hold and the texts the
 * screens show. The private helpers find a list fragment by its argument once it has loaded, click
 * a row found by its text, answer the app's confirm alert, and read the detail fragment a message
 * screen hosts. The expected ids, counts and orders come from the server's starting data, so they
 * hold only because setUp resets that data before every test.
 */
package com.braritra.shophelper;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritra.shophelper.adapter.LoadMoreWrapperAdapter;
import com.braritra.shophelper.model.bean.ListId;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.AppointmentActivity;
import com.braritra.shophelper.ui.activity.AppointmentDetailActivity;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.MemberManagerActivity;
import com.braritra.shophelper.ui.activity.MemberOrderActivity;
import com.braritra.shophelper.ui.activity.MessageDetailActivity;
import com.braritra.shophelper.ui.activity.OrderDetailActivity;
import com.braritra.shophelper.ui.fragment.AppointMessageFragment;
import com.braritra.shophelper.ui.fragment.AppointmentListFragment;
import com.braritra.shophelper.ui.fragment.MemberListFragment;
import com.braritra.shophelper.ui.fragment.MemberOderListFragment;
import com.braritra.shophelper.ui.fragment.MessageListFragment;
import com.braritra.shophelper.ui.fragment.OrderDevelopMessageFragment;
import com.braritra.shophelper.ui.fragment.OrderServiceMessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.braritra.shophelper.AppDriver.click;
import static com.braritra.shophelper.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Member lists and a member's orders, appointments, the message tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @Before
    public void setUp() {
        // The returned server is not kept, since no test here switches it to busy.
        AppDriver.server();
    }

    /** The service guider's two member tabs; a served member's orders, on to the order detail. */
    @Test
    public void servedMemberOrdersLeadToOrderDetail() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        click(main.findViewById(R.id.memberManager));
        MemberManagerActivity members = AppDriver.follow(MemberManagerActivity.class);
        TabLayout tabs = members.findViewById(R.id.customerTabLayout);
        assertEquals("我发展的客户", tabs.getTabAt(0).getText().toString());
        assertEquals("我服务的客户", tabs.getTabAt(1).getText().toString());
        // For a service guider the tabs are used and the single-list container stays hidden; the
        // develop guider test checks the opposite.
        assertFalse(members.findViewById(R.id.memberContainer).isShown());
        // memberType 0 is the first tab. The second tab holds the same three ids plus 2002 and
        // 2001, newest id first.
        assertEquals(Arrays.asList("2006", "2004", "2003"), ids(list(members, MemberListFragment.class, "memberType", 0)));
        tabs.getTabAt(1).select();
        // The second tab's fragment is looked up only after selecting it, since list waits for a
        // fragment that has a view and loaded ids.
        MemberListFragment served = list(members, MemberListFragment.class, "memberType", 1);
        assertEquals(Arrays.asList("2006", "2004", "2003", "2002", "2001"), ids(served));

        clickRow(served, "王芳");
        MemberOrderActivity orders = AppDriver.follow(MemberOrderActivity.class);
        assertEquals("王芳", text(orders, R.id.customerName));
        // The count shown matches the four ids the member's order list holds below.
        assertEquals("4", text(orders, R.id.orderNum));
        // A null value matches any memberID argument, since this screen holds only one order list.
        MemberOderListFragment orderList = list(orders, MemberOderListFragment.class, "memberID", null);
        assertEquals(Arrays.asList("3017", "3011", "3007", "3001"), ids(orderList));
        clickRow(orderList, "DD202405291017");
        OrderDetailActivity detail = AppDriver.follow(OrderDetailActivity.class);
        // The detail container is shown only once the order has loaded, so the field checks wait
        // for it.
        AppDriver.waitFor(() -> detail.findViewById(R.id.detailContainer).isShown());
        assertEquals("待支付", text(detail, R.id.orderStatus));
        assertEquals("会员：王芳", text(detail, R.id.memberName));
    }

    /** A develop guider's reduced home reaches one list of the members it developed. */
    @Test
    public void developGuiderSeesOneMemberList() {
        MainActivity main = AppDriver.login(AppDriver.DEVELOP_PHONE);
        // The develop guider's home lacks the order tile; the member tile is still reached below.
        assertFalse(main.findViewById(R.id.orderManager).isShown());
        click(main.findViewById(R.id.memberManager));
        MemberManagerActivity members = AppDriver.follow(MemberManagerActivity.class);
        assertFalse(members.findViewById(R.id.customerTabLayout).isShown());
        MemberListFragment developed = list(members, MemberListFragment.class, "memberType", 0);
        assertTrue(members.findViewById(R.id.memberContainer).isShown());
        // This list holds 2005, which the service guider's first tab lacks, so the developed
        // members differ per guider.
        assertEquals(Arrays.asList("2005", "2002", "2001"), ids(developed));
        clickRow(developed, "王芳");
        // A row click starts no activity for a develop guider, so the queue of started activities
        // stays empty.
        assertNull(AppDriver.nextStarted());
    }

    /** Close open appointments as a no-show with a remark and as done; both lists reload. */
    @Test
    public void closeAppointmentsThenListsReload() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        click(main.findViewById(R.id.recentAppoint));
        AppointmentActivity appointments = AppDriver.follow(AppointmentActivity.class);
        // Both appointment lists are found once and kept, so the later waits watch these same
        // fragments reload.
        AppointmentListFragment open = list(appointments, AppointmentListFragment.class, "appointmentType", 0);
        AppointmentListFragment history = list(appointments, AppointmentListFragment.class, "appointmentType", 1);
        assertEquals(Arrays.asList("4002", "4001"), ids(open));
        assertEquals(Arrays.asList("4006", "4005", "4004", "4003"), ids(history));

        clickRow(open, "预约人：王芳");
        AppointmentDetailActivity detail = AppDriver.follow(AppointmentDetailActivity.class);
        // opContainer is shown only for an open appointment once it has loaded; the status view
        // stays hidden for it.
        AppDriver.waitFor(() -> detail.findViewById(R.id.opContainer).isShown());
        assertFalse(detail.findViewById(R.id.appointmentStatus).isShown());
        // Picks the no-show option and types the remark before submitting.
        click(detail.findViewById(R.id.customerBreak));
        ((EditText) detail.findViewById(R.id.backUpOrEstimateEdit)).setText("客户临时有事");
        click(detail.findViewById(R.id.submitButton));
        answerAlert("已记录客户未到店");
        // Confirming the alert finishes the detail screen.
        assertTrue(detail.isFinishing());
        // Both lists are polled because their reloads arrive asynchronously: open drops 4001, and
        // history grows from 4 to 5 rows.
        AppDriver.waitFor(() -> ids(open).equals(Arrays.asList("4002")) && ids(history).size() == 5);

        clickRow(open, "预约人：刘洋");
        AppointmentDetailActivity second = AppDriver.follow(AppointmentDetailActivity.class);
        AppDriver.waitFor(() -> second.findViewById(R.id.opContainer).isShown());
        // Submitting with no option picked closes the appointment as done.
        click(second.findViewById(R.id.submitButton));
        answerAlert("预约已完成");
        // With no open appointment left, the open list's RecyclerView is hidden and the
        // empty-state text shows instead; history now holds all six.
        AppDriver.waitFor(() -> !open.mRecyclerView.isShown() && ids(history).size() == 6);
        assertTrue(AppDriver.texts(open.getView()).contains("暂无数据"));
        assertEquals(Arrays.asList("4006", "4005", "4004", "4003", "4002", "4001"), ids(history));
        // Rows are found by their time text, scrolling if needed, and each carries the status text
        // of how it was closed.
        assertTrue(AppDriver.texts(AppDriver.row(history.mRecyclerView, "06-11 15:30")).contains("服务完成"));
        assertTrue(AppDriver.texts(AppDriver.row(history.mRecyclerView, "06-10 10:00")).contains("服务取消"));
    }

    /** Rules: a rated appointment is read-only with its rating; one without comment says so; a close refused shows why. */
    @Test
    public void finishedAppointmentReadOnlyAndRefusedClose() {
        // Only the login session is needed; each detail screen is opened directly by its id.
        AppDriver.login(AppDriver.SERVICE_PHONE);
        AppointmentDetailActivity rated = appointment("4004");
        assertEquals("已评价", text(rated, R.id.appointmentStatus));
        assertFalse(rated.findViewById(R.id.closeReasonContainer).isShown());
        assertEquals("客户评价", text(rated, R.id.backUpOrEstimateText));
        assertEquals("服务很周到，讲解专业", text(rated, R.id.backUpOrEstimateEdit));
        // A rated appointment shows its rating in a disabled edit field with the rating bar and no
        // submit button.
        assertFalse(rated.findViewById(R.id.backUpOrEstimateEdit).isEnabled());
        assertTrue(rated.findViewById(R.id.rateBar).isShown());
        assertFalse(rated.findViewById(R.id.submitButton).isShown());

        AppointmentDetailActivity unrated = appointment("4003");
        assertEquals("暂无评价", text(unrated, R.id.backUpOrEstimateEdit));
        assertFalse(unrated.findViewById(R.id.submitButton).isShown());

        // Two screens on the same open appointment: the fresh one closes it first, so the server
        // refuses the stale one's submit with an alert, and the stale screen stays open.
        AppointmentDetailActivity stale = appointment("4001");
        AppointmentDetailActivity fresh = appointment("4001");
        click(fresh.findViewById(R.id.submitButton));
        answerAlert("预约已完成");
        click(stale.findViewById(R.id.submitButton));
        answerAlert("该预约已结束");
        assertFalse(stale.isFinishing());
    }

    /** Rules: a row shown again for another member or appointment shows that one's own avatar and status. */
    @Test
    public void reusedRowsShowTheirOwnAvatarAndStatus() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        click(main.findViewById(R.id.memberManager));
        MemberListFragment developed = list(AppDriver.follow(MemberManagerActivity.class), MemberListFragment.class, "memberType", 0);
        // Row 0 first shows a loaded avatar; it is then rebound to list item 2, which must show
        // that member's name and the default avatar instead of keeping the image already shown.
        View member = reshow(developed, item(developed, 2));
        assertEquals("陈晨", text(member, R.id.memberName));
        assertEquals(R.mipmap.common_default_avatar, avatar(member));

        click(main.findViewById(R.id.recentAppoint));
        AppointmentActivity appointments = AppDriver.follow(AppointmentActivity.class);
        AppointmentListFragment open = list(appointments, AppointmentListFragment.class, "appointmentType", 0);
        AppointmentListFragment history = list(appointments, AppointmentListFragment.class, "appointmentType", 1);
        // History item 3 is bound into the open list's first row; that row must now show a status
        // view and the default avatar, although it was first bound to an open appointment.
        View appointment = reshow(open, item(history, 3));
        assertEquals("预约人：陈晨", text(appointment, R.id.customerName));
        assertTrue(appointment.findViewById(R.id.appointmentStatus).isShown());
        assertEquals(R.mipmap.common_default_avatar, avatar(appointment));
    }

    /** Unread and read tabs; an unread appointment message shows its appointment and moves to read. */
    @Test
    public void openedUnreadMessageShowsAppointmentAndMovesToRead() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        click(main.findViewById(R.id.tab_message));
        // stateType 0 is the unread tab and 1 is the read tab.
        MessageListFragment unread = list(main, MessageListFragment.class, "stateType", 0);
        assertEquals(Arrays.asList("5008", "5007", "5006", "5005"), ids(unread));
        assertEquals(Arrays.asList("5004", "5003", "5002"), ids(list(main, MessageListFragment.class, "stateType", 1)));
        // The row is found by its summary text and also carries the appointment message type
        // label.
        assertTrue(AppDriver.texts(AppDriver.row(unread.mRecyclerView, "王芳 预约了")).contains("预约消息"));

        clickRow(unread, "王芳 预约了");
        MessageDetailActivity detail = AppDriver.follow(MessageDetailActivity.class);
        assertEquals("王芳 预约了 06-10 10:00 到店服务", text(detail, R.id.message_summary));
        View appointment = content(detail, AppointMessageFragment.class, R.id.appointmentContainer);
        assertEquals("预约人：王芳", ((TextView) appointment.findViewById(R.id.customerName)).getText().toString());
        // The action button in the embedded appointment opens that appointment's detail screen.
        click(appointment.findViewById(R.id.actionButton));
        AppointmentDetailActivity opened = AppDriver.follow(AppointmentDetailActivity.class);
        AppDriver.waitFor(() -> opened.findViewById(R.id.opContainer).isShown());
        assertEquals("预约人：王芳", text(opened, R.id.customerName));

        // A fresh login builds a new main screen whose lists are fetched again; this shows the
        // server moved 5006 from unread to read after it was opened.
        MainActivity again = AppDriver.login(AppDriver.SERVICE_PHONE);
        click(again.findViewById(R.id.tab_message));
        assertEquals(Arrays.asList("5008", "5007", "5005"), ids(list(again, MessageListFragment.class, "stateType", 0)));
        assertEquals(Arrays.asList("5006", "5004", "5003", "5002"), ids(list(again, MessageListFragment.class, "stateType", 1)));
    }

    /** Rules: an order message shows the order as a service or a develop guider sees it; a system message is text only. */
    @Test
    public void messageDetailByTypeAndGuider() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        click(main.findViewById(R.id.tab_message));
        MessageListFragment unread = list(main, MessageListFragment.class, "stateType", 0);
        clickRow(unread, "申请退货");
        MessageDetailActivity order = AppDriver.follow(MessageDetailActivity.class);
        View service = content(order, OrderServiceMessageFragment.class, R.id.messageContainer);
        // The service guider's order view shows the member's name, phone and address lines.
        assertTrue(AppDriver.texts(service).contains("会员：陈晨\n电话：13700000003"));
        assertTrue(AppDriver.texts(service).contains("北京市东城区东直门南大街5号"));
        click(service.findViewById(R.id.callMember));
        // The call button starts an activity whose data is a tel: uri with the member's phone.
        assertEquals("tel:13700000003", AppDriver.nextStarted().getDataString());

        clickRow(unread, "新的对账单");
        MessageDetailActivity system = AppDriver.follow(MessageDetailActivity.class);
        assertEquals("新的对账单已生成，请及时确认", text(system, R.id.message_summary));
        // A system message puts no fragment in the container, only the summary text.
        assertNull(system.getSupportFragmentManager().findFragmentById(R.id.messageContainer));

        MainActivity develop = AppDriver.login(AppDriver.DEVELOP_PHONE);
        click(develop.findViewById(R.id.tab_message));
        clickRow(list(develop, MessageListFragment.class, "stateType", 0), "下单成功");
        MessageDetailActivity developed = AppDriver.follow(MessageDetailActivity.class);
        View summary = content(developed, OrderDevelopMessageFragment.class, R.id.messageContainer);
        String shown = AppDriver.texts(summary);
        // The shown texts are the failure message, so a mismatch prints what the screen held.
        assertTrue(shown, shown.contains("刘洋") && shown.contains("DD202406071018") && shown.contains("订单状态：待支付"));
    }

    // ---- helpers ----

    private static AppointmentDetailActivity appointment(String id) {
        // Opens the detail screen directly with the appointmentId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class)
                .putExtra("appointmentId", id);
        AppointmentDetailActivity detail = AppDriver.open(AppointmentDetailActivity.class, intent);
        // The appointment container is shown only once the appointment has loaded.
        AppDriver.waitFor(() -> detail.findViewById(R.id.appointmentContainer).isShown());
        return detail;
    }

    /** Checks the latest alert's message and presses its button. */
    private static void answerAlert(String message) {
        // A confirm button and a showing state together mark the app's alert, rather than an
        // earlier or closing dialog.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) alert.findViewById(R.id.infoText)).getText().toString());
        alert.findViewById(R.id.confirmButton).performClick();
        // One looper step after pressing lets the alert's dismissal and its callback, such as
        // finishing the screen, run.
        AppDriver.waitFor(() -> true);
    }

    /** The view of the detail fragment the message screen shows, once it has loaded. */
    private static View content(FragmentActivity activity, Class<? extends Fragment> type, int containerId) {
        View[] view = new View[1];
        AppDriver.waitFor(() -> {
            // The fragment is always looked for in messageContainer; containerId names the view
            // inside that fragment that must be shown.
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.messageContainer);
            // The view is read again at every step, because the fragment may not have been added
            // or have created its view yet.
            view[0] = type.isInstance(f) && f.getView() != null ? f.getView().findViewById(containerId) : null;
            return view[0] != null && view[0].isShown();
        });
        return view[0];
    }

    /** Once the first row's avatar has loaded, that row shows the item, as a reload answered with it alone does. */
    @SuppressWarnings("unchecked")
    private static View reshow(BaseListFragment<?> list, Object item) {
        // An avatar of -1 means the drawable was not made from a resource, so row 0 has loaded its
        // avatar image and is no longer showing the default.
        AppDriver.waitFor(() -> avatar(list.mRecyclerView.getChildAt(0)) == -1);
        ((LoadMoreWrapperAdapter<Object>) list.mRecyclerView.getAdapter()).setItems(Collections.singletonList(item));
        // Waits for the layout pass, so that child 0 is the rebound row.
        AppDriver.waitFor(() -> !list.mRecyclerView.isLayoutRequested());
        return list.mRecyclerView.getChildAt(0);
    }

    private static Object item(BaseListFragment<?> list, int index) {
        // Indexes the inner adapter's items in their current list order.
        return ((LoadMoreWrapperAdapter<?>) list.mRecyclerView.getAdapter()).mInnerAdapter.mItems.get(index);
    }

    private static int avatar(View row) {
        // The resource id the avatar drawable was created from, or -1 when it did not come from a
        // resource.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.userAvatar)).getDrawable()).getCreatedFromResId();
    }

    /** The list fragment with the given argument, once its first answer has arrived. */
    private static <F extends BaseListFragment<?>> F list(FragmentActivity activity, Class<F> type, String key, Integer value) {
        List<F> found = new ArrayList<>();
        AppDriver.waitFor(() -> {
            // Adds each top-level fragment's child fragments, one level deep, so lists hosted
            // inside another fragment are found too.
            List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
            for (Fragment f : all) {
                // A null value matches any argument. A fragment counts only once its view exists
                // and its adapter holds at least one item, so a list that stays empty is never
                // returned and the wait times out.
                if (type.isInstance(f) && (value == null || f.getArguments().getInt(key) == value) && f.getView() != null
                        && !ids(type.cast(f)).isEmpty()) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        // The first match wins, in fragment manager order.
        return found.get(0);
    }

    private static List<String> ids(BaseListFragment<?> list) {
        List<String> ids = new ArrayList<>();
        // Every item in these lists is a ListId, and the ids come out in the adapter's order.
        for (Object item : ((LoadMoreWrapperAdapter<?>) list.mRecyclerView.getAdapter()).mInnerAdapter.mItems) {
            ids.add(((ListId) item).getId());
        }
        return ids;
    }

    private static void clickRow(BaseListFragment<?> list, String text) {
        // Clicks the row's list_item child, then runs one looper step so the click's start request
        // is queued before follow looks.
        AppDriver.row(list.mRecyclerView, text).findViewById(R.id.list_item).performClick();
        AppDriver.waitFor(() -> true);
    }
}
