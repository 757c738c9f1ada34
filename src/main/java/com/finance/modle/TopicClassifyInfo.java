/*
 * Serializable topic category holding a category id and name, a logo file name and cid, all
 * Strings with getters and setters.
 */
package com.finance.modle;

import java.io.Serializable;

/**
 * 专题分类
 */
public class TopicClassifyInfo implements Serializable {
	/**
	 * Lowercase unlike its siblings, so its setter needs this. to tell the field from the
	 * parameter.
	 */
	private String cid;
	private String CatName;
	private String CatId;
	private String LogoFileName;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCatName() {
		return CatName;
	}

	public void setCatName(String catName) {
		CatName = catName;
	}

	public String getCatId() {
		return CatId;
	}

	public void setCatId(String catId) {
		CatId = catId;
	}

	public String getLogoFileName() {
		return LogoFileName;
	}

	public void setLogoFileName(String logoFileName) {
		LogoFileName = logoFileName;
	}
}
