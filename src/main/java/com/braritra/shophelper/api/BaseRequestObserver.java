/*
 * Applies the same session tracking, dialog and error handling as BaseObserver to calls that
 * return a bare BaseBean with no payload. On code 0 the response's message string is passed to
 * onHandleSuccess; otherwise the code and message go to onHandleError.
 */
package com.braritra.shophelper.api;

import android.app.Dialog;
import android.util.Log;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.ShopApplication;
import com.braritra.shophelper.model.bean.BaseBean;
import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseRequestObserver implements Observer<BaseBean> {
    private static final String TAG = "BaseRequestObserver";
    private static final int SUCCESS_CODE = 0;
    /**
     * Static and separate from BaseObserver.mSession, so each class compares against the last id
     * it saw itself; an id seen only by the other class is saved again here.
     */
    public static String mSession;
    private IosAlertDialog mAlertDialog;
    private Dialog mProcessDialog;

    protected BaseRequestObserver() {
    }

    protected BaseRequestObserver(Dialog process) {
        mProcessDialog = process;
    }

    /**
     * Only this constructor sets an alert dialog. Without one, the only error messages shown are
     * the expired-session toast and the toast for code 9999.
     */
    protected BaseRequestObserver(Dialog process, IosAlertDialog alert) {
        mProcessDialog = process;
        mAlertDialog = alert;
    }

    /*处理错误信息*/
    public void onHandleError(int code, String errorMsg) {
        /*登录过期,需要重新登录*/
        if (code == -200) {
            GlobalInfoUtil.removeSession();
            GlobalInfoUtil.removeUserInfo();
            mSession = null;
            DialogUIUtils.showToast("登录过期，请重新登录");
            IntentUtil.getIntents().IntentWithClear(ShopApplication.getContext(), LoginActivity.class);
        }
        /*如果没有传入mAlertDialog，则只对服务器忙(9999)以toast方式提示*/
        if (mAlertDialog != null) {
            // No return follows the -200 branch, so an expired session also puts errorMsg in the
            // alert dialog when one exists.
            mAlertDialog.setMessage(errorMsg);
            mAlertDialog.show();
        } else {
            if (code == 9999) {
                DialogUIUtils.showToast("服务器忙，请稍后重试");
            }
        }


    }

    /*接口请求成功后的处理*/
    public abstract void onHandleSuccess(String data);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseBean response) {
        String session = response.getSessionId();
        if (session != null && !session.isEmpty()) {
            if (!session.equals(mSession)) {
                GlobalInfoUtil.saveSession(session);
            }
            mSession = session;
        }
        // Unlike BaseObserver, success is reported even when the message is null or empty, since
        // the message is the only data these responses carry.
        if (response.getCode() == SUCCESS_CODE) {
            String data = response.getMessage();
            onHandleSuccess(data);

        } else {
            onHandleError(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "RxJava onError:" + e.toString());
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        if (mAlertDialog != null) {
            mAlertDialog.setMessage(ResourcesFetcher.getString(R.string.label_error_network));
            mAlertDialog.show();
        } else {
            // Resolves the string here, whereas BaseObserver passes the resource id; both show the
            // same network-error text.
            DialogUIUtils.showToast(ResourcesFetcher.getString(R.string.label_error_network));
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "RxJava onComplete");
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }


    }
}
