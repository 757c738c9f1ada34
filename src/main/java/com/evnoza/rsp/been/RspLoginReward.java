package com.evnoza.rsp.been;

/**
 * 登录奖励
 */
public class RspLoginReward {
}
