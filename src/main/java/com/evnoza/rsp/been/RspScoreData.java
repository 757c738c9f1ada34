/*
 * Paged score result: the PersonScoreInfo entries in Data, with TotalCount alongside, which reads
 * 0 when unset.
 */
package com.evnoza.rsp.been;

import com.finance.modle.PersonScoreInfo;

import java.util.List;

public class RspScoreData {

	private int TotalCount;

	private List<PersonScoreInfo> Data;

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public List<PersonScoreInfo> getData() {
		return Data;
	}

	public void setData(List<PersonScoreInfo> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "RspScoreData [TotalCount=" + TotalCount + ", Data=" + Data
				+ "]";
	}

}
