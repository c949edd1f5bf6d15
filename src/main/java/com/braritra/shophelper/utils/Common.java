/*
 * Holds the app's shared constants and small lookups. It defines a single Gson, a JSON media type
 * and a request API instance, and getRequestBody combines the first two into okhttp request
 * bodies. It also defines integer code sets for orders, appointments, certification, gender,
 * messages, cart actions and clicks. Static helpers turn those codes into Chinese display text, or
 * convert gender codes to and from list positions. The label helpers return null for any code they
 * do not match, so callers must check for null. The Persistence keys are the names GlobalInfoUtil
 * passes to PreferenceUtil when it caches login data.
 */
package com.braritra.shophelper.utils;

import com.google.gson.Gson;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.ApiFactory;
import com.braritra.shophelper.api.RequestApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Common {
    /**
     * Content type for every body built by getRequestBody; the charset parameter makes okhttp
     * encode the JSON string as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson instance serves every caller; Gson keeps no per-call state, so sharing it across
     * threads is fine.
     */
    public static final Gson GSON = new Gson();
    /**
     * Set once during Common's static initialisation. That runs on first use of a static method or
     * of GSON, JSON or this field. Int and String constants such as PAGE_SIZE are inlined at
     * compile time and do not trigger it.
     */
    public static final RequestApi GUIDERAPI = ApiFactory.getRequestApiSingleton();

    //所有页面的分页请求每页的行数都是10
    public static final int PAGE_SIZE = 10;
    //消费记录类型
    public class FinanceCheckType{
        //提成
        public static final int SERVICE_TYPE = 0;
        //开发
        public static final int DEVELOP_TYPE = 1;
    }
    //消费记录状态
    public class FinanceCheckState {
        /**
         * Not-received is 0 and received is 1.
         */
        public static final int NOT_RECEIVE = 0;
        public static final int RECEIVE = 1;
    }
    //商品管理页面dialog操作集
    public class InventoryAct{
        //激活
        public static final int ACTIVE = 0;
        //删除
        public static final int DELETE = 1;
        //激活
        public static final int LIST_ACTIVE = 2;
    }
    //商品管理页面商品状态
    public class InventoryState{

        /**
         * Inactive is 0 and active is 1. These values are separate from InventoryAct.ACTIVE, which
         * is 0.
         */
        public static final int IN_ACTIVE = 0;
        public static final int ACTIVE = 1;
    }
    //订单状态枚举
    public class OrderStatus{
        //待支付
        public static final int VENDER_PAY_PENDING = 1;
        //已取消
        public static final int VENDER_CANCELED = 2;
        //已支付
        public static final int VENDER_PAID = 3;
        //备货中
        public static final int VENDER_STOCK_UP_ON_GOING = 4;
        //发货中
        public static final int VENDER_DELIVERING = 5;
        //已送达
        public static final int VENDER_DELIVERED = 6;
        //待会员评价
        public static final int VENDER_COMMENT_PENDING = 7;
        //待点评
        public static final int VENDER_COMMNET_TO_COMMENT = 8;
        //服务期限内
        public static final int VENDER_SERVICE_AVAILABLE = 9;
        //服务期限关闭
        public static final int VENDER_SERVICE_CLOSED = 10;
    }
    //订单售后状态
    public class OrderServiceState{
        //售后处于啥状态都不是的状态
        public static final int SERVICE_NONE = 0;
        //待卖家确认
        public static final int SERVICE_CONFIRM_PENDING = 1;
        //待退货
        public static final int SERVICE_RETURN_PENDING = 2;
        //待退款
        public static final int SERVICE_REFUND_PENDING = 3;
        //已退款
        public static final int SERVICE_CLOSE = 4;
    }
    //订单详情，可以执行的操作
    public class OrderActionType{
        //查看点评
        public static final int ACTION_VIEW_COMMENT = 1;
        //订单备货
        public static final int ACTION_STOCK_UP = 2;
        //订单发货
        public static final int ACTION_SHIP =3;
        //确认送达
        public static final int ACTION_CONFIRM_DELIVERED = 4;
        //取消订单
        public static final int ACTION_ORDER_CANCEL = 5;
        //退货待退款
        public static final int ACTION_ORDER_RETURN_PEDING = 6;
        //待退货待退款
        public static final int ACTION_ORDER_REFUND_PEDING = 7;
        //修改价格
        public static final int ACTION_ORDER_MODIFY_PRICE = 8;
    }
    //订单状态
    public class OrderState {
        /**
         * These run from 50 to 55, so they never overlap OrderStatus codes 1 to 10. getOrderState
         * gives their labels.
         */
        public static final int ALL_ORDER = 50;
        public static final int AFTER_SALE = 51;
        public static final int WAIT_PAID = 52;
        public static final int WAIT_STOCK = 53;
        public static final int WAIT_DELIVER = 54;
        public static final int WAIT_RECEIVE = 55;
    }
    //认证状态
    public class CertState{
        /**
         * There is no code 1. getCertStatus maps 0, 2, 3 and 4 through string resources, and any
         * other value, including 1, yields null.
         */
        public static final int VERIFY_NONE = 0;
        public static final int VERIFY_PROCESSING = 2;
        public static final int VERIFY_SUCCESS = 3;
        public static final int VERIFY_REJECTED = 4;
    }
    //修改用户信息类型
    public class EditType {
        /**
         * Four edit targets, numbered 1 to 4. The first two are for authentication fields and the
         * last two for profile fields.
         */
        public static final int AUTH_REAL_NAME_TYPE = 1;
        public static final int AUTH_ID_CARD_TYPE = 2;
        public static final int INFO_NICK_NAME_TYPE = 3;
        public static final int INFO_EMAIL_TYPE = 4;
    }
    //点击类型
    public class ClickType {
        /**
         * The 2xxx series has no 2001 or 2002, and 2007 sits out of order.
         * CLICK_TYPE_DELETE_BTN_CLICKED shares the value 1001 with CONSULT_DOC_CAMERA, so keep the
         * two code sets apart.
         */
        public static final int CLICK_TYPE_DELETE_BTN_CLICKED = 1001;
        public static final int CLICK_TYPE_EDIT_BTN_CLICKED = 1002;
        public static final int CLICK_TYPE_INVENTORY_CLICKED = 2007;
        public static final int CLICK_TYPE_MEMBER_CLICKED = 2003;
        public static final int CLICK_TYPE_APPOINTMENT_CLICKED = 2004;
        public static final int CLICK_TYPE_FINANCECHECK_CLICKED = 2005;
        public static final int CLICK_TYPE_MESSAGE_CLICKED = 2006;
        public static final int CLICK_TYPE_INVENTORY_ACTIVE_CLICKED = 2008;
        public static final int CLICK_TYPE_ORDER_CLICKED = 2009;
        public static final int CLICK_TYPE_MEMBER_ORDER_CLICKED = 2010;
    }
    //指导师类型
    public class GuiderType {
        /**
         * These values are the reverse of FinanceCheckType, where SERVICE_TYPE is 0 and
         * DEVELOP_TYPE is 1. Do not swap constants between the two classes.
         */
        public static final int DEVELOP_TYPE = 0;
        public static final int SERVICE_TYPE = 1;
    }
    /**
     * Codes 1 to 3, one per SMS purpose: registration, info change and password change.
     */
    public class SmsType {
        public static final int REGISTER_TYPE = 1;
        public static final int MODIFY_INFO_TYPE = 2;
        public static final int MODIFY_PASSWORD_TYPE = 3;
    }
    /**
     * There are no codes 4 or 5; user-connect messages use 6.
     */
    public class MessageType {
        public static final int SYSTEM_TYPE = 1;
        public static final int APPOINT_TYPE = 2;
        public static final int ORDER_TYPE = 3;
        public static final int USER_CONNECT_TYPE = 6;
    }
    public class MessageState {
        /**
         * Unread is 0 and read is 1.
         */
        public static final int UN_READ = 0;
        public static final int READ = 1;
    }
    public class PictureSelectType {
        /**
         * 0 picks from the gallery and 1 uses the camera.
         */
        public static final int SELECT_PICTURE = 0;
        public static final int SELECT_CAMERA = 1;
    }
    public class CloseAppointType {
        /**
         * Two ways an appointment closes: 1 when the customer breaks it and 2 when the service
         * completes.
         */
        public static final int CUSTOMER_BREAK = 1;
        public static final int SERVER_COMPLETE = 2;
    }
    public class AppointmentState {
        /**
         * 0 while in process and 1 when complete.
         */
        public static final int IN_PROCESS = 0;
        public static final int COMPLETE = 1;
    }
    public class RefreshType {
        /**
         * 1 for pull-down and 2 for page-up refreshes.
         */
        public static final int PAGE_DOWN = 1;
        public static final int PAGE_UP = 2;
    }
    /**
     * 0	待店铺确认
     * 1	已安排
     * 2	服务完成
     * 3	服务取消
     * 4	已评价
     * 5	安排失败, 被拒绝
     * 6	超时(安排)
     */
    public class AppointmentStatus {
        /**
         * The values follow the 0 to 6 table above, and getAppointmentStatus turns them into
         * display text.
         */
        public static final int APPOINT_SUBMITTED = 0;
        public static final int APPOINT_ARRANGED = 1;
        public static final int APPOINT_DONE = 2;
        public static final int APPOINT_CANCELED = 3;
        public static final int APPOINT_COMMENTED = 4;
        public static final int APPOINT_REJECTED = 5;
        public static final int APPOINT_TIMEOUT = 6;
    }
    /**
     * Preference key names. GlobalInfoUtil reads and writes USER_INFO, LAST_LOGIN_PHONE and
     * ACCESS_SESSION with them, so renaming a key orphans data already stored under the old name.
     */
    public class Persistence {
        //账号信息
        public static final String USER_INFO = "com.lrzjl.shophelper.userinfo";
        // 用于记录最后一次登录后台的电话号码
        public static final String LAST_LOGIN_PHONE = "com.lrzjl.shophelper.phone";
        // 存储验证变量
        public static final String SHARE_FILE = "com.lrzjl.shophelper.share";
        // 访问token session
        public static final String ACCESS_SESSION = "com.lrzjl.shophelper.access_token";
    }
    // 自定义的照相机的Activity的requestCode
    public static final int CONSULT_DOC_CAMERA = 1001;
    //首次进来app的标志
    public static final String FIRST_OPEN = "first_open";

    //性别
    public class GenderType{
        /**
         * There is no code 2, and the numeric order differs from the picker order. getGenderType
         * and getGenderPosition map positions 0, 1 and 2 to MAN, FEMALE and SECRET.
         */
        public static final int MAN = 1;
        public static final int FEMALE = 3;
        public static final int SECRET = 0;
    }
    public class CartAct {
        /**
         * Cart operations numbered 0 to 4: new, increase, minus, update and clear.
         */
        public static final int CART_ACT_NEW = 0;
        public static final int CART_ACT_INCREASE = 1;
        public static final int CART_ACT_MINUS = 2;
        public static final int CART_ACT_UPDATE = 3;
        public static final int CART_ACT_CLEAR = 4;
    }
    /**
     * Maps AppointmentStatus codes 0 to 6 to Chinese labels; any other value leaves statusText
     * null. For example, 5 gives "安排失败, 被拒绝" and 6 gives "超时".
     */
    public static String getAppointmentStatus(int statusNum) {
        String statusText = null;
        switch (statusNum){
            case AppointmentStatus.APPOINT_SUBMITTED:
                statusText = "待店铺确认";
                break;
            case AppointmentStatus.APPOINT_ARRANGED:
                statusText = "已安排";
                break;
            case AppointmentStatus.APPOINT_DONE:
                statusText = "服务完成";
                break;
            case AppointmentStatus.APPOINT_CANCELED:
                statusText = "服务取消";
                break;
            case AppointmentStatus.APPOINT_COMMENTED:
                statusText = "已评价";
                break;
            case AppointmentStatus.APPOINT_REJECTED:
                statusText = "安排失败, 被拒绝";
                break;
            case AppointmentStatus.APPOINT_TIMEOUT:
                statusText = "超时";
                break;
            default:
                break;
        }
        return statusText;
    }
    /**
     * Returns the label for codes 1, 3 and 0; any other code, such as 2, returns null.
     */
    public static String getGenderString(int genderType){
        String genderString = null;
        switch (genderType){
            case GenderType.MAN:
                genderString = "男";
                break;
            case GenderType.SECRET:
                genderString = "保密";
                break;
            case GenderType.FEMALE:
                genderString = "女";
                break;
            default:
                break;
        }
        return genderString;
    }
    /**
     * Turns a picker position into a GenderType code. For example, position 1 gives FEMALE (3).
     * Positions outside 0 to 2 keep the initial MAN.
     */
    public static int getGenderType(int genderPosition){
        int genderType = GenderType.MAN;
        switch (genderPosition){
            case 0:
                genderType = GenderType.MAN;
                break;
            case 1:
                genderType = GenderType.FEMALE;
                break;
            case 2:
                genderType = GenderType.SECRET;
                break;
            default:
                break;
        }
        return genderType;
    }
    /**
     * The inverse of getGenderType. For example, code 3 gives position 1, and getGenderType(1)
     * gives 3 back. An unmatched code such as 2 stays at position 0, the same as MAN.
     */
    public static int getGenderPosition(int genderType){
        int genderPosition = 0;
        switch (genderType){
            case GenderType.MAN:
                genderPosition = 0;
                break;
            case GenderType.FEMALE:
                genderPosition = 1;
                break;
            case GenderType.SECRET:
                genderPosition = 2;
                break;
            default:
                break;
        }
        return genderPosition;
    }
    /**
     * Code 0 becomes "服务提成" and code 1 becomes "推广提成"; other values return null.
     */
    public static String getCheckTypeString(int checkTypeNum){
        String checkTypeString = null;
        switch (checkTypeNum){
            case FinanceCheckType.SERVICE_TYPE:
                checkTypeString = "服务提成";
                break;
            case FinanceCheckType.DEVELOP_TYPE:
                checkTypeString = "推广提成";
                break;
            default:
                break;
        }
        return checkTypeString;
    }
    /**
     * Covers OrderStatus codes 1 to 10 and returns null otherwise. VENDER_DELIVERING (5) displays
     * as "已发货", and VENDER_COMMNET_TO_COMMENT (8) displays as "待评价".
     */
    public static String getOrderStatus(int orderStatusNum) {
        String orderStatusText = null;
        switch (orderStatusNum){
            case OrderStatus.VENDER_PAY_PENDING:
                orderStatusText = "待支付";
                break;
            case OrderStatus.VENDER_CANCELED:
                orderStatusText = "已取消";
                break;
            case OrderStatus.VENDER_PAID:
                orderStatusText = "已支付";
                break;
            case OrderStatus.VENDER_STOCK_UP_ON_GOING:
                orderStatusText = "备货中";
                break;
            case OrderStatus.VENDER_DELIVERING:
                orderStatusText = "已发货";
                break;
            case OrderStatus.VENDER_DELIVERED:
                orderStatusText = "已送达";
                break;
            case OrderStatus.VENDER_COMMENT_PENDING:
                orderStatusText = "待会员评价";
                break;
            case OrderStatus.VENDER_COMMNET_TO_COMMENT:
                orderStatusText = "待评价";
                break;
            case OrderStatus.VENDER_SERVICE_AVAILABLE:
                orderStatusText = "服务有效期内";
                break;
            case OrderStatus.VENDER_SERVICE_CLOSED:
                orderStatusText = "服务有效期关闭";
                break;
            default:
                break;
        }
        return orderStatusText;
    }
    /**
     * Only the tab-style codes 50 to 55 match; passing an OrderStatus value such as 3 returns
     * null.
     */
    public static String getOrderState(int orderStateNum) {
        String orderStateText = null;
        switch (orderStateNum){
            case OrderState.ALL_ORDER:
                orderStateText = "所有";
                break;
            case OrderState.AFTER_SALE:
                orderStateText = "售后";
                break;
            case OrderState.WAIT_PAID:
                orderStateText = "待付款";
                break;
            case OrderState.WAIT_STOCK:
                orderStateText = "待备货";
                break;
            case OrderState.WAIT_DELIVER:
                orderStateText = "待发货";
                break;
            case OrderState.WAIT_RECEIVE:
                orderStateText = "待收货";
                break;
            default:
                break;
        }
        return orderStateText;
    }

    /**
     * SERVICE_NONE (0) has no case, so it returns null just like an unknown code. Callers must
     * handle null even for a valid state.
     */
    public static String getOrderServiceState(int serviceStateNum) {
        String serviceStateText = null;
        switch (serviceStateNum){
            case  OrderServiceState.SERVICE_CONFIRM_PENDING:
                serviceStateText = "待卖家确认";
                break;
            case  OrderServiceState.SERVICE_RETURN_PENDING:
                serviceStateText = "待退货";
                break;
            case  OrderServiceState.SERVICE_REFUND_PENDING:
                serviceStateText = "待退款";
                break;
            case  OrderServiceState.SERVICE_CLOSE:
                serviceStateText = "已退款";
                break;
            default:
                break;
        }
        return serviceStateText;
    }
    /**
     * The labels come from string resources through ResourcesFetcher, so this needs
     * ShopApplication's context to be available.
     */
    public static String getCertStatus(int certStatusNum) {
        String certStatusText = null;
        switch (certStatusNum){
            case CertState.VERIFY_NONE:
                certStatusText =  ResourcesFetcher.getString(R.string.text_unAuthentication);
                break;
            case CertState.VERIFY_SUCCESS:
                certStatusText =  ResourcesFetcher.getString(R.string.text_Authentication);
                break;
            case CertState.VERIFY_PROCESSING:
                certStatusText =  ResourcesFetcher.getString(R.string.text_in_Authentication);
                break;
            case CertState.VERIFY_REJECTED:
                certStatusText =  ResourcesFetcher.getString(R.string.text_Authentication_fail);
                break;
            default:break;
        }
        return certStatusText;
    }
    /**
     * Serialises any bean with the shared Gson and wraps the JSON text in an okhttp body typed by
     * JSON.
     */
    public static RequestBody getRequestBody(Object requestBean){
        String jsonStr = GSON.toJson(requestBean);
        return RequestBody.create(JSON,jsonStr);
    }
}
