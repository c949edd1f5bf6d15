package com.braritra.shophelper.model.event;

/**
 * 类描述：用户信息修改事件
 */
public class UserInfoChangeEvent {
}
