package com.braritra.shophelper.model.event;

/**
 * 类描述：关闭事件
 */
public class AppointmentCloseEvent {
}
