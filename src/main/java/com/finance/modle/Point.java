package com.finance.modle;

/**
 * 触点
 */
public class Point {
}
