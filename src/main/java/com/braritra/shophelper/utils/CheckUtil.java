/*
 * Checks form input against fixed patterns and hashes passwords. Each check accepts null and
 * returns false for it, because matches tests for null first, and String.matches must match the
 * whole text. Three shared Validator instances wrap the phone, code and password checks together
 * with their error messages for input fields. setIdentifyStatus uses the phone validator before it
 * starts a resend countdown on a button.
 */
package com.braritra.shophelper.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.braritra.shophelper.ui.widget.BottomErrorEditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 输入校验工具类
 */
public class CheckUtil {

    /**
     * 输入框校验器, 校验失败时输入框显示 getErrorMessage()
     */
    public static abstract class Validator {
        private final String errorMessage;

        public Validator(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * The shown implementations turn null text into a failed check.
         */
        public abstract boolean isValid(CharSequence text);
    }

    private static final Validator PHONE_VALIDATOR = new Validator("手机号格式不正确") {
        @Override
        public boolean isValid(CharSequence text) {
            return isValidPhoneNum(text == null ? null : text.toString());
        }
    };

    private static final Validator SMS_CODE_VALIDATOR = new Validator("验证码格式不正确") {
        @Override
        public boolean isValid(CharSequence text) {
            return checkIdentifyCode(text == null ? null : text.toString());
        }
    };

    private static final Validator PASSWORD_VALIDATOR = new Validator("密码格式不正确") {
        @Override
        public boolean isValid(CharSequence text) {
            return isValidPassword(text == null ? null : text.toString());
        }
    };

    public static Validator getPhoneValidator() {
        return PHONE_VALIDATOR;
    }

    public static Validator getSmsCodeValidator() {
        return SMS_CODE_VALIDATOR;
    }

    public static Validator getPasswordValidator() {
        return PASSWORD_VALIDATOR;
    }

    // 校验手机号, 通过后按钮开始60秒倒计时
    public static boolean setIdentifyStatus(BottomErrorEditText phone, final Button button) {
        // An invalid phone returns at once and leaves the button enabled with its text unchanged.
        if (!phone.validateWith(PHONE_VALIDATOR)) {
            return false;
        }
        // The original label is kept so onFinish can restore it when the 60 seconds are up.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59400 ms shows 60 and 400 ms
                // shows 1.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
        return true;
    }

    public static String md5(String text) {
        try {
            // The digest is 16 bytes. Masking each byte with 0xff avoids sign extension, so every
            // byte prints as two lowercase hex digits, 32 characters in all.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both failures are rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }

    private static boolean matches(String text, String regex) {
        return text != null && text.matches(regex);
    }

    // 11位, 1开头
    public static boolean isValidPhoneNum(String phone) {
        // As an example, 1380000 fails because it has only 7 digits.
        return matches(phone, "1\\d{10}");
    }

    // 6-16位字母或数字
    public static boolean isValidPassword(String password) {
        return matches(password, "[A-Za-z0-9]{6,16}");
    }

    // 6位数字验证码
    public static boolean checkIdentifyCode(String code) {
        return matches(code, "\\d{6}");
    }

    // 中文、字母、数字或·, 1-20位
    public static boolean isValidName(String name) {
        return matches(name, "[\\u4e00-\\u9fa5A-Za-z0-9·]{1,20}");
    }

    // 18位, 末位可为X
    public static boolean isValidIdCard(String idCard) {
        return matches(idCard, "\\d{17}[\\dXx]");
    }

    public static boolean isValidEmail(String email) {
        return matches(email, "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    // 16-19位数字
    public static boolean isValidBankAccount(String account) {
        return matches(account, "\\d{16,19}");
    }

    // 正数, 最多两位小数
    public static boolean isValidPrice(String price) {
        // The number check runs after the pattern, so parseDouble never sees malformed text. It
        // rejects zero, so 0.00 fails while 0.5 and 12.30 pass.
        return matches(price, "\\d+(\\.\\d{1,2})?") && Double.parseDouble(price) > 0;
    }

    public static boolean isNumeric(String text) {
        return matches(text, "\\d+");
    }
}
