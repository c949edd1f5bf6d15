package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A message with type, content, time, state and an object id. Type and state are ints that read as
 * 0 when missing, and every field is exposed read-only.
 */
public class Message extends ListId implements Serializable {
    @SerializedName("message_type")
    private int messageType;
    @SerializedName("message_content")
    private String messageContent;
    @SerializedName("message_time")
    private String messageTime;
    @SerializedName("state")
    private int state;
    @SerializedName("object_id")
    private String objectId;

    public int getMessageType() {
        return messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public int getState() {
        return state;
    }

    public String getObjectId() {
        return objectId;
    }
}
