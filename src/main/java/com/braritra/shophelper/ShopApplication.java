package com.braritra.shophelper;

import android.support.multidex.MultiDexApplication;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.utils.GsonHelper;
import com.braritra.shophelper.utils.PreferenceUtil;
import com.squareup.leakcanary.LeakCanary;

public class ShopApplication extends MultiDexApplication {
    private static ShopApplication mInstance;



    public static ShopApplication getContext() {
        return mInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the LeakCanary check, so getContext() is non-null in every process once
        // onCreate has run. Before that it returns null.
        mInstance = this;
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        DialogUIUtils.init(this);
        PreferenceUtil.init(ShopApplication.this, GsonHelper.builderGson());
    }

}
