/*
 * A one-button modal dialog whose message, button label and confirm callback are set through
 * setters before it is shown. onCreate inflates the layout and finds the views. onStart then
 * copies any non-null stored text into them and wires up the button, so a setter called after the
 * dialog has started only takes effect the next time it starts. Tapping the button runs the
 * listener, if one is set, and then dismisses. Tapping outside does not cancel the dialog.
 */
package com.braritra.shophelper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.Button;
import android.widget.TextView;

import com.braritra.shophelper.R;

public class IosAlertDialog extends Dialog {

    private Button confirmButton;
    private TextView messageText;
    private String messageStr, confirmStr;
    private onConfirmOnclickListener onConfirmOnclickListener;

    public IosAlertDialog(@NonNull Context context) {
        this(context, R.style.IosDialog);
    }

    public IosAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_alert);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
        initEvent();
    }

    private void initView() {
        confirmButton = findViewById(R.id.confirmButton);
        messageText = findViewById(R.id.infoText);
    }


    private void initData() {
        // A null string leaves the layout's own text in place.
        if (messageStr != null) {
            messageText.setText(messageStr);
        }
        if (confirmStr != null) {
            confirmButton.setText(confirmStr);
        }
    }

    private void initEvent() {
        // dismiss runs whether or not a listener was set.
        confirmButton.setOnClickListener((view -> {
            if (onConfirmOnclickListener != null) {
                onConfirmOnclickListener.onClick();
            }
            dismiss();
        }));
    }


    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setConfirm(String confirm) {
        this.confirmStr = confirm;
    }

    public void setConfirmListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public interface onConfirmOnclickListener {
        void onClick();
    }
}
