/*
 * Parameters for a paged ranking query, filtered by course type and province. Every value, page
 * numbers included, is held as a string and passes through unchecked accessors.
 */
package com.evnoza.req.param;

/**
 * 排行榜请求
 */
public class RankingReq {
	private String CourseType;
	private String UserID;
	private String PageIndex;
	private String PageSize;
	/**
	 * Same string-typed paging as GetFriendsReq; ProvinceId adds the regional filter, and null is
	 * stored as it is.
	 */
	private String ProvinceId;

	public String getCourseType() {
		return CourseType;
	}

	public void setCourseType(String courseType) {
		CourseType = courseType;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
}
