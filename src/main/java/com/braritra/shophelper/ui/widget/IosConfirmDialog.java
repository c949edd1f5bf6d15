/*
 * Sets up the views and click handlers once in onCreate. The message and button texts are held in
 * fields and copied into the views in onStart. The setters only store values, so they may be
 * called before the dialog has ever been created.
 */
package com.braritra.shophelper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.TextView;

import com.braritra.shophelper.R;

/**
 * Two-button dialog in the style of IosAlertDialog. Set the message, button texts and listeners
 * through the setters before show(); either button runs its listener, if any, then dismisses.
 */
public class IosConfirmDialog extends Dialog {

    /**
     * Null until onCreate has run.
     */
    private Button yesButton, noButton;
    private TextView messageText;
    /**
     * Null means the layout's default text is kept.
     */
    private String messageStr, yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public IosConfirmDialog(@NonNull Context context) {
        // The IosDialog style supplies the look of the dialog's window.
        super(context, R.style.IosDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_confirm);
        // Touching outside does not close the dialog, so the user has to pick a button.
        setCanceledOnTouchOutside(false);
        yesButton = findViewById(R.id.yesButton);
        noButton = findViewById(R.id.noButton);
        messageText = findViewById(R.id.infoText);
        // The listener runs before dismiss; a null listener just closes the dialog.
        yesButton.setOnClickListener(view -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onClick();
            }
            dismiss();
        });
        noButton.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                noOnclickListener.onClick();
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every show, so setters called between shows take effect. Null keeps the
        // layout's text.
        if (messageStr != null) {
            messageText.setText(messageStr);
        }
        if (yesStr != null) {
            yesButton.setText(yesStr);
        }
        if (noStr != null) {
            noButton.setText(noStr);
        }
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        // Passing null as text leaves the button's label unchanged on the next show but still
        // replaces the listener.
        this.yesStr = text;
        this.yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        this.noStr = text;
        this.noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onClick();
    }

    public interface onNoOnclickListener {
        void onClick();
    }
}
