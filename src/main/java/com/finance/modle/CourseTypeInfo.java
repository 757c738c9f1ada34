/*
 * Serializable course record holding an id, a name and two display resources as Strings;
 * DisplayImg can be set but not read through this class.
 */
package com.finance.modle;

import java.io.Serializable;

/**
 * 科目
 */
public class CourseTypeInfo implements Serializable {
	private String Cid;
	private String CourseName;
	private String DisplayICON;
	private String DisplayImg;

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public String getCourseName() {
		return CourseName;
	}

	public void setCourseName(String courseName) {
		CourseName = courseName;
	}

	/**
	 * The accessor says Icon while the field it reads is DisplayICON.
	 */
	public String getDisplayIcon() {
		return DisplayICON;
	}

	public void setDisplayIcon(String displayIcon) {
		DisplayICON = displayIcon;
	}

	public void setDisplayImg(String displayImg) {
		DisplayImg = displayImg;
	}
}
