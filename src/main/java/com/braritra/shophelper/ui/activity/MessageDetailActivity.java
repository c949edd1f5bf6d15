/*
 * Shows one message, with its text in messageSummary and a detail fragment chosen by message type.
 * handleIntent reads the Message extra and initializeViews sets the text. loadData marks an unread
 * message as read on the server, then picks the fragment and places it in messageContainer. The
 * read request is bound to the activity's lifecycle, and its success result is not used.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.bean.Message;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.AppointMessageFragment;
import com.braritra.shophelper.ui.fragment.OrderDevelopMessageFragment;
import com.braritra.shophelper.ui.fragment.OrderServiceMessageFragment;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.RxSchedulers;

public class MessageDetailActivity extends BaseToolbarActivity {
    /**
     * Extra key for the serializable Message shown on this screen.
     */
    public static final String ARG_MESSAGE = "ARG_MESSAGE";
   @BindView(R.id.message_summary)
   TextView messageSummary;
   /**
    * Filled from the intent; initializeViews and loadData both read it directly.
    */
   Message message;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_message_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null){
            message = (Message) intent.getSerializableExtra(ARG_MESSAGE);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        messageSummary.setText(message.getMessageContent());
    }

    @Override
    protected void loadData() {
        // 打开未读消息即标记为已读
        if (message.getState() == Common.MessageState.UN_READ) {
            // The fragment is chosen right away, without waiting for this request to finish.
            Common.GUIDERAPI.messageReaded(message.getId())
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver() {
                        // Nothing on screen changes once the message has been marked read.
                        @Override
                        public void onHandleSuccess(String data) {
                        }
                    });
        }
        Fragment messageFragment = null ;
        // An appointment message shows the appointment detail. An order message picks the fragment
        // by guider type. Any other message type or user type leaves messageFragment null.
        switch (message.getMessageType()){
            case Common.MessageType.APPOINT_TYPE:
              messageFragment = AppointMessageFragment.newInstance(message.getObjectId());
              break;
            case Common.MessageType.ORDER_TYPE:
                // The user type comes from the globally stored user info, so that info must be set
                // before this screen opens.
                if (GlobalInfoUtil.getUserInfo().getType() == Common.GuiderType.DEVELOP_TYPE){
                    messageFragment = OrderDevelopMessageFragment.newInstance(message.getObjectId());
                } else if (GlobalInfoUtil.getUserInfo().getType() == Common.GuiderType.SERVICE_TYPE ){
                    messageFragment = OrderServiceMessageFragment.newInstance(message.getObjectId());
                }
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only a chosen fragment is placed; otherwise the transaction commits with no operations
        // and the container is left as it was.
        if (messageFragment != null){
            fragmentTransaction.replace(R.id.messageContainer,messageFragment);
        }
       fragmentTransaction.commit();
    }
}
