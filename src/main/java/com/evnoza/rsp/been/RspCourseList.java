/*
 * Response bean for the course list: the CourseCatList entries, an icon address and a super
 * category name. toString prints SuperCatName first, unlike the field order.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 课程列表
 */
public class RspCourseList {
	// 课程列表List
	private List<CourseCatList> CourseCats;
	// 图片地址
	private String ICOUrl;

	//云平台-初中 仅仅包含 数理化
	private String SuperCatName; 
	
	public String getSuperCatName() {
		return SuperCatName;
	}

	public void setSuperCatName(String superCatName) {
		SuperCatName = superCatName;
	}

	/**
	 * The list is handed out and taken in by reference, with no copy and no null check.
	 */
	public List<CourseCatList> getCourseCats() {
		return CourseCats;
	}

	public void setCourseCats(List<CourseCatList> courseCats) {
		CourseCats = courseCats;
	}

	public String getICOUrl() {
		return ICOUrl;
	}

	public void setICOUrl(String iCOUrl) {
		ICOUrl = iCOUrl;
	}

	@Override
	public String toString() {
		return "RspCourseList [SuperCatName=" + SuperCatName + ", ICOUrl="
				+ ICOUrl + ", CourseCats=" + CourseCats + "]";
	}

}
