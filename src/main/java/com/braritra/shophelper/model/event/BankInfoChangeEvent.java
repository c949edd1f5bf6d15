package com.braritra.shophelper.model.event;

/**
 * 类描述：银行信息修改事件
 */
public class BankInfoChangeEvent {
}
