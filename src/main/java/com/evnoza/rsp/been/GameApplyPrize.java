package com.evnoza.rsp.been;

/**
 * 申请的奖品
 */
public class GameApplyPrize {
}
