// A small stand-in for the DialogUI library, written for ShopHelper.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.List;

/**
 * 吐司与各类对话框，对话框都由代码构建
 */
public class DialogUIUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载框：进度圈加提示文字
     */
    public static BuildBean showLoading(Context context, CharSequence msg, boolean isVertical,
                                        boolean cancelable, boolean outsideTouchable, boolean isWhiteBg) {
        LinearLayout root = newLayout(context, isVertical);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        TextView msgText = new TextView(context);
        msgText.setText(msg);
        msgText.setTextColor(isWhiteBg ? Color.DKGRAY : Color.WHITE);
        msgText.setPadding(16, 16, 16, 16);
        root.addView(msgText);
        BuildBean bean = build(context, root, Gravity.CENTER, cancelable, outsideTouchable);
        bean.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(isWhiteBg ? Color.WHITE : 0xCC000000));
        return bean;
    }

    /**
     * 提示框；hint1/hint2 非空时各带一个输入框，确认时先回调 onPositive 再回调 onGetInput（已去首尾空格）
     */
    public static BuildBean showAlert(Context context, CharSequence title, CharSequence msg, CharSequence hint1,
                                      CharSequence hint2, CharSequence firstTxt, CharSequence secondTxt,
                                      boolean isVertical, boolean cancelable, boolean outsideTouchable,
                                      DialogUIListener listener) {
        LinearLayout root = newLayout(context, true);
        BuildBean bean = build(context, root, Gravity.CENTER, cancelable, outsideTouchable);
        bean.title = new TextView(context);
        bean.title.setText(title);
        bean.title.setGravity(Gravity.CENTER);
        bean.title.setTextColor(Color.BLACK);
        root.addView(bean.title);
        if (!TextUtils.isEmpty(msg)) {
            TextView msgText = new TextView(context);
            msgText.setText(msg);
            root.addView(msgText);
        }
        for (CharSequence hint : new CharSequence[]{hint1, hint2}) {
            if (!TextUtils.isEmpty(hint)) {
                EditText input = new EditText(context);
                input.setHint(hint);
                input.setSingleLine();
                root.addView(input);
                bean.inputs.add(input);
            }
        }
        LinearLayout buttons = newLayout(context, isVertical);
        root.addView(buttons);
        bean.buttons[0] = addButton(buttons, firstTxt, isVertical, v -> {
            bean.dialog.dismiss();
            listener.onPositive();
            if (!bean.inputs.isEmpty()) {
                listener.onGetInput(inputText(bean, 0), inputText(bean, 1));
            }
        });
        bean.buttons[1] = addButton(buttons, secondTxt, isVertical, v -> {
            bean.dialog.dismiss();
            listener.onNegative();
        });
        bean.dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return bean;
    }

    public static BuildBean showCustomAlert(Context context, View contentView, int gravity) {
        return build(context, contentView, gravity, true, true);
    }

    /**
     * 底部选择菜单：每项一个按钮，最后是取消按钮
     */
    public static BuildBean showSheet(Context context, List<TieBean> datas, CharSequence bottomTxt, int gravity,
                                      boolean cancelable, boolean outsideTouchable, DialogUIItemListener listener) {
        LinearLayout root = newLayout(context, true);
        BuildBean bean = build(context, root, gravity, cancelable, outsideTouchable);
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            final String text = datas.get(i).getTitle();
            addButton(root, text, true, v -> {
                bean.dialog.dismiss();
                listener.onItemClick(text, position);
            });
        }
        addButton(root, bottomTxt, true, v -> bean.dialog.dismiss());
        bean.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bean;
    }

    public static BuildBean showSingleChoose(Context context, CharSequence title, int defaultChosen,
                                             CharSequence[] words, DialogUIItemListener listener) {
        BuildBean bean = new BuildBean(context);
        bean.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(words, defaultChosen, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onItemClick(words[which], which);
                })
                .create();
        return bean;
    }

    private static BuildBean build(Context context, View contentView, int gravity, boolean cancelable,
                                   boolean outsideTouchable) {
        BuildBean bean = new BuildBean(context);
        bean.dialog = new Dialog(context);
        bean.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bean.dialog.setContentView(contentView);
        bean.dialog.setCancelable(cancelable);
        bean.dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window window = bean.dialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return bean;
    }

    private static LinearLayout newLayout(Context context, boolean isVertical) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setPadding(24, 24, 24, 24);
        return layout;
    }

    private static Button addButton(LinearLayout parent, CharSequence text, boolean isVertical,
                                    View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, isVertical
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private static CharSequence inputText(BuildBean bean, int index) {
        return index < bean.inputs.size() ? bean.inputs.get(index).getText().toString().trim() : "";
    }
}
