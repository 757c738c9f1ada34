/*
 * Profile-update parameters, all strings, each with a getter and a setter. Several accessors are
 * named differently from the field they touch, which matters when the object is turned into JSON
 * by field name.
 */
package com.evnoza.req.param;

/**
 * 修改个人资料请求
 */
public class UpdateUserInfoReq {
	private String UserID;
	private String CourseType;
	private String EnrollDate;
	private String SchoolId;
	private String Sex;
	private String NickName;
	private String QQ;
	private String PhoneNumber;

	public String getUserId() {
		return UserID;
	}

	public void setUserId(String userId) {
		UserID = userId;
	}

	public String getCourseType() {
		return CourseType;
	}

	public void setCourseType(String courseType) {
		CourseType = courseType;
	}

	public String getEnrollDate() {
		return EnrollDate;
	}

	public void setEnrollDate(String enrollDate) {
		EnrollDate = enrollDate;
	}

	public String getSchoolId() {
		return SchoolId;
	}

	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	/**
	 * getUserName and setUserName read and write NickName, so any field-based key stays NickName.
	 */
	public String getUserName() {
		return NickName;
	}

	public void setUserName(String userName) {
		NickName = userName;
	}

	public String getQq() {
		return QQ;
	}

	public void setQq(String qq) {
		QQ = qq;
	}

	/**
	 * getPhone and setPhone map to PhoneNumber, just as getQq and setQq map to QQ.
	 */
	public String getPhone() {
		return PhoneNumber;
	}

	public void setPhone(String phone) {
		PhoneNumber = phone;
	}
}
