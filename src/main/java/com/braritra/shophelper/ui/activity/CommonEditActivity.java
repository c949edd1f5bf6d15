/*
 * Lets the user edit one text value passed in by intent, checks it when the toolbar save item is
 * tapped, and sends it out through EventBus only when it differs from the starting text.
 * handleIntent fills editType and editText, and initializeViews and provideToolbarTitle both read
 * those fields, so it must run before them. The same editType picks the validator in
 * onMenuItemClick and travels in the posted event, so subscribers can tell which value changed.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.model.event.EditContentChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits one text value chosen by ARG_EDIT_TYPE (a Common.EditType: real name, ID card, nick name
 * or email) and posts the new value as an EditContentChangeEvent.
 */
public class CommonEditActivity extends BaseToolbarActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Intent extra keys read in handleIntent: callers put an int type under ARG_EDIT_TYPE and the
     * current string under ARG_EDIT_TEXT.
     */
    public static final String ARG_EDIT_TYPE = "edit_type";
    public static final String ARG_EDIT_TEXT = "edit_text";
    @BindView(R.id.commonEdit) EditText commonEdit;

    /**
     * Starting text from the intent; it seeds the field and is compared with the edited text to
     * decide whether an event is posted.
     */
    String editText;
    int editType;

    @Override protected void handleIntent(Intent intent) {
        if (intent != null) {
            // With a null intent both fields keep their defaults, 0 and null.
            editType = intent.getIntExtra(ARG_EDIT_TYPE, 0);
            editText = intent.getStringExtra(ARG_EDIT_TEXT);
        }
    }

    @Override protected int provideContentViewId() {
        return R.layout.activity_auth_edit;
    }

    @Override protected int provideToolbarTitle() {
        // Any type not in Common.EditType, including the default 0, keeps the real-name title.
        int title = R.string.title_real_name;
        switch (editType) {
            case Common.EditType.AUTH_REAL_NAME_TYPE:
                title = R.string.title_real_name;
                break;
            case Common.EditType.AUTH_ID_CARD_TYPE:
                title = R.string.title_id_card;
                break;
            case Common.EditType.INFO_NICK_NAME_TYPE:
                title = R.string.title_nick_name;
                break;
            case Common.EditType.INFO_EMAIL_TYPE:
                // No break here, so control falls into default, which only breaks, and the email
                // title stands.
                title = R.string.title_email;
            default:
                break;
        }
        return title;
    }

    @Override protected void initializeViews(Bundle savedInstanceState) {
        // Taps on toolbar items are handled by onMenuItemClick below.
        toolbar.setOnMenuItemClickListener(this);

        commonEdit.setText(editText);
        // Moves the cursor past the last character, so typing appends to the existing value.
        commonEdit.setSelection(editText.length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save item that onMenuItemClick handles; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        return true;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        // The item is never checked, so any menu item is treated as save.
        String text = commonEdit.getText().toString();
        boolean promptError = false;
        // Types not in Common.EditType get no check, so any text is accepted for them.
        switch (editType) {
            case Common.EditType.AUTH_REAL_NAME_TYPE:
                promptError = !CheckUtil.isValidName(text);
                break;
            case Common.EditType.AUTH_ID_CARD_TYPE:
                promptError = !CheckUtil.isValidIdCard(text);
                break;
            case Common.EditType.INFO_NICK_NAME_TYPE:
                // Nick names reuse the real-name rule.
                promptError = !CheckUtil.isValidName(text);
                break;
            case Common.EditType.INFO_EMAIL_TYPE:
                promptError = !CheckUtil.isValidEmail(text);
            default:
                break;
        }

        // On invalid input the screen stays open so the user can correct the text.
        if (promptError) {
            DialogUIUtils.showToast("输入有误，请重新输入");
        } else {
            if (!text.equals(editText)) {
                // 数据有改动的时候才刷新
                EditContentChangeEvent contentChangeEvent = new EditContentChangeEvent(editType, text);
                EventBus.getDefault().post(contentChangeEvent);
            }
            finish();
        }

        // Returning true marks the click as consumed.
        return true;
    }
}
