package com.finance.modle;

/**
 * 消息
 */
public class MessageInfo {
}
