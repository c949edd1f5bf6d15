/*
 * Retrofit service interface in which each method maps to one POST endpoint, resolved against the
 * base URL of the Retrofit instance that builds it, and returns an RxJava Observable of the parsed
 * response. Calls that yield data return a BaseEntity of a bean and suit BaseObserver; calls that
 * only report success return BaseBean and suit BaseRequestObserver. Parameters go either as form
 * fields, which need @FormUrlEncoded, or as URL query parameters despite the POST verb. The
 * annotation on each parameter therefore decides where the server finds it.
 */
package com.braritra.shophelper.api;

import com.braritra.shophelper.model.bean.AppointmentDetailData;
import com.braritra.shophelper.model.bean.AppointmentListData;
import com.braritra.shophelper.model.bean.BaseBean;
import com.braritra.shophelper.model.bean.BaseEntity;
import com.braritra.shophelper.model.bean.CartNew;
import com.braritra.shophelper.model.bean.CertificationData;
import com.braritra.shophelper.model.bean.FinanceCheck;
import com.braritra.shophelper.model.bean.FinanceCheckDetail;
import com.braritra.shophelper.model.bean.FinanceGeneralData;
import com.braritra.shophelper.model.bean.HomeSummaryData;
import com.braritra.shophelper.model.bean.InventoryDetailData;
import com.braritra.shophelper.model.bean.InventoryListData;
import com.braritra.shophelper.model.bean.LoginData;
import com.braritra.shophelper.model.bean.MemberListData;
import com.braritra.shophelper.model.bean.MemberOrderListData;
import com.braritra.shophelper.model.bean.MessageListData;
import com.braritra.shophelper.model.bean.OrderComment;
import com.braritra.shophelper.model.bean.OrderInfo;
import com.braritra.shophelper.model.bean.OrderListData;
import com.braritra.shophelper.model.bean.Product;
import com.braritra.shophelper.model.bean.ProtocolData;
import com.braritra.shophelper.model.bean.ShopData;
import com.braritra.shophelper.model.bean.UploadFileData;
import com.braritra.shophelper.model.bean.UserProfileData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 描述：请求接口
 */

public interface RequestApi {

    @POST("fileupload/upload.do")
    @Multipart
    Observable<BaseEntity<UploadFileData>> uploadFile(@Part MultipartBody.Part file);

    /**
     * The credentials go as form fields in the body, not in the URL. The session id in the
     * response is picked up by BaseObserver.onNext.
     */
    @FormUrlEncoded
    @POST("common/login.do")
    Observable<BaseEntity<LoginData>> requestLogin(@Field("account") String phoneNum,
                                                   @Field("password") String password);

    @FormUrlEncoded
    @POST("common/register.do")
    Observable<BaseBean> requestRegister(@Field("area_id") String areaId,
                                         @Field("mobile") String phoneNum,
                                         @Field("sms_code") String smsCode,
                                         @Field("password") String password);

    @FormUrlEncoded
    @POST("common/setPassword.do")
    Observable<BaseBean> setPassword(@Field("mobile") String phoneNum,
                                     @Field("new_password") String newPassword,
                                     @Field("old_password") String oldPassword);

    @FormUrlEncoded
    @POST("common/resetPassword.do")
    Observable<BaseBean> resetPassword(@Field("mobile") String phoneNum,
                                       @Field("new_password") String newPassword,
                                       @Field("check_code") String code);

    @FormUrlEncoded
    @POST("common/updateMobile.do")
    Observable<BaseBean> requestModifyPhone(@Field("mobile") String phoneNum,
                                            @Field("check_code") String sms_code);

    /**
     * type is sent as a plain number; its meaning is set by the server.
     */
    @FormUrlEncoded
    @POST("common/smscode.do")
    Observable<BaseBean> getSmsCode(@Field("mobile") String phoneNum,
                                    @Field("type") int type);

    @POST("common/summary.do")
    Observable<BaseEntity<HomeSummaryData>> getHomeSummary();

    @POST("common/profile.do")
    Observable<BaseEntity<UserProfileData>> getUserProfile();

