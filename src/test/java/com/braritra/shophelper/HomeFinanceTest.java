/*
 * Tests for the home tab, the QR code screen, the account tab, the bank card form and the check
 * screens. Each test logs in through AppDriver and compares what the screens show with the
 * ShopServer starting data. The server field lets a test switch the backend to busy to drive the
 * failure paths. Some steps call Common.GUIDERAPI directly and block, to change or read server
 * state outside the screens. The private helpers find a main screen tab's view, count adapter
 * rows, fill and submit the card form, match alerts by their text and find views by the text they
 * show.
 */
package com.braritra.shophelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritra.shophelper.adapter.LoadMoreWrapperAdapter;
import com.braritra.shophelper.model.bean.FinanceGeneralData;
import com.braritra.shophelper.model.bean.Message;
import com.braritra.shophelper.ui.activity.AppointmentActivity;
import com.braritra.shophelper.ui.activity.BankInfoActivity;
import com.braritra.shophelper.ui.activity.FinanceCheckActivity;
import com.braritra.shophelper.ui.activity.FinanceCheckDetailActivity;
import com.braritra.shophelper.ui.activity.InventoryActivity;
import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.MemberManagerActivity;
import com.braritra.shophelper.ui.activity.MessageDetailActivity;
import com.braritra.shophelper.ui.activity.OrderManagerActivity;
import com.braritra.shophelper.ui.activity.QrCodeActivity;
import com.braritra.shophelper.ui.activity.ShopManagerActivity;
import com.braritra.shophelper.ui.fragment.AccountFragment;
import com.braritra.shophelper.ui.fragment.HomeFragment;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.ui.widget.MultiStateView;
import com.braritra.shophelper.utils.Common;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.ShopServer;

import static com.braritra.shophelper.AppDriver.pull;
import static com.braritra.shophelper.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the recommendation QR code, the account tab, the bank card and the checks. */
@RunWith(RobolectricTestRunner.class)
public class HomeFinanceTest {
    /**
     * Kept so a test can switch the backend to busy and back.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /** A service guider's counts, ticker and all tiles; a pull reloads what the state became. */
    @Test
    public void serviceHomeShowsStateTickerAndOpensEveryTile() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        View home = view(main, HomeFragment.class);
        ViewGroup ticker = home.findViewById(R.id.messageMarqueeView);
        // The ticker is filled only after the home data arrives, so the count checks wait for it.
        AppDriver.waitFor(() -> ticker.getChildCount() > 0);
        // starting data: orders 3017, 3018 unpaid, 3014, 3015 paid and waiting; appointments 4001, 4002 open; 4 unread messages
        assertEquals("2", text(home, R.id.unPaidOrderNum));
        assertEquals("2", text(home, R.id.unProcessOrderNum));
        assertEquals("待备货", text(home, R.id.unProcess));
        assertEquals("2", text(home, R.id.recentAppointmentNum));
        // One ticker entry per unread message; the first is the newest.
        assertEquals(4, ticker.getChildCount());
        String first = text(ticker.getChildAt(0), R.id.tv_messageShort);
        assertEquals("新的对账单已生成，请及时确认", first);

