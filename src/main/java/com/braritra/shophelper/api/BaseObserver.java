/*
 * Base RxJava observer for calls whose response wraps a typed payload in BaseEntity. onNext first
 * records any session id the server returns. It then routes code 0 with non-null data to the
 * subclass's onHandleSuccess and any other code to onHandleError. The optional process dialog is
 * dismissed on completion or failure. The optional alert dialog, when given, shows error messages
 * in place of toasts.
 */
package com.braritra.shophelper.api;

import android.app.Dialog;
import android.util.Log;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.ShopApplication;
import com.braritra.shophelper.model.bean.BaseEntity;
import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
    private static final String TAG = "BaseObserver";
    private static final int SUCCESS_CODE = 0;
    /**
     * Static, so it is shared by every instance of this class: a session id from any response
     * becomes the one later responses are compared against.
     */
    public static String mSession;
    private IosAlertDialog mAlertDialog;
    private Dialog mProcessDialog;

    public BaseObserver() {
    }

    public BaseObserver(IosAlertDialog dialog) {
        mAlertDialog = dialog;
    }

    public BaseObserver(Dialog process) {
        mProcessDialog = process;
    }

    public BaseObserver(IosAlertDialog dialog, Dialog process) {
        mAlertDialog = dialog;
        mProcessDialog = process;
    }

    /*接口请求成功后的处理*/
    public abstract void onHandleSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<T> response) {
        String session = response.getSessionId();
        if (session != null && !session.isEmpty()) {
            // Storage is written only when the id differs from the cached one, while the in-memory
            // copy is refreshed every time. A null or empty id leaves both untouched.
            if (!session.equals(mSession)) {
                GlobalInfoUtil.saveSession(session);
            }
            mSession = session;

        }

        if (response.getCode() == SUCCESS_CODE) {
            T data = response.getData();
            // A success code with null data calls neither handler, so the subscriber sees nothing
            // until onComplete.
            if (data != null) {
                onHandleSuccess(data);
            }

        } else {
            onHandleError(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "RxJava onError:" + e.toString());
        // Transport failures arrive here, never in onHandleError. The process dialog is dismissed
        // here because RxJava does not call onComplete after onError.
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        if (mAlertDialog != null) {
            mAlertDialog.setMessage(ResourcesFetcher.getString(R.string.label_error_network));
            mAlertDialog.show();
        } else {
            DialogUIUtils.showToast(R.string.label_error_network);
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "RxJava onComplete");
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }


    }

    /*处理错误信息*/
    public void onHandleError(int code, String errorMsg) {
        /*登录过期,需要重新登录*/
        if (code == -200) {
            // Clears the stored session, the user info and the cached id before opening
            // LoginActivity, so the next session id received counts as new and is saved again.
            GlobalInfoUtil.removeSession();
            GlobalInfoUtil.removeUserInfo();
            mSession = null;
            DialogUIUtils.showToast("登录过期，请重新登录");
            IntentUtil.getIntents().IntentWithClear(ShopApplication.getContext(), LoginActivity.class);
        }
        /*如果没有传入mAlertDialog，则只对服务器忙(9999)以toast方式提示*/
        if (mAlertDialog != null) {
            // The -200 branch does not return, so an expired session also shows errorMsg in the
            // alert dialog when one was supplied.
            mAlertDialog.setMessage(errorMsg);
            mAlertDialog.show();
        } else {
            if (code == 9999) {
                DialogUIUtils.showToast("服务器忙，请稍后重试");
            }
        }


    }

}
