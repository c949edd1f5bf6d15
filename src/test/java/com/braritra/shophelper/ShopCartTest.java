/*
 * Exercises the guider's shopping flow under Robolectric against the AppDriver server: shop, spec
 * dialog, cart panel, sending, search, cart list and cart detail, plus direct checks of the
 * ShoppingCart singleton. Activities are started by hand: go() takes the next intent the app
 * started for the wanted class, stops the current top screen and pushes the new controller onto
 * screens. back() pops and destroys the top and restarts the one below, and tearDown unwinds the
 * whole stack so no activity outlives a test. Results are checked both on screen and on the
 * server, through the app's own API (cart, active, line, lineCount).
 */
package com.braritra.shophelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritra.shophelper.adapter.LoadMoreWrapperAdapter;
import com.braritra.shophelper.model.ShoppingCart;
import com.braritra.shophelper.model.bean.Inventory;
import com.braritra.shophelper.model.bean.InventoryDetailData;
import com.braritra.shophelper.model.bean.InventoryProduct;
import com.braritra.shophelper.ui.activity.InventoryActivity;
import com.braritra.shophelper.ui.activity.InventoryDetailActivity;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.ShopManagerActivity;
import com.braritra.shophelper.ui.activity.ShopSearchActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.ui.widget.IosConfirmDialog;
import com.braritra.shophelper.utils.Common;
import com.flipboard.bottomsheet.BottomSheetLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import static com.braritra.shophelper.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the home tiles of a service guider: the shop, carts, specs, the cart panel, sending,
 * search, the cart list and the cart detail; then ShoppingCart's rules and the list screens' edge cases.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {
    /**
     * Used as a stack: push, peek and pop all work on the head, so the head is always the screen
     * on top.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Null until login() first runs; JUnit 4 makes a fresh instance per test, so each test logs in
     * once.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Called only for its side effect; the server itself is not needed here.
        AppDriver.server();
        // The singleton would otherwise carry a cart id and lines over from an earlier test.
        ShoppingCart.getInstance().reset();
    }

    @After
    public void tearDown() {
        // Each back() destroys one screen, so this unwinds from the top down to empty.
        while (!screens.isEmpty()) {
            back();
        }
    }

    // ---- shop and search ----

    @Test
    public void openShopShowsInfoAndKeepsMenuAndListInStep() {
        ShopManagerActivity shop = openShop();
        assertEquals("店铺：优选生活馆（望京店）", text(shop, R.id.shopName));
        assertEquals("地址：北京市朝阳区望京街10号望京SOHO T1 B1层", text(shop, R.id.shopAddress));
        assertNotNull(((ImageView) shop.findViewById(R.id.shopImage)).getDrawable());
        ListView menu = shop.findViewById(R.id.lv_product_category);
        // Four categories, and the product list has one header row per category plus its products:
        // 11 rows, with headers at positions 0, 2, 5 and 8.
        assertEquals("默认\n水果生鲜\n粮油副食\n日用百货\n", AppDriver.texts(menu));
        ListView list = shop.findViewById(R.id.lv_product_list);
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) {
            rows.add(AppDriver.texts(rowAt(list, p)).replace('\n', '|'));
        }
        assertEquals("[默认|, 店长推荐礼盒|¥199.00|+|, 水果生鲜|, 烟台红富士苹果 5斤装|¥29.90|−|1|+|, 海南贵妃芒果 3斤|¥45.80|+|,"
                + " 粮油副食|, 五常稻花香大米|¥89.00|选规格|, 特级初榨橄榄油 1L|¥128.00|+|, 日用百货|, 纯棉毛巾|¥25.90|选规格|,"
                + " 竹纤维抽纸 12包|¥35.90|+|]", rows.toString());
        // Menu and list are kept in step both ways: choosing menu item 2 scrolls the list so its
        // header (position 5) is first, and scrolling the list to position 2 checks menu item 1.
        list.setSelection(0);
        idle();
        assertEquals(0, menu.getCheckedItemPosition());
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        idle();
        assertEquals(5, list.getFirstVisiblePosition());
        assertEquals(2, menu.getCheckedItemPosition());
        list.setSelection(2);
        idle();
        assertEquals(1, menu.getCheckedItemPosition());
        // The seeded active cart holds 4 items across 3 lines, so sending is enabled and no
        // new-cart prompt is shown.
        assertEquals("共4件 合计154.70元", text(shop, R.id.shoppingCartText));
        assertTrue(shop.findViewById(R.id.sendToButton).isEnabled());
        assertNull(dialogWith(R.id.addListTitle));
    }

    @Test
    public void createCartWithOrWithoutBuyerPhone() {
        login();
        // Sending the seeded active cart through the API leaves the account with no active cart,
        // so the shop opens with the new-cart prompt.
        Common.GUIDERAPI.requestSendCart("7011", "13700000001").blockingFirst();
        ShopManagerActivity shop = openShop();
        Dialog prompt = dialogWith(R.id.addListTitle);
        assertEquals("新增购物车", text(prompt, R.id.addListTitle));
        assertEquals("当前没有激活的购物车", text(shop, R.id.shoppingCartText));
        assertFalse(shop.findViewById(R.id.sendToButton).isEnabled());

        this.<EditText>find(prompt, R.id.mobileEditText).setText("13700000005");
        click(prompt.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getCartId() != null);
        assertFalse(prompt.isShowing());
        String withPhone = ShoppingCart.getInstance().getCartId();
        // A cart created with a phone keeps that phone locally, and the server fills in the member
        // name for it.
        assertEquals("13700000005", ShoppingCart.getInstance().getPhoneNum());
        assertEquals("共0件 合计0.00元", text(shop, R.id.shoppingCartText));
        assertFalse(shop.findViewById(R.id.sendToButton).isEnabled());
        InventoryDetailData active = active();
        assertEquals(withPhone, active.getId());
        assertEquals("孙伟", active.getMemberName());

        click(shop.findViewById(R.id.addImage));
        // Reopening the prompt from the add button must show an empty phone field, not the last
        // number typed.
        assertEquals("", this.<EditText>find(prompt, R.id.mobileEditText).getText().toString());
        click(prompt.findViewById(R.id.confirmButton));
        // A second new cart replaces the first as the active one; created without a phone, it has
        // no mobile either locally or on the server.
        AppDriver.waitFor(() -> !withPhone.equals(ShoppingCart.getInstance().getCartId()));
        assertNull(ShoppingCart.getInstance().getPhoneNum());
        assertEquals(ShoppingCart.getInstance().getCartId(), active().getId());
        assertNull(active().getMobile());
    }

    @Test
    public void addAndRemoveProductsAndChooseSpecAndAmount() {
        ShopManagerActivity shop = openShop();
        ListView list = shop.findViewById(R.id.lv_product_list);
        // Child 2 of the count view is "+". Mango costs 45.80, so two taps take the seeded 4 items
        // at 154.70 to 6 items at 246.30.
        tapCount(row(list, "芒果"), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("102") == 1);
        tapCount(row(list, "芒果"), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("102") == 2);
        assertEquals("−2+", count(row(list, "芒果"), R.id.CountView));
        assertEquals("共6件 合计246.30元", text(shop, R.id.shoppingCartText));
        // Child 0 is "−"; the server must hold the same single mango line the screen shows.
        tapCount(row(list, "芒果"), R.id.CountView, 0);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("102") == 1);
        assertEquals("−1+", count(row(list, "芒果"), R.id.CountView));
        assertEquals(1, lineCount("7011", "102", null));

        click(row(list, "毛巾").findViewById(R.id.chooseSpec));
        Dialog spec = dialogWith(R.id.specRecycleView);
        // Picking white and large then raising the amount from 1 to 2 adds sku 10502 at 32.90:
        // 200.50 + 65.80 = 266.30 for 7 items.
        click(tag(spec, "白色"));
        click(tag(spec, "大号"));
        assertEquals("加入购物车", text(spec, R.id.confirmButton));
        assertEquals("1", AppDriver.texts(spec.findViewById(R.id.goodsAmount)).split("\n")[1]);
        click(((ViewGroup) spec.findViewById(R.id.goodsAmount)).getChildAt(2));
        click(spec.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("105:10502") == 2);
        assertFalse(spec.isShowing());
        assertEquals("共7件 合计266.30元", text(shop, R.id.shoppingCartText));
        assertEquals(2, lineCount("7011", "105", "10502"));
        // The server builds the line's sku name from the chosen values.
        assertEquals("颜色:白色;尺寸:大号;", line("7011", "105", "10502").getSkuName());
    }

    @Test
    public void specChoiceDisablesMissingCombinationsAndRefusesIncompleteChoice() {
        ShopManagerActivity shop = openShop();
        click(row(shop.findViewById(R.id.lv_product_list), "毛巾").findViewById(R.id.chooseSpec));
        Dialog spec = dialogWith(R.id.specRecycleView);
        // 购物车里已有 灰色/小号 ×2: 预选它，按钮为更新，没有的组合不可选
        assertEquals("白色 灰色* 蓝色x 小号* 大号x", tags(spec));
        // The button reads "update" because the preselected combination is already in the cart,
        // and the amount starts at that line's count.
        assertEquals("更新购物车", text(spec, R.id.confirmButton));
        assertEquals("2", AppDriver.texts(spec.findViewById(R.id.goodsAmount)).split("\n")[1]);
        // Clicking a disabled tag changes nothing.
        click(tag(spec, "大号"));
        assertEquals("白色 灰色* 蓝色x 小号* 大号x", tags(spec));
        // Deselecting small lifts the size constraint on blue; large stays disabled while grey is
        // selected.
        click(tag(spec, "小号"));
        assertEquals("白色 灰色* 蓝色 小号 大号x", tags(spec));
        ShadowToast.reset();
        // With only a colour chosen, confirm toasts the incomplete-choice text and keeps the
        // dialog open.
        click(spec.findViewById(R.id.confirmButton));
        assertEquals("商品属性选择不全", ShadowToast.getTextOfLatestToast());
        assertTrue(spec.isShowing());
        click(tag(spec, "灰色"));
        assertEquals("白色 灰色 蓝色 小号 大号", tags(spec));
        // Blue disables small, so blue and small do not exist together; blue with large is new,
        // hence the "add" label.
        click(tag(spec, "蓝色"));
        assertEquals("白色 灰色 蓝色* 小号x 大号", tags(spec));
        click(tag(spec, "大号"));
        assertEquals("加入购物车", text(spec, R.id.confirmButton));
        click(spec.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("105:10504") == 1);
        assertEquals(2, ShoppingCart.getInstance().getQuantityForProduct("105:10503"));
        // The new blue/large line (10504, 32.90) is added beside the untouched grey/small line:
        // 154.70 + 32.90 = 187.60.
        assertEquals("共5件 合计187.60元", text(shop, R.id.shoppingCartText));
    }

    @Test
    public void cartPanelShowsLinesChangesCountsAndClearsAfterConfirming() {
        ShopManagerActivity shop = openShop();
        BottomSheetLayout sheet = shop.findViewById(R.id.bottom_sheet_layout);
        click(shop.findViewById(R.id.shoppingCartImage));
        assertTrue(sheet.isSheetShowing());
        assertEquals("13700000001", text(sheet, R.id.customerName));
        RecyclerView lines = sheet.findViewById(R.id.cartItemRecycleView);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("纯棉毛巾|颜色:灰色;尺寸:小号;|¥22.90|−|2|+|", AppDriver.texts(panelRow(lines, "毛巾")).replace('\n', '|'));
        // One "+" on the panel's apple line: 154.70 + 29.90 = 184.60 for 5 items, and the server's
        // apple line goes to 2.
        tapCount(panelRow(lines, "苹果"), R.id.amountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("101") == 2);
        assertEquals("−2+", count(panelRow(lines, "苹果"), R.id.amountView));
        assertEquals("共5件 合计184.60元", text(shop, R.id.shoppingCartText));
        assertEquals(2, lineCount("7011", "101", null));

        click(sheet.findViewById(R.id.clearText));
        IosConfirmDialog confirm = shown(IosConfirmDialog.class);
        assertEquals("是否清空购物车？", text(confirm, R.id.infoText));
        assertEquals("清空", text(confirm, R.id.yesButton));
        // Confirming the clear empties the local cart and the server's lines, closes the sheet and
        // disables sending.
        click(confirm.findViewById(R.id.yesButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().isEmpty());
        assertFalse(sheet.isSheetShowing());
        assertEquals("共0件 合计0.00元", text(shop, R.id.shoppingCartText));
        assertFalse(shop.findViewById(R.id.sendToButton).isEnabled());
        assertTrue(cart("7011").getSpusList().isEmpty());
    }

    @Test
    public void sendCartToValidPhoneThenCartIsResetAndShopAsksForNewCart() {
        ShopManagerActivity shop = openShop();
        click(shop.findViewById(R.id.sendToButton));
        Dialog prompt = dialogWith(R.id.addListTitle);
        assertEquals("确认号码", text(prompt, R.id.addListTitle));
        EditText phone = find(prompt, R.id.mobileEditText);
        // The confirm prompt starts with the active cart's phone; the number typed over it is the
        // one the cart is sent to.
        assertEquals("13700000001", phone.getText().toString());
        phone.setText("13700000002");
        click(prompt.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> shown(IosAlertDialog.class) != null);
        assertEquals("购物车已发送至 13700000002", text(shown(IosAlertDialog.class), R.id.infoText));
        // After a send there is no active cart either locally or on the server, and the product
        // rows drop back to "+".
        assertNull(ShoppingCart.getInstance().getCartId());
        assertEquals("当前没有激活的购物车", text(shop, R.id.shoppingCartText));
        assertFalse(shop.findViewById(R.id.sendToButton).isEnabled());
        assertEquals("+", count(row(shop.findViewById(R.id.lv_product_list), "苹果"), R.id.CountView));
        InventoryDetailData sent = cart("7011");
        // State 0 marks a cart that is not active; the sent cart keeps the new phone.
        assertEquals(0, sent.getState());
        assertEquals("13700000002", sent.getMobile());
        assertNull(active());

        click(shown(IosAlertDialog.class).findViewById(R.id.confirmButton));
        back();
        openShop();
        // Coming back into the shop with no active cart brings up the new-cart prompt again.
        assertEquals("新增购物车", text(dialogWith(R.id.addListTitle), R.id.addListTitle));
    }

    @Test
    public void shopRefusesMalformedPhonesAndCartActionsWithoutCart() {
        login();
        Common.GUIDERAPI.requestSendCart("7011", "13700000001").blockingFirst();
        ShopManagerActivity shop = openShop();
        Dialog prompt = dialogWith(R.id.addListTitle);
        // Ten digits are refused with a toast and the prompt stays open; the close icon dismisses
        // it without creating a cart.
        this.<EditText>find(prompt, R.id.mobileEditText).setText("1370000000");
        click(prompt.findViewById(R.id.confirmButton));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.closeImage));
        assertFalse(prompt.isShowing());

        ShadowToast.reset();
        // Without an active cart, quantity taps only toast, and the cart icon does not open the
        // panel.
        tapCount(row(shop.findViewById(R.id.lv_product_list), "芒果"), R.id.CountView, 2);
        assertEquals("当前没有激活的购物车", ShadowToast.getTextOfLatestToast());
        click(shop.findViewById(R.id.shoppingCartImage));
        assertFalse(((BottomSheetLayout) shop.findViewById(R.id.bottom_sheet_layout)).isSheetShowing());
        // settle gives any request sent by mistake time to arrive; the server must still report no
        // active cart.
        settle();
        assertNull(active());

        click(shop.findViewById(R.id.addImage));
        click(prompt.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getCartId() != null);
        tapCount(row(shop.findViewById(R.id.lv_product_list), "芒果"), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getTotalQuantity() == 1);
        click(shop.findViewById(R.id.sendToButton));
        // Eleven digits starting with 2 are refused too, and the cart must stay active on the
        // server (state 1).
        this.<EditText>find(prompt, R.id.mobileEditText).setText("23700000000");
        ShadowToast.reset();
        click(prompt.findViewById(R.id.confirmButton));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());
        settle();
        assertEquals(1, active().getState());
    }

    @Test
    public void removingLastLineInPanelClosesTheSheet() {
        ShopManagerActivity shop = openShop();
        click(shop.findViewById(R.id.addImage));
        click(dialogWith(R.id.addListTitle).findViewById(R.id.confirmButton));
        // A fresh cart replaces the seeded one, so the mango added next is the cart's only line.
        AppDriver.waitFor(() -> !"7011".equals(ShoppingCart.getInstance().getCartId()));
        tapCount(row(shop.findViewById(R.id.lv_product_list), "芒果"), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getTotalQuantity() == 1);
        BottomSheetLayout sheet = shop.findViewById(R.id.bottom_sheet_layout);
        click(shop.findViewById(R.id.shoppingCartImage));
        // Taking the only line to 0 empties the cart, and an empty cart closes the panel.
        tapCount(panelRow(sheet.findViewById(R.id.cartItemRecycleView), "芒果"), R.id.amountView, 0);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().isEmpty());
        assertFalse(sheet.isSheetShowing());
    }

    @Test
    public void searchByNameWithTheSameCartActions() {
        click(openShop().findViewById(R.id.searchImage));
        ShopSearchActivity search = go(ShopSearchActivity.class);
        // The search screen shows the same active-cart summary as the shop.
        assertEquals("共4件 合计154.70元", text(search, R.id.shoppingCartText));
        RecyclerView results = search.findViewById(R.id.searchResultRv);
        EditText input = search.findViewById(R.id.searchEdit);
        // A blank query must neither fill the results nor show any dialog, such as a loading one.
        input.setText("  ");
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(search.findViewById(R.id.searchText));
        settle();
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        input.setText("大米");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> results.getChildCount() == 1);
        click(results.getChildAt(0).findViewById(R.id.chooseSpec));
        Dialog spec = dialogWith(R.id.specRecycleView);
        // 5kg is preselected because that rice line is already in the cart; 10kg is a separate
        // line, so the 5kg line keeps its own count.
        assertEquals("5kg* 10kg", tags(spec));
        click(tag(spec, "10kg"));
        click(spec.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("103:10302") == 1);

        input.setText("芒果");
        click(search.findViewById(R.id.searchText));
        AppDriver.waitFor(() -> results.getChildCount() == 1 && AppDriver.texts(results).contains("芒果"));
        tapCount(results.getChildAt(0), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("102") == 1);
        assertEquals("−1+", count(results.getChildAt(0), R.id.CountView));
        assertEquals("共6件 合计368.50元", text(search, R.id.shoppingCartText));
        assertEquals(1, lineCount("7011", "103", "10302"));

        BottomSheetLayout sheet = search.findViewById(R.id.bottom_sheet_layout);
        click(search.findViewById(R.id.shoppingCartImage));
        // Five lines: the seeded three plus the rice 10kg line and the mango.
        assertEquals(5, ((RecyclerView) sheet.findViewById(R.id.cartItemRecycleView)).getAdapter().getItemCount());
        click(sheet.findViewById(R.id.clearText));
        click(shown(IosConfirmDialog.class).findViewById(R.id.yesButton));
        AppDriver.waitFor(() -> ShoppingCart.getInstance().isEmpty());
        assertFalse(sheet.isSheetShowing());

        // After clearing, the same result row still works, and sending uses the cart's own phone
        // unchanged.
        tapCount(results.getChildAt(0), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getTotalQuantity() == 1);
        click(search.findViewById(R.id.sendToButton));
        Dialog prompt = dialogWith(R.id.addListTitle);
        assertEquals("13700000001", this.<EditText>find(prompt, R.id.mobileEditText).getText().toString());
        click(prompt.findViewById(R.id.confirmButton));
        AppDriver.waitFor(() -> shown(IosAlertDialog.class) != null);
        assertNull(ShoppingCart.getInstance().getCartId());
        assertEquals(0, cart("7011").getState());
        click(shown(IosAlertDialog.class).findViewById(R.id.confirmButton));
        // Confirming the sent alert closes the search screen.
        assertTrue(search.isFinishing());
    }

    // ---- cart list and detail ----

    @Test
    public void cartListPagesRefreshesAndActivatesFromRow() {
        RecyclerView list = openCartList();
        // The first page holds ten carts, newest id first.
        assertEquals("7011,7010,7009,7008,7007,7006,7005,7004,7003,7002", ids(list));
        String first = AppDriver.texts(listRow(list, 0));
        assertTrue(first, first.contains("王芳\n") && first.contains("GW2024060011") && first.contains("2024-06-11 10:10:00")
                && first.contains("共4件 合计154.70元") && first.endsWith("已激活\n"));
        assertFalse(listRow(list, 0).findViewById(R.id.activeButton).isEnabled());

        // Activating row 6 (cart 7005) must flip the old active row back to an enabled button, and
        // load that cart's lines into the local cart.
        click(listRow(list, 6).findViewById(R.id.activeButton));
        AppDriver.waitFor(() -> "7005".equals(ShoppingCart.getInstance().getCartId()));
        assertEquals("已激活", text(listRow(list, 6), R.id.activeButton));
        assertFalse(listRow(list, 6).findViewById(R.id.activeButton).isEnabled());
        assertEquals("激活", text(listRow(list, 0), R.id.activeButton));
        assertTrue(listRow(list, 0).findViewById(R.id.activeButton).isEnabled());
        assertEquals(1, ShoppingCart.getInstance().getQuantityForProduct("107"));
        assertEquals("7005", active().getId());

        // Scrolling to the last adapter item (the loading footer) fetches the next page, which
        // holds only cart 7001.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitFor(() -> items(list).size() == 11);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(ids(list).endsWith("7002,7001"));

        // The new cart's id is taken to be four characters long, since the first nine characters
        // must be that id, a comma and 7011.
        String added = Common.GUIDERAPI.requestNewCart("13700000006").blockingFirst().getData().getId();
        pull(list);
        AppDriver.waitFor(() -> items(list).size() == 12);
        assertEquals(added + ",7011", ids(list).substring(0, 9));
        assertTrue(AppDriver.texts(listRow(list, 0)).startsWith("周婷\n"));
        // 刷新指示器一秒后才收起：此前离开列表不能崩溃
        back();
        for (int i = 0; i < 15; i++) {
            idle();
        }
    }

    @Test
    public void cartListLoadsMoreOnlyAfterFullPages() {
        login();
        // Nine new carts make 20 in all, exactly two full pages.
        for (int i = 0; i < 9; i++) {
            Common.GUIDERAPI.requestNewCart(null).blockingFirst();
        }
        RecyclerView list = openCartList();
        // Ten rows plus the footer row the wrapper adapter adds while more may follow.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        AppDriver.waitFor(() -> items(list).size() == 20);
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        // The third page comes back empty, so the footer goes away and the count drops from 21 to
        // 20.
        list.scrollToPosition(20);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20);
        List<String> seen = new ArrayList<>();
        for (Inventory row : items(list)) {
            assertFalse(seen.contains(row.getId()));
            // Ids across pages must be unique and strictly decreasing; a page boundary that
            // repeated or skipped a cart would break this.
            assertTrue(seen.isEmpty() || Long.parseLong(row.getId()) < Long.parseLong(seen.get(seen.size() - 1)));
            seen.add(row.getId());
        }
        // A refresh must keep all twenty loaded rows, not shrink the list to one page.
        pull(list);
        settle();
        assertEquals(20, items(list).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cartDetailActivatesChangesCountsDeletesLinesAndCart() {
        RecyclerView list = openCartList();
        // Row 7 is cart 7004, which is inactive, so its detail is read-only until activated.
        click(listRow(list, 7));
        InventoryDetailActivity detail = go(InventoryDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.inventoryInfoContainer).isShown());
        assertEquals("创建时间：2024-06-04 12:10:00", text(detail, R.id.inventoryTime));
        assertEquals("未激活", text(detail, R.id.inventoryStatus));
        assertEquals("购物车未激活，激活后可修改商品", text(detail, R.id.inventoryHint));
        assertEquals("陈晨", text(detail, R.id.memberName));
        assertEquals("13700000003", text(detail, R.id.mobileEditText));
        // Mango 45.80 plus olive oil 128.00 gives the summary's 173.80 for 2 items.
        assertEquals("共2件 合计：¥173.80", text(detail, R.id.cartSummaryText));
        assertTrue(detail.findViewById(R.id.shadeImage).isShown());
        assertTrue(detail.findViewById(R.id.activeButton).isShown());
        // The creation-time label must end before the activate button begins, so the two never
        // overlap.
        assertTrue(detail.findViewById(R.id.inventoryTime).getRight() <= detail.findViewById(R.id.activeButton).getLeft());
        RecyclerView lines = detail.findViewById(R.id.inventoryRecycleView);
        assertEquals("海南贵妃芒果 3斤|¥45.80|−|1|+|", AppDriver.texts(panelRow(lines, "芒果")).replace('\n', '|'));

        click(detail.findViewById(R.id.activeButton));
        AppDriver.waitFor(() -> "7004".equals(ShoppingCart.getInstance().getCartId()));
        assertEquals("已激活", text(detail, R.id.inventoryStatus));
        assertFalse(detail.findViewById(R.id.shadeImage).isShown());
        assertFalse(detail.findViewById(R.id.activeButton).isShown());
        // The list beneath must reflect the switch as well: row 7 active, row 0 no longer.
        AppDriver.waitFor(() -> items(list).get(7).getState() == 1 && items(list).get(0).getState() == 0);

        tapCount(panelRow(lines, "芒果"), R.id.CountView, 2);
        AppDriver.waitFor(() -> ShoppingCart.getInstance().getQuantityForProduct("102") == 2);
        assertEquals("−2+", count(panelRow(lines, "芒果"), R.id.CountView));
        // One more mango: 173.80 + 45.80 = 219.60; taking the oil to 0 removes its line, leaving 2
        // mangoes at 91.60.
        assertEquals("共3件 合计：¥219.60", text(detail, R.id.cartSummaryText));
        tapCount(panelRow(lines, "橄榄油"), R.id.CountView, 0);
        AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("共2件 合计：¥91.60", text(detail, R.id.cartSummaryText));
        assertEquals(2, lineCount("7004", "102", null));
        assertEquals(0, lineCount("7004", "104", null));

        ShadowToast.reset();
        // Deleting with nothing checked only toasts and shows no confirm dialog.
        click(detail.findViewById(R.id.itemDeleteButton));
        assertEquals("请先勾选要删除的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shown(IosConfirmDialog.class));
        click(panelRow(lines, "芒果").findViewById(R.id.statusCheckbox));
        click(detail.findViewById(R.id.itemDeleteButton));
        assertEquals("确定删除选中的商品？", text(shown(IosConfirmDialog.class), R.id.infoText));
        click(shown(IosConfirmDialog.class).findViewById(R.id.yesButton));
        // Deleting the checked lines empties both the server cart and the local cart, since 7004
        // is now the active one.
        AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 0 && cart("7004").getSpusList().isEmpty());
        assertTrue(ShoppingCart.getInstance().isEmpty());

        click(detail.findViewById(R.id.deleteText));
        assertEquals("确定删除该购物车？", text(shown(IosConfirmDialog.class), R.id.infoText));
        click(shown(IosConfirmDialog.class).findViewById(R.id.yesButton));
        AppDriver.waitFor(() -> shown(IosAlertDialog.class) != null);
        assertEquals("购物车已删除", text(shown(IosAlertDialog.class), R.id.infoText));
        // Deleting the active cart also clears the local cart id; the list drops the cart once the
        // detail is left.
        assertNull(ShoppingCart.getInstance().getCartId());
        click(shown(IosAlertDialog.class).findViewById(R.id.confirmButton));
        assertTrue(detail.isFinishing());
        back();
        AppDriver.waitFor(() -> !ids(list).contains("7004"));
    }

    @Test
    public void cartDetailSendsToValidPhoneOnly() {
        RecyclerView list = openCartList();
        click(listRow(list, 0));
        InventoryDetailActivity detail = go(InventoryDetailActivity.class);
        // Opening the active cart's detail leaves it active, so no activation step is needed.
        AppDriver.waitFor(() -> "7011".equals(ShoppingCart.getInstance().getCartId()));
        assertEquals("已激活", text(detail, R.id.inventoryStatus));
        assertFalse(detail.findViewById(R.id.shadeImage).isShown());
        EditText phone = detail.findViewById(R.id.mobileEditText);
        // A letter in the number is refused with a format toast, and the cart stays active on the
        // server.
        phone.setText("1370000000x");
        click(detail.findViewById(R.id.sendToButton));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, cart("7011").getState());

        phone.setText("13700000002");
        click(detail.findViewById(R.id.sendToButton));
        AppDriver.waitFor(() -> shown(IosAlertDialog.class) != null);
        assertEquals("购物车已发送至 13700000002", text(shown(IosAlertDialog.class), R.id.infoText));
        assertNull(ShoppingCart.getInstance().getCartId());
        assertEquals("13700000002", cart("7011").getMobile());
        // After the send, the list behind the detail shows the cart as inactive.
        AppDriver.waitFor(() -> items(list).get(0).getState() == 0);
        click(shown(IosAlertDialog.class).findViewById(R.id.confirmButton));
        assertTrue(detail.isFinishing());
    }

    // ---- rules and edge cases ----

    @Test
    public void shoppingCartKeysCountsAndTotals() {
        ShoppingCart cart = ShoppingCart.getInstance();
        // These checks call ShoppingCart directly, with no screen and no server involved.
        cart.setCartId("1");
        // 服务器给的行 sku_id 为 "0" 时，各处的 key 必须一致
        cart.initSet(product("{spu_id:'101',sku_id:'0',price:2990,cnt:2}"));
        cart.increase(product("{spu_id:'101',sku_id:'0',price:2990,cnt:1}"));
        // Lines are keyed "spu:sku": sku "0" gives key 101:0, while a line with no sku is keyed by
        // the spu alone, as 102 is.
        assertEquals(3, cart.getQuantityForProduct("101:0"));
        assertEquals(1, cart.getShoppingList().size());
        cart.increase(product("{spu_id:'102',price:4580,cnt:1}"));
        // Prices are in cents: 3×29.90 + 45.80 + 3×32.90 = 234.20 for 7 items.
        cart.set(product("{spu_id:'105',sku_id:'10502',price:3290,cnt:1}"), 3);
        assertEquals(7, cart.getTotalQuantity());
        assertEquals("234.20", cart.getTotalPrice());
        // decrease returns true when a line existed; a count of 1 removes the line, so a second
        // decrease finds nothing and returns false.
        assertTrue(cart.decrease(product("{spu_id:'102'}")));
        assertFalse(cart.isContain(product("{spu_id:'102'}")));
        assertFalse(cart.decrease(product("{spu_id:'102'}")));
        // Setting a count of 0 removes the line.
        cart.set(product("{spu_id:'105',sku_id:'10502'}"), 0);
        assertEquals(0, cart.getQuantityForProduct("105:10502"));
        // clearAll empties the lines but keeps the cart id; only reset drops the id.
        cart.clearAll();
        assertEquals("0.00", cart.getTotalPrice());
        assertEquals("1", cart.getCartId());
        cart.reset();
        assertNull(cart.getCartId());
    }

    @Test
    public void reloadAfterActiveCartWasDeletedActivatesRowWithoutStaleSelection() {
        RecyclerView list = openCartList();
        // The last row, 7001, sits on the second page, so the list must load it before it can be
        // activated.
        list.scrollToPosition(10);
        AppDriver.waitFor(() -> items(list).size() == 11);
        click(listRow(list, 10).findViewById(R.id.activeButton));
        AppDriver.waitFor(() -> "7001".equals(ShoppingCart.getInstance().getCartId()));
        click(listRow(list, 10));
        InventoryDetailActivity detail = go(InventoryDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.inventoryInfoContainer).isShown());
        click(detail.findViewById(R.id.deleteText));
        click(shown(IosConfirmDialog.class).findViewById(R.id.yesButton));
        AppDriver.waitFor(() -> shown(IosAlertDialog.class) != null);
        click(shown(IosAlertDialog.class).findViewById(R.id.confirmButton));
        back();
        // Back on the list after deleting the active cart, the reload shows ten carts.
        AppDriver.waitFor(() -> items(list).size() == 10);
        click(listRow(list, 0).findViewById(R.id.activeButton));
        AppDriver.waitFor(() -> "7011".equals(ShoppingCart.getInstance().getCartId()));
        assertEquals("已激活", text(listRow(list, 0), R.id.activeButton));
        // Activating row 0 must leave every other row inactive, so no row still shows the deleted
        // cart's selection.
        for (int i = 1; i < 10; i++) {
            assertEquals(0, items(list).get(i).getState());
        }
    }

    @Test
    public void changingAndDeletingLinesOfAnotherCartLeavesTheLocalCartAlone() {
        // Opening the shop loads the active cart 7011 into the local cart; then a different cart
        // is activated on the server only.
        openShop();
        back();
        Common.GUIDERAPI.requestActiveCart("7007").blockingFirst();
        RecyclerView list = openCartList();
        click(listRow(list, 4));
        InventoryDetailActivity detail = go(InventoryDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.inventoryRecycleView);
        AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 1);
        // Cart 7007 holds 4 apples; one "+" makes 5 at 29.90 each, 149.50.
        assertEquals("−4+", count(panelRow(lines, "苹果"), R.id.CountView));
        tapCount(panelRow(lines, "苹果"), R.id.CountView, 2);
        AppDriver.waitFor(() -> lineCount("7007", "101", null) == 5 && "−5+".equals(count(panelRow(lines, "苹果"), R.id.CountView)));
        assertEquals("共5件 合计：¥149.50", text(detail, R.id.cartSummaryText));
        click(panelRow(lines, "苹果").findViewById(R.id.statusCheckbox));
        click(detail.findViewById(R.id.itemDeleteButton));
        click(shown(IosConfirmDialog.class).findViewById(R.id.yesButton));
        AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 0);
        // Changing and deleting 7007's lines must not touch the local cart, which still holds cart
        // 7011 with its single apple.
        assertEquals("7011", ShoppingCart.getInstance().getCartId());
        assertEquals(1, ShoppingCart.getInstance().getQuantityForProduct("101"));
        assertEquals(1, lineCount("7011", "101", null));
    }

    // ---- helpers ----

    private void login() {
        // Logs in only once per test; main stays the bottom screen, outside the screens stack.
        if (main == null) {
            main = AppDriver.login(AppDriver.SERVICE_PHONE);
        }
    }

    private ShopManagerActivity openShop() {
        login();
        click(main.findViewById(R.id.shopManager));
        ShopManagerActivity shop = go(ShopManagerActivity.class);
        // The summary container shows once the shop has loaded, so callers get a ready screen.
        AppDriver.waitFor(() -> shop.findViewById(R.id.cartSummaryContainer).isShown());
        return shop;
    }

    private RecyclerView openCartList() {
        login();
        click(main.findViewById(R.id.inventoryManager));
        InventoryActivity activity = go(InventoryActivity.class);
        assertEquals("购物车列表", text(activity, R.id.toolbar_title));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the first page of ten carts has been bound.
        AppDriver.waitFor(() -> items(list).size() == 10);
        return list;
    }

    /** Starts the screen the app asked for, stopping the one below as Android does. */
    private <T extends Activity> T go(Class<T> type) {
        // Intents for other classes are drained and dropped while looking; the wait ends as soon
        // as a matching one is found.
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            Intent intent;
            while ((intent = AppDriver.nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        if (!screens.isEmpty()) {
            // The current top screen is paused and stopped before the new one is built, the order
            // a real launch follows.
            screens.peek().pause().stop();
        }
        // setup runs the new activity through create, start and resume with the intent the app
        // sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, found[0]).setup();
        screens.push(controller);
        idle();
        return controller.get();
    }

    /** Leaves the top screen; the one below comes back. */
    private void back() {
        screens.pop().pause().stop().destroy();
        if (!screens.isEmpty()) {
            // The screen below is restarted and resumed, which is where it reloads its data.
            screens.peek().restart().resume();
        }
        idle();
    }

    private static void idle() {
        // An always-true condition just lets pending main-thread work run once.
        AppDriver.waitFor(() -> true);
    }

    /** Time for a request the app should not have sent to come back. */
    private static void settle() {
        // Five rounds of pending work plus about 300 ms of real sleep give a late response time to
        // arrive.
        for (int i = 0; i < 5; i++) {
            idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void click(View view) {
        // performClick returns true only when a listener handled the click, so an unwired view
        // fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(Dialog dialog, int id) {
        return (V) dialog.findViewById(id);
    }

    /** The showing dialog built around a view with this id (prompts of DialogUIUtils), or null. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog that contains the id; dismissed dialogs stay in the
            // shown list, hence the isShowing check.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static <D extends Dialog> D shown(Class<D> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** The on-screen row at a flat position of the product list. */
    private static View rowAt(ListView list, int position) {
        // After setSelection the position is normally the first visible one, so the child index is
        // usually 0; near the end of the list the list cannot scroll that far and the index is
        // larger.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static View row(ListView list, String name) {
        // Returns the first row whose text contains the name, so names must be distinct enough,
        // e.g. searching for the mango finds only its row.
        for (int p = 0; p < list.getCount(); p++) {
            View row = rowAt(list, p);
            if (AppDriver.texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    private static View panelRow(RecyclerView lines, String name) {
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
            View row = listRow(lines, i);
            if (AppDriver.texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    private static View listRow(RecyclerView list, int position) {
        // Scrolling and idling first lays the row out so a view holder exists at that position.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<Inventory> items(RecyclerView list) {
        // Reads the inner adapter's data list, which does not include the footer row.
        return ((LoadMoreWrapperAdapter<Inventory>) list.getAdapter()).mInnerAdapter.mItems;
    }

    private static String ids(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (Inventory row : items(list)) {
            out.append(out.length() > 0 ? "," : "").append(row.getId());
        }
        return out.toString();
    }

    /** A pull-down drag on the list's refresh layout, from the list's top. */
    private static void pull(RecyclerView list) {
        // The list is put at its top first, so the drag on its parent pulls to refresh rather than
        // scrolling the list.
        list.scrollToPosition(0);
        idle();
        AppDriver.pull((View) list.getParent());
        idle();
    }

    /** Taps a child of a ShoppingCountView: 0 is "−", 2 is "+". */
    private static void tapCount(View row, int countViewId, int child) {
        click(((ViewGroup) row.findViewById(countViewId)).getChildAt(child));
    }

    /** What a ShoppingCountView shows: "+" at 0, "−n+" above. */
    private static String count(View row, int countViewId) {
        // The count view's texts joined without line breaks, e.g. "−2+".
        return AppDriver.texts(row.findViewById(countViewId)).replace("\n", "");
    }

    private static TextView tag(Dialog spec, String value) {
        RecyclerView rows = spec.findViewById(R.id.specRecycleView);
        // Only laid-out rows are searched; throws with the value when no tag matches.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.goodsProperty);
            for (int j = 0; j < tags.getChildCount(); j++) {
                if (((TextView) tags.getChildAt(j)).getText().toString().equals(value)) {
                    return (TextView) tags.getChildAt(j);
                }
            }
        }
        throw new AssertionError(value);
    }

    /** Every tag of the spec dialog: value, "*" when selected, "x" when disabled. */
    private static String tags(Dialog spec) {
        StringBuilder out = new StringBuilder();
        RecyclerView rows = spec.findViewById(R.id.specRecycleView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.goodsProperty);
            for (int j = 0; j < tags.getChildCount(); j++) {
                View tag = tags.getChildAt(j);
                // A selected grey tag reads "灰色*", and a disabled blue one reads "蓝色x".
                out.append(out.length() > 0 ? " " : "").append(((TextView) tag).getText())
                        .append(tag.isSelected() ? "*" : "").append(tag.isEnabled() ? "" : "x");
            }
        }
        return out.toString();
    }

    private static InventoryProduct product(String json) {
        // The literals use single quotes and bare names; missing fields stay unset, which is how a
        // line without a sku is built.
        return Common.GSON.fromJson(json, InventoryProduct.class);
    }

    // ---- the server's state, read through the app's api ----

    private static InventoryDetailData cart(String id) {
        return Common.GUIDERAPI.getInventoryDetail(id).blockingFirst().getData();
    }

    private static InventoryDetailData active() {
        return Common.GUIDERAPI.getActiveCart().blockingFirst().getData();
    }

    private static InventoryProduct line(String cartId, String spuId, String skuId) {
        for (InventoryProduct line : cart(cartId).getSpusList()) {
            // Objects.equals lets a null skuId match only lines with no sku.
            if (line.getSpuId().equals(spuId) && Objects.equals(line.getSkuId(), skuId)) {
                return line;
            }
        }
        return null;
    }

    private static int lineCount(String cartId, String spuId, String skuId) {
        InventoryProduct line = line(cartId, spuId, skuId);
        // 0 when the cart has no such line, so a removed line and an absent one read the same.
        return line == null ? 0 : line.getCnt();
    }
}
