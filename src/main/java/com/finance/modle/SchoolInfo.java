/*
 * Read-only pair of school id and school name, with no setters.
 */
package com.finance.modle;

/**
 * 学校
 */
public class SchoolInfo {
	private String SchoolId;
	private String SchoolName;

	public String getSchoolId() {
		return SchoolId;
	}

	public String getSchoolName() {
		return SchoolName;
	}
}
