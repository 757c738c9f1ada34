package com.evnoza.rsp.been;

/**
 * 错题或收藏的试题
 */
public class RspSubjectData {
}
