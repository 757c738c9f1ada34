/*
 * Serializable bean describing one game or competition with its prize list: ids, name, images,
 * time window, entry level and points, PK counts, rule text, time limit, course ids and the
 * player's join and status flags. Plain getters and setters copy each field in or out with no
 * checks.
 */
package com.evnoza.rsp.been;

import java.io.Serializable;
import java.util.List;

public class RspPrizeData implements  Serializable{
	
	//奖项的实体对象
	
	private List<PrizeData> PrizeData;
	
	private String GameId ;//": "0",  	//比赛编号
	private int GameType ;//": 1,   	//比赛类型
	private String GameName ;//": "测试",   //比赛主题
	private String GameShowImg ;//": "" , //比赛显示图片
	private String BgImg ;//": "" ,  //详细页背景图
	/**
	 * Times are kept as text in the fixed-width "yyyy-MM-dd HH:mm:ss" form. Two such strings
	 * compare correctly with compareTo, because zero-padding puts an earlier hour such as "02"
	 * before "10" character by character. Any other format needs parsing first.
	 */
	private String BeginTime ;//":"2014-09-01 02:12:52",//开始时间
	private String EndTime ;//":"2014-09-01 02:12:52",//结束时间
	private int NeedLevel ;//": 0,  //需要等级
	private int NeedPoints ;//": 0,  //需要积分
	/**
	 * PKTimes is a String while AlPKTimes is an int, so comparing the allowed and used counts
	 * requires parsing PKTimes, which fails on empty or non-numeric text.
	 */
	private String PKTimes ;//": "1",// //PK次数
	private String GameRule ;//": "", //比赛规则
	private int GameLimitSeconds ;//": 0,  //比赛时间限制
	private String CourseId ;//": "" ,  //科目分类编号
	private String SubCatId ;//": "" ,  //科目编号
	/**
	 * Named with a get prefix rather than is; JavaBeans introspection accepts both for a boolean,
	 * and the value is false until set.
	 */
	private boolean AlJoinGame ;//": false,//是否已经参加或报名 (后台获取)
	private int GameStatus ;//0=未开始> ,1=进行中，2=已结束 (后台获取)
	private int isDefault ;//":  	true(默认科目)
	/**
	 * Like the other int fields here, it is 0 when never set.
	 */
	private int AlPKTimes ;//":	   		已参与PK的次数
	
	public List<PrizeData> getPrizeData() {
		return PrizeData;
	}

	public void setPrizeData(List<PrizeData> prizeData) {
		PrizeData = prizeData;
	}

	public String getGameId() {
		return GameId;
	}

	public void setGameId(String gameId) {
		GameId = gameId;
	}

	public int getGameType() {
		return GameType;
	}

	public void setGameType(int gameType) {
		GameType = gameType;
	}

	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	public String getGameShowImg() {
		return GameShowImg;
	}

	public void setGameShowImg(String gameShowImg) {
		GameShowImg = gameShowImg;
	}

	public String getBgImg() {
		return BgImg;
	}

	public void setBgImg(String bgImg) {
		BgImg = bgImg;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public int getNeedLevel() {
		return NeedLevel;
	}

	public void setNeedLevel(int needLevel) {
		NeedLevel = needLevel;
	}

	public int getNeedPoints() {
		return NeedPoints;
	}

	public void setNeedPoints(int needPoints) {
		NeedPoints = needPoints;
	}

	public String getPKTimes() {
		return PKTimes;
	}

	public void setPKTimes(String pKTimes) {
		PKTimes = pKTimes;
	}

	public String getGameRule() {
		return GameRule;
	}

	public void setGameRule(String gameRule) {
		GameRule = gameRule;
	}

	public int getGameLimitSeconds() {
		return GameLimitSeconds;
	}

	public void setGameLimitSeconds(int gameLimitSeconds) {
		GameLimitSeconds = gameLimitSeconds;
	}

	public String getCourseId() {
		return CourseId;
	}

	public void setCourseId(String courseId) {
		CourseId = courseId;
	}

	public String getSubCatId() {
		return SubCatId;
	}

	public void setSubCatId(String subCatId) {
		SubCatId = subCatId;
	}

	public boolean getAlJoinGame() {
		return AlJoinGame;
	}

	public void setAlJoinGame(boolean alJoinGame) {
		AlJoinGame = alJoinGame;
	}

	public void setGameStatus(int gameStatus) {
		GameStatus = gameStatus;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public int getAlPKTimes() {
		return AlPKTimes;
	}

	public void setAlPKTimes(int alPKTimes) {
		AlPKTimes = alPKTimes;
	}

	public int getGameStatus() {
		return GameStatus;
	}

	/**
	 * Lists every field, with the prize list rendered through the list's own toString.
	 */
	@Override
	public String toString() {
		return "RspPrizeData [PrizeData=" + PrizeData + ", GameId=" + GameId
				+ ", GameType=" + GameType + ", GameName=" + GameName
				+ ", GameShowImg=" + GameShowImg + ", BgImg=" + BgImg
				+ ", BeginTime=" + BeginTime + ", EndTime=" + EndTime
				+ ", NeedLevel=" + NeedLevel + ", NeedPoints=" + NeedPoints
				+ ", PKTimes=" + PKTimes + ", GameRule=" + GameRule
				+ ", GameLimitSeconds=" + GameLimitSeconds + ", CourseId="
				+ CourseId + ", SubCatId=" + SubCatId + ", AlJoinGame="
				+ AlJoinGame + ", GameStatus=" + GameStatus + ", isDefault="
				+ isDefault + ", AlPKTimes=" + AlPKTimes + "]";
	}
	

}
