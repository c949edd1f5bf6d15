package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the message_list array of a response. The getter returns null when the key is absent.
 */
public class MessageListData {
    @SerializedName("message_list")
    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }
}
