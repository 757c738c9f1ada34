/*
 * Paged PK result: the PkInfo entries in Data, with TotalCount alongside.
 */
package com.evnoza.rsp.been;

import com.finance.modle.PkInfo;

import java.util.List;

public class RspPkData {

	/**
	 * As a primitive int, it reads 0 when never set, which looks the same as an empty result.
	 */
	private int TotalCount;

	private List<PkInfo> Data;

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public List<PkInfo> getData() {
		return Data;
	}

	public void setData(List<PkInfo> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "RspPkData [TotalCount=" + TotalCount + ", Data=" + Data + "]";
	}

}
