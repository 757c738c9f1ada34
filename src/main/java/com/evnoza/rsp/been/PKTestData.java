/*
 * One PK paper: its id and its list of questions, both read-only.
 */
package com.evnoza.rsp.been;

import java.io.Serializable;
import java.util.List;

/**
 * PK试卷
 */
public class PKTestData implements Serializable {
	private String PKId;
	/**
	 * The elements are vw_PKSubject, so each carries AutoTestSubject's fields plus PSId and stays
	 * serializable through that base class.
	 */
	private List<vw_PKSubject> PKSubjects;

	public String getPKId() {
		return PKId;
	}

	public List<vw_PKSubject> getPKSubjects() {
		return PKSubjects;
	}

	/**
	 * PK试题：字段同 AutoTestSubject，题号为 PSId
	 */
	public static class vw_PKSubject extends AutoTestSubject {
		private String PSId;

		public String getPSId() {
			return PSId;
		}
	}
}
