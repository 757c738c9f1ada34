/*
 * Parameters for a paged, searchable friend list: course type, page index and size, query text and
 * user id. Each is a string with a matching getter and setter and no checks.
 */
package com.evnoza.req.param;

/**
 * 好友列表请求
 */
public class GetFriendsReq {
	private String CourseType;
	/**
	 * Page values are strings, so a caller converts numbers itself, and no range is enforced here.
	 */
	private String PageIndex;
	private String PageSize;
	private String QueryKey;
	private String UserID;

	public String getCourseType() {
		return CourseType;
	}

	public void setCourseType(String courseType) {
		CourseType = courseType;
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

	public String getQueryKey() {
		return QueryKey;
	}

	public void setQueryKey(String queryKey) {
		QueryKey = queryKey;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}
}
