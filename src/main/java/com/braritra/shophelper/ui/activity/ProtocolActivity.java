/*
 * Loads the protocol text from the API and shows it in one text view, rendered from HTML.
 */
package com.braritra.shophelper.ui.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.ProtocolData;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.RxSchedulers;

public class ProtocolActivity extends BaseToolbarActivity {
    @BindView(R.id.protocolText)
    TextView protocolText;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_protocol;
    }

    @Override
    protected void loadData() {
        // The progress dialog shown here and the alert dialog are both handed to the observer.
        showProcess();
        Common.GUIDERAPI.getProtocolContent()
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<ProtocolData>(alertDialog, processDialog) {
                    @Override
                    public void onHandleSuccess(ProtocolData protocolData) {
                        // Html.fromHtml turns the HTML markup into styled text, so tags show as
                        // formatting rather than as raw text.
                        protocolText.setText(Html.fromHtml(protocolData.getContent()));
                    }
                });
    }
}
