package com.finance.fengyun.pk.model;

import java.io.Serializable;

/**
 * PK 服务器推送的对决消息
 */
public class PKClientMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	public String MatchUserId;//对手编号
	public String MatchUserNickName;//对手昵称
	private String MatchUserPhoto;//对手头像
	private String PKId;//PK试卷编号
	private String Cid;//科目编号
	private String SubCatName;//题目分类名称
	private int PKTotalSeconds;//PK限时(秒)

	public String getMatchUserId() {
		return MatchUserId;
	}

	public String getMatchUserPhoto() {
		return MatchUserPhoto;
	}

	public String getPKId() {
		return PKId;
	}

	public String getCid() {
		return Cid;
	}

	public String getSubCatName() {
		return SubCatName;
	}

	public int getPKTotalSeconds() {
		return PKTotalSeconds;
	}
}
