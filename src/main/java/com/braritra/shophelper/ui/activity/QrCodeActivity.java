/*
 * Takes an image URL from the intent's recommendUrl extra and loads it with Glide into the QR
 * image view. A null or empty URL skips loading and shows the empty-state text instead.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity;

/**
 * 推荐二维码：显示 recommendUrl 指向的二维码图片，没有时显示提示
 */
public class QrCodeActivity extends BaseToolbarActivity {

    private String recommendUrl;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_qr_code;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Null when the extra is missing, which loadData handles the same way as an empty string.
        recommendUrl = intent.getStringExtra("recommendUrl");
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(recommendUrl)) {
            findViewById(R.id.emptyQrCodeText).setVisibility(View.VISIBLE);
        } else {
            // Glide shows the loading image until the download finishes and switches to the error
            // image if the load fails.
            Glide.with(this)
                    .load(recommendUrl)
                    .placeholder(R.mipmap.qr_code_loading)
                    .error(R.mipmap.qr_code_error)
                    .into((ImageView) findViewById(R.id.qrCodeImage));
        }
    }
}
