/*
 * Fills one message row from a Message: bind chooses a category icon and label from the message
 * type, sets the summary and time text, and picks text colours by read state. The view fields are
 * injected by MessageViewHolder_ViewBinding, which also routes taps on the row to onViewClick. The
 * tap is not handled here but passed up through notifyItemAction as the message-clicked click
 * type.
 */
package com.braritra.shophelper.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseViewHolder;
import com.braritra.shophelper.model.bean.Message;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.ContentView;
import com.braritra.shophelper.utils.ResourcesFetcher;

@ContentView(R.layout.item_message)
public class MessageViewHolder extends BaseViewHolder<Message> {

    @BindView(R.id.list_item)
    LinearLayout listItem;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.message_category)
    TextView messageCategory;

    @BindView(R.id.message_summary)
    TextView messageSummary;

    @BindView(R.id.message_time)
    TextView messageTime;

    public MessageViewHolder(View view) {
        super(view);
    }

    @OnClick(R.id.list_item)
    public void onViewClick(View view) {
        // The clicked View is ignored; only the click type is sent on.
        notifyItemAction(Common.ClickType.CLICK_TYPE_MESSAGE_CLICKED);
    }

    /**
     * Calls getters on message without a null check, so a null message throws.
     */
    public void bind(Message message) {
        Drawable categoryIcon = null;
        // Only types 1, 2, 3 and 6 have an icon and label. Any other type leaves categoryIcon
        // null and the label empty.
        switch (message.getMessageType()){
            case Common.MessageType.APPOINT_TYPE:
                categoryIcon = ResourcesFetcher.getDrawable(R.mipmap.message_appointment);
                messageCategory.setText(R.string.text_message_appoint);
                break;
            case Common.MessageType.ORDER_TYPE:
                categoryIcon = ResourcesFetcher.getDrawable(R.mipmap.message_order);
                messageCategory.setText(R.string.text_message_order);
                break;
            case Common.MessageType.SYSTEM_TYPE:
                categoryIcon = ResourcesFetcher.getDrawable(R.mipmap.message_system);
                messageCategory.setText(R.string.text_message_system);
                break;
            case Common.MessageType.USER_CONNECT_TYPE:
                categoryIcon = ResourcesFetcher.getDrawable(R.mipmap.message_member);
                messageCategory.setText(R.string.text_message_user_connect);
                break;
            default:
                messageCategory.setText("");
                break;
        }
        // A null drawable clears whatever icon the view showed before, so types without an icon
        // show none instead of a stale one.
        imageView.setImageDrawable(categoryIcon);
        // Summary and time are shown as given, with no formatting here.
        messageSummary.setText(message.getMessageContent());
        messageTime.setText(message.getMessageTime());
        // Unread and read messages use different gray resources; both branches set all three text
        // colours so no colour from an earlier bind is left behind.
        if(message.getState() == Common.MessageState.UN_READ) {
            messageCategory.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_33));
            messageSummary.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_66));
            messageTime.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_66));
        } else {
            messageCategory.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_66));
            messageSummary.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_99));
            messageTime.setTextColor(ResourcesFetcher.getColor(R.color.colorGray_99));
        }
    }
}
