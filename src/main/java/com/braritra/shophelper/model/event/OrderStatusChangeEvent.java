package com.braritra.shophelper.model.event;

/**
 * 类描述：订单状态变化事件
 */
public class OrderStatusChangeEvent {
}
