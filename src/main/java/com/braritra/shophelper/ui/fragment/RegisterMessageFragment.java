/*
 * Supplies 0 as its layout resource id and adds nothing else to BaseFragment.
 */
package com.braritra.shophelper.ui.fragment;

import com.braritra.shophelper.ui.BaseFragment;

public class RegisterMessageFragment extends BaseFragment {
    @Override
    protected int provideLayoutResId() {
        return 0;
    }
}
