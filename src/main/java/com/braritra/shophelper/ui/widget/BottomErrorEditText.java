/*
 * Runs the registered validators on every text change, in the order they were added, and stops at
 * the first one that fails so only its error shows. validateWith can also be called directly and
 * sets the same error.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.braritra.shophelper.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带校验的输入框, 输入时按顺序校验, 不通过时在输入框上显示校验器的错误提示
 */
public class BottomErrorEditText extends AppCompatEditText {
    /**
     * Checked in insertion order, so a later validator runs only once every earlier one has
     * passed.
     */
    private final List<CheckUtil.Validator> validators = new ArrayList<>();

    public BottomErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared first, so corrected input loses its old message even when no validator
                // runs.
                setError(null);
                // 空内容由调用方提示"不能为空"
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                for (CheckUtil.Validator validator : validators) {
                    if (!validateWith(validator)) {
                        break;
                    }
                }
            }
        });
    }

    public void addValidator(CheckUtil.Validator validator) {
        validators.add(validator);
    }

    public boolean validateWith(CheckUtil.Validator validator) {
        // Reads the current text on each call, so the result reflects every edit made since an
        // earlier check.
        if (validator.isValid(getText())) {
            return true;
        }
        setError(validator.getErrorMessage());
        return false;
    }
}