    @FormUrlEncoded
    @POST("common/setProfile.do")
    Observable<BaseBean> setUserProfile(@Field("nick_name") String nick_name,
                                        @Field("gender") Integer sex,
                                        @Field("email") String email,
                                        @Field("avatar") String avatarId);

    @FormUrlEncoded
    @POST("common/updateCert.do")
    Observable<BaseBean> requestCertification(@Field("id_file_frontal") String frontalFileId,
                                              @Field("id_file_back") String backId,
                                              @Field("id_no") String no,
                                              @Field("real_name") String name);

    @POST("common/getCert.do")
    Observable<BaseEntity<CertificationData>> getCertification();

    /**
     * Pages by page number and page size cnt, sent as query parameters on a POST with no body.
     */
    @POST("store/search.do")
    Observable<BaseEntity<Product>> searchProducts(@Query("name") String name,
                                                   @Query("page") int page,
                                                   @Query("cnt") int count);

    @POST("store/spus.do")
    Observable<BaseEntity<Product>> getCategoryProducts(@Query("groupid") String id,
                                                        @Query("page") int page,
                                                        @Query("cnt") int count);

    @POST("store/info.do")
    Observable<BaseEntity<ShopData>> getShopInfo();

    /**
     * Pages by cursor: last_id of the last item already loaded plus cnt items wanted; refresh_type
     * is passed through unchanged.
     */
    @POST("member/list.do")
    Observable<BaseEntity<MemberListData>> getMemberList(@Query("type") int type,
                                                         @Query("last_id") String lastId,
                                                         @Query("cnt") int count,
                                                         @Query("refresh_type") int refreshType);

    @POST("appointment/list.do")
    Observable<BaseEntity<AppointmentListData>> getAppointmentList(@Query("state") int state,
                                                                   @Query("last_id") String lastId,
                                                                   @Query("cnt") int count,
                                                                   @Query("type") int type);

    @POST("appointment/details.do")
    Observable<BaseEntity<AppointmentDetailData>> getAppointmentDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("appointment/close.do")
    Observable<BaseBean> requestAppointmentClose(@Field("id") String orderId,
                                                 @Field("reason") int reason,
                                                 @Field("remark") String content);

    @POST("message/list.do")
    Observable<BaseEntity<MessageListData>> getMessageList(@Query("state") int state,
                                                           @Query("last_id") String lastId,
                                                           @Query("cnt") int count,
                                                           @Query("type") int type);

    @POST("message/delete.do")
    Observable<BaseBean> messageDeleted(@Query("message_id") String messageId);

    @POST("message/read.do")
    Observable<BaseBean> messageReaded(@Query("message_id") String messageId);

    @POST("cart/list.do")
    Observable<BaseEntity<InventoryListData>> getInventoryList(@Query("last_id") String lastId,
                                                               @Query("cnt") int count,
                                                               @Query("type") int type);

    @POST("cart/details.do")
    Observable<BaseEntity<InventoryDetailData>> getInventoryDetail(@Query("cart_id") String cartId);

    @POST("order/details.do")
    Observable<BaseEntity<OrderInfo>> getOrderDetail(@Query("order_id") String orderId);

    /**
     * Both values travel in the query string; a null phoneNum drops mobile from the URL.
     */
    @POST("cart/launch.do")
    Observable<BaseBean> requestSendCart(@Query("cart_id") String cartId,
                                         @Query("mobile") String phoneNum);

    /**
     * The payload is a plain String, so BaseObserver calls onHandleSuccess only when the server
     * returns non-null data.
     */
    @FormUrlEncoded
    @POST("finance/approveCheck.do")
    Observable<BaseEntity<String>> requestApproveCheck(@Field("check_id") String checkId);


    @POST("finance/general.do")
    Observable<BaseEntity<FinanceGeneralData>> getFinanceGeneral();

    /**
     * The payload is a JSON array parsed into a List, unlike the single wrapper beans used by the
     * other calls.
     */
    @POST("finance/listCheck.do")
    Observable<BaseEntity<List<FinanceCheck>>> getFinanceCheckList();

