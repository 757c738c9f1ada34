/*
 * Bundles a PK id, the user id and the list of PKAns into one submission; only setters exist.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * PK提交的答案
 */
public class PKAnsData {
	private String PKId;
	private String UserId;
	private List<PKAns> PKAns;

	public void setPKId(String pKId) {
		PKId = pKId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setPKAns(List<PKAns> pKAns) {
		PKAns = pKAns;
	}
}
