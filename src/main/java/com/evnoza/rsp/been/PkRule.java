package com.evnoza.rsp.been;

/**
 * PK规则
 */
public class PkRule {
}