    @POST("finance/getCheck.do")
    Observable<BaseEntity<FinanceCheckDetail>> getFinanceCheckDetail(@Query("check_id") String check_id);

    /**
     * The caller supplies the whole body, including its media type; no fields are encoded here.
     */
    @POST("finance/submitIssue.do")
    Observable<BaseEntity<String>> requestSubmitIssue(@Body RequestBody body);

    @FormUrlEncoded
    @POST("finance/saveBankInfo.do")
    Observable<BaseBean> updateBankAccount(@Field("accountNo") String accountNo,
                                           @Field("bankName") String bankName,
                                           @Field("accountName") String accountName);

    /**
     * state is boxed so that passing null drops it from the URL; any other value, including 0, is
     * sent.
     */
    @POST("order/list.do")
    Observable<BaseEntity<OrderListData>> getOrderList(@Query("last_id") String lastId,
                                                       @Query("cnt") int count,
                                                       @Query("state") Integer state);

    /**
     * The remark travels in the query string, so Retrofit URL-encodes it and long text lengthens
     * the URL.
     */
    @POST("order/cancel.do")
    Observable<BaseBean> OrderCancel(@Query("order_id") String order_id, @Query("remark") String remark);


    @POST("order/confirmStockUp.do")
    Observable<BaseBean> confirmStockUp(@Query("order_id") String order_id);


    @POST("order/confirmShipping.do")
    Observable<BaseBean> confirmShipping(@Query("order_id") String order_id);

    @POST("order/confirmArrived.do")
    Observable<BaseBean> confirmArrived(@Query("order_id") String order_id);


    @POST("order/confirmRefund.do")
    Observable<BaseBean> confirmRefund(@Query("order_id") String order_id, @Query("remark") String remark);

    @POST("order/confirmReturn.do")
    Observable<BaseBean> confirmReturn(@Query("order_id") String order_id);

    @POST("member/listOrder.do")
    Observable<BaseEntity<MemberOrderListData>> getMemberOrderList(@Query("member_id") String memberId,
                                                                   @Query("last_id") String lastId,
                                                                   @Query("cnt") int count,
                                                                   @Query("refresh_type") int refreshType);

    @POST("cart/new.do")
    Observable<BaseEntity<CartNew>> requestNewCart(@Query("mobile") String buyerMobile);

    @POST("cart/active.do")
    Observable<BaseBean> requestActiveCart(@Query("cart_id") String cartId);

    @POST("cart/getActive.do")
    Observable<BaseEntity<InventoryDetailData>> getActiveCart();


    /**
     * One endpoint covers every cart change, with act selecting the change and cnt the amount. A
     * null skuId is omitted from the URL, which fits products keyed by spuId alone in
     * ShoppingCart.
     */
    @POST("cart/update.do")
    Observable<BaseBean> updateCart(@Query("cart_id") String cartId,
                                    @Query("spu_id") String spuId,
                                    @Query("sku_id") String skuId,
                                    @Query("cnt") int cnt,
                                    @Query("act") int act);

    /**
     * The product list is sent as one serialized JSON string in a query parameter; the caller
     * builds that string.
     */
    @POST("cart/batchRemoveCartOrderProduct.do")
    Observable<BaseBean> batchRemoveCartProduct(@Query("cart_id") String cartId, @Query("productListJson") String productListJson);

    @POST("cart/delete.do")
    Observable<BaseBean> requestDeleteCart(@Query("cart_id") String cartId);


    @POST("help/license.do")
    Observable<BaseEntity<ProtocolData>> getProtocolContent();

    /**
     * newPrice is a primitive long, so it is always sent and cannot be left out the way boxed
     * parameters can.
     */
    @POST("order/modifyOrderPrice.do")
    Observable<BaseBean> modifyOrderPrice(@Query("order_id") String order_id, @Query("newPrice") long newPrice);

    @POST("order/getComment.do")
    Observable<BaseEntity<OrderComment>> getOrderComment(@Query("order_id") String order_id);
}
