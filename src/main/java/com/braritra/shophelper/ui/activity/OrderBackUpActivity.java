/*
 * Toolbar screen that only supplies its layout and title resources to BaseToolbarActivity and adds
 * no behaviour of its own.
 */
package com.braritra.shophelper.ui.activity;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity;

public class OrderBackUpActivity extends BaseToolbarActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_backup;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_order_backup;
    }
}
