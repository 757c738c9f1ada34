package com.finance.modle;

/**
 * 练习题内容
 */
public class PracticeSubjectContent {
}
