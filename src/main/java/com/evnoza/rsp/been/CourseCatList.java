/*
 * Serializable bean for one course category: its name, icon address, category id and default PK
 * course id, with plain getters and setters. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing members makes older serialized forms
 * unreadable.
 */
package com.evnoza.rsp.been;

import java.io.Serializable;

/**
 * 课程类别列表
 */
public class CourseCatList implements Serializable{

	// 课程名称
	private String CatName;
	//ICOUrl
	private String CatURL;

    private String CatID;//类别id

    /**
     * Held as a String like CatID, so ids are compared as text rather than as numbers.
     */
    private String DefaultPKCourseID;


    public String getCatName() {
		return CatName;
	}

	public void setCatName(String catName) {
		CatName = catName;
	}

	public String getCatURL() {
		return CatURL;
	}

	public void setCatURL(String catURL) {
		CatURL = catURL;
	}

    public String getCatID() {
        return CatID;
    }

    public void setCatID(String catID) {
        CatID = catID;
    }

    public String getDefaultPKCourseID() {
        return DefaultPKCourseID;
    }

    public void setDefaultPKCourseID(String defaultPKCourseID) {
        DefaultPKCourseID = defaultPKCourseID;
    }

    /**
     * String concatenation prints any unset field as "null" instead of failing.
     */
    @Override
	public String toString() {
		return "CourseCatList [CatName=" + CatName + ", CatURL=" + CatURL
				+ ", CatID=" + CatID + ", DefaultPKCourseID=" + DefaultPKCourseID + "]";
	}

}