        ticker.getChildAt(0).findViewById(R.id.ll_message).performClick();
        MessageDetailActivity detail = AppDriver.follow(MessageDetailActivity.class);
        // The detail screen receives the same message the ticker showed first; its id is used
        // below to mark it read.
        Message opened = (Message) detail.getIntent().getSerializableExtra("ARG_MESSAGE");
        assertEquals(first, opened.getMessageContent());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains(first));

        // A service guider sees every part of the home.
        for (int id : new int[]{R.id.statusContainer, R.id.shopManager, R.id.inventoryManager, R.id.appointManager,
                R.id.orderManager, R.id.memberManager, R.id.recommendManager, R.id.divider}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // Pairs each clickable home view with the activity it must start.
        Object[][] tiles = {{R.id.recentAppoint, AppointmentActivity.class}, {R.id.appointManager, AppointmentActivity.class},
                {R.id.unProcess, OrderManagerActivity.class}, {R.id.unPaidOrder, OrderManagerActivity.class},
                {R.id.orderManager, OrderManagerActivity.class}, {R.id.shopManager, ShopManagerActivity.class},
                {R.id.inventoryManager, InventoryActivity.class}, {R.id.memberManager, MemberManagerActivity.class},
                {R.id.recommendManager, QrCodeActivity.class}};
        for (Object[] tile : tiles) {
            // Each tile is clicked on the same home; follow takes the started intent and opens
            // that screen, and the loop goes on with the next tile.
            home.findViewById((Integer) tile[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity screen = AppDriver.follow((Class<? extends Activity>) tile[1]);
            assertFalse(screen.isFinishing());
            // The to-stock tile opens the order screen on page 2 through currentItem, the other
            // order tiles pass no page, and the member tile passes guiderType 1 for a service
            // guider.
            if ((Integer) tile[0] == R.id.unProcess) {
                assertEquals(2, screen.getIntent().getIntExtra("currentItem", 0));
            } else if (tile[1] == OrderManagerActivity.class) {
                assertFalse(screen.getIntent().hasExtra("currentItem"));
            } else if (tile[1] == MemberManagerActivity.class) {
                assertEquals(1, screen.getIntent().getIntExtra("guiderType", -1));
            }
        }

        // the opened message is read now; one appointment is closed through the app's api
        assertEquals(0, Common.GUIDERAPI.requestAppointmentClose("4001", 2, "").blockingFirst().getCode());
        assertEquals(0, Common.GUIDERAPI.messageReaded(opened.getId()).blockingFirst().getCode());
        pull(home.findViewById(R.id.swipe_refresh_layout));
        // Open appointments drop from 2 to 1, and the ticker from 4 entries to 3 without the read
        // message.
        AppDriver.waitFor(() -> "1".equals(text(home, R.id.recentAppointmentNum)));
        assertEquals(3, ticker.getChildCount());
        assertFalse(AppDriver.texts(ticker).contains(first));
    }

    /** A develop guider sees the reduced home (member and recommend tiles only). */
    @Test
    public void developHomeIsReduced() {
        MainActivity main = AppDriver.login(AppDriver.DEVELOP_PHONE);
        View home = view(main, HomeFragment.class);
        ViewGroup ticker = home.findViewById(R.id.messageMarqueeView);
        // The develop guider's ticker holds two unread messages.
        AppDriver.waitFor(() -> ticker.getChildCount() == 2);
        for (int id : new int[]{R.id.statusContainer, R.id.shopManager, R.id.inventoryManager, R.id.appointManager,
                R.id.orderManager, R.id.divider}) {
            // These parts are GONE, not just hidden, so they take no space.
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        assertTrue(home.findViewById(R.id.memberManager).isShown());
        assertTrue(home.findViewById(R.id.recommendManager).isShown());
        home.findViewById(R.id.memberManager).performClick();
        // guiderType 0 marks a develop guider.
        assertEquals(0, AppDriver.follow(MemberManagerActivity.class).getIntent().getIntExtra("guiderType", -1));
    }

    /** The recommend tile shows the guider's QR image, and says so when the summary gave none. */
    @Test
    public void recommendTileShowsQrCodeOrSaysThereIsNone() {
        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        View home = view(main, HomeFragment.class);
        AppDriver.waitFor(() -> ((ViewGroup) home.findViewById(R.id.messageMarqueeView)).getChildCount() > 0);
        home.findViewById(R.id.recommendManager).performClick();
        QrCodeActivity qr = AppDriver.follow(QrCodeActivity.class);
        // The QR url comes from the home summary and is passed on as the recommendUrl extra.
        assertTrue(qr.getIntent().getStringExtra("recommendUrl").endsWith("qr/2.png"));
        ImageView image = qr.findViewById(R.id.qrCodeImage);
        // the image Glide loaded from the url (fading in over the placeholder unless cached), not the error image
        AppDriver.waitFor(() -> image.getDrawable() instanceof GlideDrawable || image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideDrawable);
        assertFalse(qr.findViewById(R.id.emptyQrCodeText).isShown());

        // the summary fails (server busy) before the home has any url
        LoginActivity login = AppDriver.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(AppDriver.SERVICE_PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(AppDriver.PASSWORD);
        login.findViewById(R.id.sign_in_button).performClick();
        Intent[] started = new Intent[1];
        // Takes the activity login asks for without opening it yet.
        AppDriver.waitFor(() -> (started[0] = AppDriver.nextStarted()) != null);
        server.setBusy(true);
        View busyHome = view(AppDriver.open(MainActivity.class, started[0]), HomeFragment.class);
        AppDriver.waitFor(() -> "服务器忙，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        busyHome.findViewById(R.id.recommendManager).performClick();
        QrCodeActivity none = AppDriver.follow(QrCodeActivity.class);
        // With no url the QR screen shows its empty text and sets no image at all.
        assertTrue(none.findViewById(R.id.emptyQrCodeText).isShown());
        assertNull(((ImageView) none.findViewById(R.id.qrCodeImage)).getDrawable());
    }

    /** The account tab shows the bound card and the three latest checks. */
    @Test
    public void accountTabShowsCardAndRecentChecks() {
        View account = accountTab(AppDriver.login(AppDriver.SERVICE_PHONE));
        AppDriver.waitFor(() -> account.findViewById(R.id.bankInfoContainer).isShown());
        assertEquals("6222020200112233445", text(account, R.id.tv_account));
        assertEquals("中国工商银行北京朝阳支行", text(account, R.id.bankOfDeposit));
        assertEquals("张静", text(account, R.id.accountName));
        assertEquals("修改银行卡", text(account, R.id.bankInfoManager));
        assertFalse(account.findViewById(R.id.emptyBankInfoText).isShown());
        // the three latest of the guider's checks, handed to the list without a request of its own
        AppDriver.waitFor(() -> account.findViewById(R.id.recycler_view) != null && rows(account.findViewById(R.id.recycler_view)) == 3);
        RecyclerView checks = account.findViewById(R.id.recycler_view);
        assertEquals("JS2024051312", text(checks.getChildAt(0), R.id.checkSn));
        checks.scrollToPosition(2);
        // Scrolling to position 2 and waiting for its view holder makes sure the third row is
        // bound before it is read.
        AppDriver.waitFor(() -> checks.findViewHolderForAdapterPosition(2) != null);
        assertEquals("JS2024042510", text(checks.findViewHolderForAdapterPosition(2).itemView, R.id.checkSn));
        assertFalse(account.findViewById(R.id.emptyCheckInfoContainer).isShown());
    }

    /** A develop guider without a card binds one; the account tab reloads with it. */
    @Test
    public void developGuiderBindsCardAndAccountTabReloads() {
        View account = accountTab(AppDriver.login(AppDriver.DEVELOP_PHONE));
        // A guider with no card gets the empty text and the bind label instead of the card fields.
        AppDriver.waitFor(() -> account.findViewById(R.id.emptyBankInfoText).isShown());
        assertFalse(account.findViewById(R.id.bankInfoContainer).isShown());
        assertEquals("绑定银行卡", text(account, R.id.bankInfoManager));

        account.findViewById(R.id.bankInfoManager).performClick();
        BankInfoActivity bank = AppDriver.follow(BankInfoActivity.class);
        AppDriver.waitFor(() -> bank.findViewById(R.id.bankInfoContainer).isShown());
        assertEquals("银行卡信息绑定", text(bank, R.id.hintText));
        // The form for a new card is editable from the start.
        assertTrue(bank.findViewById(R.id.submit).isEnabled());
        fill(bank, "6217000010001234567", "李明", "中国建设银行望京支行");
        bank.findViewById(R.id.submit).performClick();
        Dialog alert = alertSaying(bank, "保存成功");
        // After a save the fields are locked even before the alert is confirmed.
        assertFalse(bank.findViewById(R.id.accountEdit).isEnabled());
        alert.findViewById(R.id.confirmButton).performClick();
        // Confirming the alert closes the card screen.
        assertTrue(bank.isFinishing());

        // The account tab reloads by itself and shows the new card.
        AppDriver.waitFor(() -> account.findViewById(R.id.bankInfoContainer).isShown());
        assertEquals("6217000010001234567", text(account, R.id.tv_account));
        assertEquals("中国建设银行望京支行", text(account, R.id.bankOfDeposit));
        assertEquals("李明", text(account, R.id.accountName));
        assertEquals("修改银行卡", text(account, R.id.bankInfoManager));
    }

    /** The card form locks a bound card until the edit menu, refuses every bad field at once, then saves. */
    @Test
    public void changeCardFieldChecksRefuseEachFieldAndSendNothing() {
        View account = accountTab(AppDriver.login(AppDriver.SERVICE_PHONE));
        AppDriver.waitFor(() -> account.findViewById(R.id.bankInfoContainer).isShown());
        account.findViewById(R.id.bankInfoManager).performClick();
        BankInfoActivity bank = AppDriver.follow(BankInfoActivity.class);
        AppDriver.waitFor(() -> bank.findViewById(R.id.bankInfoContainer).isShown());
        assertEquals("银行卡信息修改", text(bank, R.id.hintText));
        assertEquals("6222020200112233445", text(bank, R.id.accountEdit));
        // A bound card opens read-only, with submit disabled, until the edit menu is used.
        assertFalse(bank.findViewById(R.id.accountEdit).isEnabled());
        assertFalse(bank.findViewById(R.id.submit).isEnabled());

        editMenu(bank).performClick();
        for (int id : new int[]{R.id.accountEdit, R.id.accountNameEdit, R.id.bankNameEdit, R.id.submit}) {
            assertTrue(bank.findViewById(id).isEnabled());
        }
        // Three empty fields are refused together, each with its own message and the error icon.
        fill(bank, "", "", "");
        submit(bank);
        assertField(bank, R.id.accountStatusImg, R.id.accountErrorText, "账户不能为空", R.mipmap.common_inputerror);
        assertField(bank, R.id.accountNameStatusImg, R.id.accountNameErrorText, "户名不能为空", R.mipmap.common_inputerror);
        assertField(bank, R.id.bankNameStatusImg, R.id.bankNameErrorText, "开户行不能为空", R.mipmap.common_inputerror);
        // The account and name values are refused, while the bank name passes with the correct
        // icon and no message, so each field is checked on its own.
        fill(bank, "6222 0202 0011", "张静!", "中国银行");
        submit(bank);
        assertField(bank, R.id.accountStatusImg, R.id.accountErrorText, "账户不存在", R.mipmap.common_inputerror);
        assertField(bank, R.id.accountNameStatusImg, R.id.accountNameErrorText, "户名不存在", R.mipmap.common_inputerror);
        assertField(bank, R.id.bankNameStatusImg, R.id.bankNameErrorText, "", R.mipmap.common_inputcorrect);
        // No success alert appeared and the server still holds the old account, so a refused form
        // sent nothing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof IosAlertDialog);
        assertEquals("6222020200112233445", general().getBankAccount());

        fill(bank, "6222020200998877665", "张静", "中国银行");
        submit(bank);
        alertSaying(bank, "保存成功");
        // After a good save each field shows the correct icon and no message.
        assertField(bank, R.id.accountStatusImg, R.id.accountErrorText, "", R.mipmap.common_inputcorrect);
        // The saved card is read back from the server through the API, not from the screen.
        FinanceGeneralData saved = general();
        assertEquals("6222020200998877665", saved.getBankAccount());
        assertEquals("中国银行", saved.getBankName());
        assertEquals("张静", saved.getBankAccountname());
    }

    /** All checks (a pull replaces them), a check's orders, an issue on a ticked order, approving it. */
    @Test
    public void allChecksDetailIssueAndApprove() {
        View account = accountTab(AppDriver.login(AppDriver.SERVICE_PHONE));
        account.findViewById(R.id.viewAll).performClick();
        FinanceCheckActivity all = AppDriver.follow(FinanceCheckActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // The full list holds all 12 of the guider's checks, against the three on the account tab.
        AppDriver.waitFor(() -> rows(list) == 12);
        pull(all.findViewById(R.id.refresh_layout));
        AppDriver.waitFor(() -> !((SwipeRefreshLayout) all.findViewById(R.id.refresh_layout)).isRefreshing());
        // The count stays 12 after the pull rather than growing, so a refresh replaces the rows.
        assertEquals(12, rows(list));

        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("JS2024042510", text(row, R.id.checkSn));
        assertEquals("预计收入", text(row, R.id.checkState));
        row.findViewById(R.id.list_item).performClick();
        FinanceCheckDetailActivity detail = AppDriver.follow(FinanceCheckDetailActivity.class);
        RecyclerView orders = detail.findViewById(R.id.pushMoneyRecyclerView);
        // The check's two orders must be bound before the count and rows are read.
        AppDriver.waitFor(() -> orders.getChildCount() == 2);
        assertEquals("2", text(detail, R.id.orderNum));
        assertEquals("核实单号：JS2024042510", text(detail, R.id.orderSn));
        assertEquals("核实金额：¥13.28", text(detail, R.id.orderPrice));
        assertEquals("3012", text(orders.getChildAt(0), R.id.orderSn));
        assertEquals("提成金额：¥5.38", text(orders.getChildAt(1), R.id.orderPush));

        ((CheckBox) orders.getChildAt(1).findViewById(R.id.orderCheckbox)).performClick();
        detail.findViewById(R.id.errorButton).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        EditText reason = prompt.findViewById(R.id.reasonEditText);
        reason.setText("订单3013提成少算");
        prompt.findViewById(R.id.confirmButton).performClick();
        AppDriver.waitFor(() -> !prompt.isShowing());
        // Confirming the prompt sends the issue, closes the prompt and empties the reason field.
        assertEquals("", reason.getText().toString());
        assertEquals("问题已提交，我们会尽快核实", ShadowToast.getTextOfLatestToast());

        // One looper step before the next click, so the click is accepted.
        AppDriver.waitFor(() -> true);
        detail.findViewById(R.id.confirmButton).performClick();
        // After approval the confirm button is disabled and its label changes.
        AppDriver.waitFor(() -> !detail.findViewById(R.id.confirmButton).isEnabled());
        assertEquals("已确认", text(detail, R.id.confirmButton));
        // The list screen is still open behind the detail; pulling it reloads row 2, whose state
        // moves to received and whose settle time is then shown.
        pull(all.findViewById(R.id.refresh_layout));
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && "收入".equals(text(list.findViewHolderForAdapterPosition(2).itemView, R.id.checkState)));
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkCompleteTime).isShown());
    }

    /** The check states in the list and the detail; a failed list load offers a retry. */
    @Test
    public void checkStatesAndListRetry() {
        View account = accountTab(AppDriver.login(AppDriver.SERVICE_PHONE));
        AppDriver.waitFor(() -> account.findViewById(R.id.bankInfoContainer).isShown());
        // The backend is made busy before the list screen opens, so its first load fails.
        server.setBusy(true);
        account.findViewById(R.id.viewAll).performClick();
        FinanceCheckActivity all = AppDriver.follow(FinanceCheckActivity.class);
        MultiStateView state = all.findViewById(R.id.multi_state_view);
        // Waits until the multi-state view reaches state 2, whose view holds the
        // service-unavailable label and the retry button.
        AppDriver.waitFor(() -> state.getState() == 2);
        assertTrue(AppDriver.texts(state).contains(all.getString(R.string.label_service_is_unAvailable)));
        server.setBusy(false);
        // Retrying after clearing busy loads the full list.
        button(state).performClick();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> rows(list) == 12);

        // An expected-income row shows no settle time, while a received one at position 3 shows
        // its settle and deal times and amount.
        View expected = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("服务提成", text(expected, R.id.checkType));
        assertEquals("预计收入", text(expected, R.id.checkState));
        assertFalse(expected.findViewById(R.id.checkCompleteTime).isShown());
        View received = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("收入", text(received, R.id.checkState));
        assertEquals("结算时间：2024-03-24 18:00:00", text(received, R.id.checkCompleteTime));
        assertEquals("交易时间：2024-03-20 10:00:00", text(received, R.id.dealTime));
        assertEquals("8.40", text(received, R.id.checkMoney));

        received.findViewById(R.id.list_item).performClick();
        FinanceCheckDetailActivity detail = AppDriver.follow(FinanceCheckDetailActivity.class);
        AppDriver.waitFor(() -> "1".equals(text(detail, R.id.orderNum)));
        // A check that was already settled opens with confirm disabled and showing the confirmed
        // label.
        assertFalse(detail.findViewById(R.id.confirmButton).isEnabled());
        assertEquals("已确认", text(detail, R.id.confirmButton));
    }

    private static View view(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Compares the exact class, so a subclass does not match; only MainActivity's
            // top-level fragments are searched.
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View accountTab(MainActivity main) {
        main.findViewById(R.id.tab_account).performClick();
        // One looper step so the account fragment is attached and has a view before it is looked
        // up.
        AppDriver.waitFor(() -> true);
        return view(main, AccountFragment.class);
    }

    private static int rows(RecyclerView list) {
        // Counts the inner adapter's items rather than the wrapper's, so only data rows are
        // counted.
        return ((LoadMoreWrapperAdapter<?>) list.getAdapter()).mInnerAdapter.getItemCount();
    }


    private static void fill(Activity bank, String account, String name, String bankName) {
        ((EditText) bank.findViewById(R.id.accountEdit)).setText(account);
        ((EditText) bank.findViewById(R.id.accountNameEdit)).setText(name);
        ((EditText) bank.findViewById(R.id.bankNameEdit)).setText(bankName);
    }

    private static void submit(Activity bank) {
        // One looper step before each submit, so back-to-back submits are both accepted.
        AppDriver.waitFor(() -> true);
        bank.findViewById(R.id.submit).performClick();
    }

    private static void assertField(Activity bank, int icon, int error, String message, int iconRes) {
        assertEquals(message, text(bank, error));
        // The status icon is checked through the resource its drawable was made from.
        assertEquals(iconRes, shadowOf(((ImageView) bank.findViewById(icon)).getDrawable()).getCreatedFromResId());
    }

    private static Dialog alertSaying(Activity activity, String message) {
        // The latest dialog must be showing and contain the info text, which marks the app's
        // alert.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.infoText) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) alert.findViewById(R.id.infoText)).getText().toString());
        return alert;
    }

    private static View editMenu(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The edit item is found by its title text, and the wait covers the toolbar menu not yet
        // being inflated.
        AppDriver.waitFor(() -> find(toolbar, activity.getString(R.string.action_edit)) != null);
        return find(toolbar, activity.getString(R.string.action_edit));
    }

    private static View button(View root) {
        // The retry button is found by its label text.
        return find(root, root.getContext().getString(R.string.label_click_button_to_retry));
    }

    /** The view under root showing the text. */
    private static View find(View root, String text) {
        // contentEquals also matches a non-String CharSequence. The search is depth-first, the
        // first match is returned, and null means no view shows the text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FinanceGeneralData general() {
        // Blocks on the API to read the finance summary the server holds, including the bank card
        // fields.
        return Common.GUIDERAPI.getFinanceGeneral().blockingFirst().getData();
    }
}
