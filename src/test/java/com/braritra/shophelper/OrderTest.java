/*
 * Robolectric tests drive the order screens, logged in with AppDriver.SERVICE_PHONE after
 * AppDriver.server() runs, and check the shown status, the offered actions and what the server
 * stores. Screens are reached by clicking the main tiles and list rows, or by starting
 * OrderDetailActivity with an "orderId" extra. Loads and actions finish asynchronously, so every
 * check that follows a load or a click waits through AppDriver.waitFor. Several tests change an
 * order and then reopen its detail to show that the server kept the change. The helpers at the end
 * find a tab's loaded list, read its order ids, answer dialogs and let the pager's scroll finish.
 */
package com.braritra.shophelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braritra.shophelper.adapter.LoadMoreWrapperAdapter;
import com.braritra.shophelper.adapter.OrderListAdapter;
import com.braritra.shophelper.adapter.OrderProductAdapter;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.OrderDetailActivity;
import com.braritra.shophelper.ui.activity.OrderEvaluateActivity;
import com.braritra.shophelper.ui.activity.OrderManagerActivity;
import com.braritra.shophelper.ui.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.braritra.shophelper.AppDriver.click;
import static com.braritra.shophelper.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Order lists by state, the order detail's actions, the comment of a commented order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Logged-in main screen, made anew before every test by setUp.
     */
    private MainActivity main;

    /**
     * Runs before each test: AppDriver.server() is called first, then login, so every test starts
     * from the main screen.
     */
    @Before
    public void setUp() {
        AppDriver.server();
        main = AppDriver.login(AppDriver.SERVICE_PHONE);
    }

    /** The unprocessed tile opens the 待备货 tab; each tab lists the orders of its filter. */
    @Test
    public void unprocessedTileOpensItsTabAndTabsFilterByState() {
        main.findViewById(R.id.unProcess).performClick();
        OrderManagerActivity manager = AppDriver.follow(OrderManagerActivity.class);
        // Page index 2 is the third title below, 待备货, so the tile opens the pager on that tab
        // rather than on 所有.
        assertEquals(2, ((ViewPager) manager.findViewById(R.id.orderViewPager)).getCurrentItem());
        TabLayout tabs = manager.findViewById(R.id.orderTabLayout);
        String[] titles = {"所有", "待付款", "待备货", "待发货", "待收货", "售后"};
        // Filters line up by index with the titles and become each list fragment's "stateType"
        // argument; loaded() matches on it.
        int[] filters = {50, 52, 53, 54, 55, 51};
        // Expected ids are newest first; null skips the tab, because 所有 is paged and checked in
        // allTabPagesThenCommentOfCommentedOrder.
        String[][] ids = {null, {"3018", "3017"}, {"3015", "3014"}, {"3013"}, {"3012"}, {"3011", "3010", "3009", "3008"}};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            if (ids[i] == null) {
                continue;
            }
            tabs.getTabAt(i).select();
            // Selecting a tab does not mean its data has arrived, so loaded waits until this
            // filter's fragment shows rows.
            OrderListFragment list = loaded(manager, filters[i]);
            assertEquals(Arrays.asList(ids[i]), orderIds(list));
        }
        // Finds the after-sale row by its order number and checks that its texts include 已退款.
        assertTrue(AppDriver.texts(AppDriver.row(loaded(manager, 51).mRecyclerView, "DD202404051011")).contains("已退款"));
    }

    /** Stock up, ship, confirm delivered from the 待备货 tab; the tabs follow; call member dials. */
    @Test
    public void detailWalksStockUpShipDelivered() {
        main.findViewById(R.id.unProcess).performClick();
        OrderManagerActivity manager = AppDriver.follow(OrderManagerActivity.class);
        clickRow(loaded(manager, 53), "DD202405021014");
        // detail waits until the header and the product rows are shown before any text is read.
        OrderDetailActivity detail = detail(AppDriver.follow(OrderDetailActivity.class));
        assertEquals("已支付", text(detail, R.id.orderStatus));
        assertTrue(AppDriver.texts(detail.findViewById(R.id.detailContainer)).contains("电话：13700000003"));
        // The dial intent carries the same number the detail lists, as a tel: URI.
        click(detail.findViewById(R.id.callMember));
        Intent dial = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getDataString());

        // Each step gives the button label, the confirm dialog's question and the status expected
        // after answering yes.
        String[][] steps = {{"确认备货", "是否确认备货？", "备货中"}, {"确认发货", "是否确认发货？", "已发货"},
                {"确认送达", "是否确认送达？", "已送达"}};
        for (String[] step : steps) {
            assertEquals(step[0], text(detail, R.id.confirmOrder));
            // Cancel stays visible for stock-up and ship, but not once the order offers 确认送达.
            assertEquals(!step[0].equals("确认送达"), detail.findViewById(R.id.cancelOrder).isShown());
            click(detail.findViewById(R.id.confirmOrder));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(step[1], ((TextView) confirm.findViewById(R.id.infoText)).getText().toString());
            confirm.findViewById(R.id.yesButton).performClick();
            // The new status appears only after the server answers, so the loop waits before
            // checking the next step's button.
            AppDriver.waitFor(() -> step[2].equals(text(detail, R.id.orderStatus)));
        }
        // A delivered order offers no action, so the whole action bar is hidden.
        assertFalse(detail.findViewById(R.id.actionContainer).isShown());
        // The list opened earlier refreshes: the delivered order leaves the 待备货 filter and only
        // 3015 remains.
        AppDriver.waitFor(() -> orderIds(loaded(manager, 53)).equals(Arrays.asList("3015")));
        // A fresh detail shows that the server stored the delivered state.
        assertEquals("已送达", text(open("3014"), R.id.orderStatus));
    }

    /** Cancel of a rated order with a remark closes the screen; agree to a return, then refund with a remark. */
    @Test
    public void cancelAndAfterSaleActions() {
        OrderDetailActivity detail = open("3003");
        click(detail.findViewById(R.id.cancelOrder));
        // Cancelling asks for a remark through the 取消订单 prompt, and the detail finishes after the
        // answer.
        prompt("取消订单", "缺货", "确认");
        AppDriver.waitFor(detail::isFinishing);
        OrderDetailActivity cancelled = open("3003");
        assertEquals("已取消", text(cancelled, R.id.orderStatus));
        assertFalse(cancelled.findViewById(R.id.actionContainer).isShown());

        // After-sale order: 同意退货 takes a plain yes dialog; the refund that follows takes a remark
        // prompt.
        OrderDetailActivity service = open("3009");
        assertEquals("待卖家确认", text(service, R.id.orderStatus));
        click(service.findViewById(R.id.confirmOrder));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        AppDriver.waitFor(() -> "待退货".equals(text(service, R.id.orderStatus)));
        assertEquals("确认退款", text(service, R.id.confirmOrder));
        click(service.findViewById(R.id.confirmOrder));
        prompt("确认退款", "已收到退货", "确认");
        AppDriver.waitFor(() -> "待退款".equals(text(service, R.id.orderStatus)));
        assertFalse(service.findViewById(R.id.actionContainer).isShown());
        assertEquals("待退款", text(open("3009"), R.id.orderStatus));
    }

    /** Rules: the status shown and the action each order state / service state offers. */
    @Test
    public void eachStateOffersItsAction() {
        // order id, status shown, confirm button (null: no action bar), cancel shown
        Object[][] cases = {{"3017", "待支付", "修改价格", false}, {"3016", "已取消", null, false},
                {"3014", "已支付", "确认备货", true}, {"3013", "备货中", "确认发货", true},
                {"3012", "已发货", "确认送达", false}, {"3007", "已送达", null, false},
                {"3006", "待会员评价", null, false}, {"3005", "待评价", "查看评价", true},
                {"3001", "服务有效期关闭", "查看评价", true}, {"3009", "待卖家确认", "同意退货", false},
                {"3008", "待退货", "确认退款", false}, {"3010", "待退款", null, false}, {"3011", "已退款", null, false}};
        // c[3] is read only when the action bar is shown, so rows with a null button leave it
        // unchecked.
        for (Object[] c : cases) {
            OrderDetailActivity detail = open((String) c[0]);
            // Prefixes each assertion message with the order id, so a failure names the case.
            String at = "order " + c[0];
            assertEquals(at, c[1], text(detail, R.id.orderStatus));
            assertEquals(at, c[2] != null, detail.findViewById(R.id.actionContainer).isShown());
            if (c[2] != null) {
                assertEquals(at, c[2], text(detail, R.id.confirmOrder));
                assertEquals(at, c[3], detail.findViewById(R.id.cancelOrder).isShown());
            }
        }
    }

    /** Modify price: invalid prices are refused with a toast and not sent; "0.53" is stored as 53 cents. */
    @Test
    public void modifyPriceRefusesInvalidAndRoundsToCents() {
        OrderDetailActivity detail = open("3017");
        // Empty, zero, non-numeric, three decimals and negative input must all be refused; the
        // toast is reset each round so the assertion sees only this attempt's toast.
        for (String bad : new String[]{"", "0", "abc", "1.234", "-1"}) {
            ShadowToast.reset();
            click(detail.findViewById(R.id.confirmOrder));
            prompt("修改金额", bad, "确认");
            assertEquals(bad, "请输入合法的价格", ShadowToast.getTextOfLatestToast());
        }
        // A fresh copy still lists the original ¥45.80, which shows that no refused price reached
        // the server.
        AppDriver.row(open("3017").findViewById(R.id.orderProductRv), "¥45.80");

        click(detail.findViewById(R.id.confirmOrder));
        prompt("修改金额", "0.53", "确认");
        // The accepted price shows at once on this screen and again on a reopened copy.
        AppDriver.row(detail.findViewById(R.id.orderProductRv), "¥0.53");
        AppDriver.row(open("3017").findViewById(R.id.orderProductRv), "¥0.53");
    }

    /** Refusal by the server: a step already taken elsewhere leaves the shown state as it was. */
    @Test
    public void refusedStepKeepsShownState() {
        // Two screens load order 3015 while it is still 已支付; fresh takes the step first, so stale
        // then asks for a step already taken.
        OrderDetailActivity stale = open("3015");
        OrderDetailActivity fresh = open("3015");
        click(fresh.findViewById(R.id.confirmOrder));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        AppDriver.waitFor(() -> "备货中".equals(text(fresh, R.id.orderStatus)));
        click(stale.findViewById(R.id.confirmOrder));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        // After yes, the latest dialog is the progress dialog; the answer counts as handled once
        // it hides.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppDriver.waitFor(() -> !progress.isShowing());
        // The refused step leaves both the status and the button label as they were loaded.
        assertEquals("已支付", text(stale, R.id.orderStatus));
        assertEquals("确认备货", text(stale, R.id.confirmOrder));
    }

    /** Rules: an answer without order data gives no rows. */
    @Test
    public void ordersWithoutDataGiveNoRows() {
        // setItems(null), addItems(null) and setItem(null) are all accepted and yield zero rows.
        OrderListAdapter orders = new OrderListAdapter(main);
        orders.setItems(null);
        orders.addItems(null);
        assertEquals(0, orders.getItemCount());
        OrderProductAdapter products = new OrderProductAdapter(main);
        products.setItem(null);
        assertEquals(0, products.getItemCount());
    }

    /** Paging: the 所有 tab loads 10 orders, then the rest at the end; a commented order's comment. */
    @Test
    public void allTabPagesThenCommentOfCommentedOrder() {
        // This tile opens the manager on the 所有 tab, filter 50.
        main.findViewById(R.id.orderManager).performClick();
        OrderManagerActivity manager = AppDriver.follow(OrderManagerActivity.class);
        OrderListFragment all = loaded(manager, 50);
        List<String> expected = new ArrayList<>();
        // Expected ids run from 3018 down to 3001, 18 orders.
        for (int id = 3018; id > 3000; id--) {
            expected.add(String.valueOf(id));
        }
        assertEquals(expected.subList(0, 10), orderIds(all));
        clickRow(all, "DD202402111005");
        assertEquals(expected, orderIds(all));
        LoadMoreWrapperAdapter<?> adapter = (LoadMoreWrapperAdapter<?>) all.mRecyclerView.getAdapter();
        // Wrapper and inner counts are equal, so no load-more row is left after the last page.
        assertEquals(adapter.mInnerAdapter.getItemCount(), adapter.getItemCount());
        // a tab two away and back, each page scroll run to its end: the 所有 page keeps its rows
        TabLayout tabs = manager.findViewById(R.id.orderTabLayout);
        tabs.getTabAt(3).select();
        // Each switch lets the pager's scroll run to its end, as on a device, before the next
        // step.
        settle(manager);
        tabs.getTabAt(0).select();
        settle(manager);
        assertEquals(expected, orderIds(loaded(manager, 50)));

        OrderDetailActivity detail = detail(AppDriver.follow(OrderDetailActivity.class));
        assertEquals("查看评价", text(detail, R.id.confirmOrder));
        click(detail.findViewById(R.id.confirmOrder));
        OrderEvaluateActivity evaluate = AppDriver.follow(OrderEvaluateActivity.class);
        AppDriver.waitFor(() -> evaluate.findViewById(R.id.evaluateContainer).isShown());
        assertEquals("毛巾柔软，抽纸一般", text(evaluate, R.id.evaluate));
    }

    // ---- helpers ----

    private static OrderDetailActivity open(String orderId) {
        // The detail reads the order to show from the "orderId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        return detail(AppDriver.open(OrderDetailActivity.class, intent));
    }

    private static OrderDetailActivity detail(OrderDetailActivity detail) {
        // Both conditions are required: the container alone can show before the product list has
        // rows.
        AppDriver.waitFor(() -> detail.findViewById(R.id.detailContainer).isShown()
                && ((ViewGroup) detail.findViewById(R.id.orderProductRv)).getChildCount() > 0);
        return detail;
    }

    /** Answers the latest DialogUI prompt: checks its title, types the text, presses the button. */
    private static void prompt(String title, String input, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's texts must begin with the title followed by a newline, which tells this
        // prompt from the other dialogs.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).startsWith(title + "\n"));
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(input);
        // The button is matched by its exact label.
        find(dialog.getWindow().getDecorView(), Button.class, button).performClick();
        AppDriver.waitFor(() -> true);
    }

    /**
     * Depth-first search: the view itself is tested first, then each child in order; a null text
     * matches any view of the type, and the first match wins or null is returned.
     */
    private static View find(View view, Class<?> type, String text) {
        // A text match casts to TextView, so a non-null text is only used with TextView types such
        // as Button.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        // For a view that is not a ViewGroup, the loop condition fails at once and the search
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tab's list of the given filter, once its first answer is shown. */
    private static OrderListFragment loaded(FragmentActivity activity, int filter) {
        // A one-slot array carries the match out of the lambda, which cannot assign a local
        // variable.
        OrderListFragment[] found = new OrderListFragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The fragment must carry this filter, have a view, and show at least one row; if
                // several match, the last one found is kept.
                if (f instanceof OrderListFragment && f.getArguments().getInt("stateType") == filter && f.getView() != null
                        && ((ViewGroup) f.getView().findViewById(R.id.recycler_view)).getChildCount() > 0) {
                    found[0] = (OrderListFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the order pager's frames, as the screen does, until its page scroll has ended. */
    private static void settle(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.orderViewPager);
        AppDriver.waitFor(() -> {
            // The scroll has ended when scrollX equals the page offset, e.g. page 3 at width 1080
            // gives 3240; the check is taken before computeScroll advances one more frame.
            boolean ended = pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
            pager.computeScroll();
            return ended;
        });
        AppDriver.waitFor(() -> true);
    }

    private static List<String> orderIds(OrderListFragment list) {
        List<String> ids = new ArrayList<>();
        // Only rows of type 1 are counted as orders; rows of any other type in the inner adapter's
        // items are skipped.
        for (Object row : ((LoadMoreWrapperAdapter<?>) list.mRecyclerView.getAdapter()).mInnerAdapter.mItems) {
            if (((OrderInfo) row).getType() == 1) {
                ids.add(((OrderInfo) row).getId());
            }
        }
        return ids;
    }

    private static void clickRow(OrderListFragment list, String text) {
        // The row is found by its text, and the click goes to its list_item view.
        AppDriver.row(list.mRecyclerView, text).findViewById(R.id.list_item).performClick();
    }
}
