/*
 * Read-only record of a question with its id, course name, title and error count; with no setters,
 * fields keep their defaults (null, 0) unless filled from outside these methods.
 */
package com.finance.modle;

/**
 * 错题(按科目)或收藏的试题
 */
public class ErrorInfo {
	private String FID;
	private String CourseName;
	private String Title;
	private int ErrorCount;

	public String getFID() {
		return FID;
	}

	public String getCourseName() {
		return CourseName;
	}

	public String getTitle() {
		return Title;
	}

	public int getErrorCount() {
		return ErrorCount;
	}
}
