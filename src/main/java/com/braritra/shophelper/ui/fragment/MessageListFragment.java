/*
 * Shows a paged list of messages in one state, with the state taken from the fragment's arguments
 * and sent with each getMessageList request. Paging runs on BaseListFragment's lastId and
 * refreshType: onStartRequest fires on subscription, and onFinishRequest or onResponseError on
 * completion. Tapping a message opens MessageDetailActivity with the whole message.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.MessageListAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.Message;
import com.braritra.shophelper.model.bean.MessageListData;
import com.braritra.shophelper.ui.BaseListFragment;
import com.braritra.shophelper.ui.activity.MessageDetailActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import java.util.List;

public class MessageListFragment extends BaseListFragment<Message> {
    /**
     * Bundle key written by newInstance and read back in handleArguments.
     */
    public static final String ARG_STATE_TYPE = "stateType";
    private int messageState;
    /**
     * MessageFragment calls this with 0 for unread and 1 for read messages; the value is kept in
     * the arguments, so a recreated fragment still has it.
     */
    public static MessageListFragment newInstance(int messageState){
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_STATE_TYPE,messageState);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // Without arguments, messageState stays 0.
            messageState = arguments.getInt(ARG_STATE_TYPE);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected BaseAdapter<Message> getAdapter() {
        return new MessageListAdapter();
    }

    @Override
    protected void loadData() {
        //加载数据
        Common.GUIDERAPI.getMessageList(messageState,lastId,Common.PAGE_SIZE,refreshType).compose(RxSchedulers.compose(bindToLifecycle()))
                .doOnSubscribe(disposable -> onStartRequest(lastId))//准备请求
                .subscribe(new BaseObserver<MessageListData>() {
                    @Override
                    public void onHandleSuccess(MessageListData messageListData) {

                        List<Message> messageList = messageListData.getMessageList();
                        // Only a PAGE_DOWN load can end paging: a null list or one with fewer than
                        // PAGE_SIZE messages sets haveNextPage to false, while a full page or any
                        // other refresh type keeps it true.
                        boolean haveNextPage = true;
                        if (refreshType == Common.RefreshType.PAGE_DOWN) {
                            if (messageList != null && messageList.size() == Common.PAGE_SIZE) {
                                haveNextPage = true;
                            } else {
                                haveNextPage = false;
                            }
                        }
                        onFinishRequest(messageList, lastId, haveNextPage, refreshType);

                    }

                    // Error codes go straight to onResponseError without BaseObserver's own
                    // onHandleError.
                    @Override
                    public void onHandleError(int code, String msg) {
                        onResponseError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onResponseError();
                    }
                });
    }

    @Override
    protected void onItemClick(int actionId, Message message) {
        // Only CLICK_TYPE_MESSAGE_CLICKED opens a message; other action ids fall through to an
        // empty default.
        switch (actionId){
            case Common.ClickType.CLICK_TYPE_MESSAGE_CLICKED:
                showMessage(message);
                break;
            default:
        }
    }

    private void showMessage(Message message) {

        Bundle bundle = new Bundle();
        // The whole Message is passed as a Serializable under ARG_MESSAGE for
        // MessageDetailActivity to read.
        bundle.putSerializable(MessageDetailActivity.ARG_MESSAGE,message);
        IntentUtil.getIntents().Intent(getContext(), MessageDetailActivity.class,bundle);
    }

}
