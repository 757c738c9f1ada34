/*
 * Result holder that a request fills with whichever parsed part matches its type. Each field is a
 * plain reference that is set and read through a matching accessor. Every object or list field
 * stays null, and status stays 0, until its setter runs, so a reader must check the one it needs.
 */
package com.evnoza.req;

import com.evnoza.rsp.been.AutoTestSubject;
import com.evnoza.rsp.been.ErrData;
import com.evnoza.rsp.been.GameApplyPrize;
import com.evnoza.rsp.been.PKTestData;
import com.evnoza.rsp.been.PkRule;
import com.evnoza.rsp.been.RspAppConfigue;
import com.evnoza.rsp.been.RspContactsData;
import com.evnoza.rsp.been.RspCourseList;
import com.evnoza.rsp.been.RspGameData;
import com.evnoza.rsp.been.RspLoginReward;
import com.evnoza.rsp.been.RspMatchResult;
import com.evnoza.rsp.been.RspPkData;
import com.evnoza.rsp.been.RspPrizeData;
import com.evnoza.rsp.been.RspResult;
import com.evnoza.rsp.been.RspScoreData;
import com.evnoza.rsp.been.RspSubjectData;
import com.evnoza.rsp.been.RspUserBigRecruit;
import com.evnoza.rsp.been.ShareData;
import com.finance.modle.CityInfo;
import com.finance.modle.CourseTypeInfo;
import com.finance.modle.ErrorInfo;
import com.finance.modle.MessageInfo;
import com.finance.modle.PersonInfo;
import com.finance.modle.SchoolInfo;
import com.finance.modle.TopicClassifyInfo;
import com.topnews.bean.ChannelItem;
import com.topnews.bean.NewsEntity;
import java.util.List;

/**
 * 请求返回的数据,由RequestWrap按请求类型填写
 */
public class RspData {
	/**
	 * None of these references is copied on set or get, so a caller that changes a returned list
	 * changes the list stored here.
	 */
	private RspAppConfigue appConfigue;
	private List<AutoTestSubject> autoTestList;
	private RspUserBigRecruit bigRecruit;
	private List<CityInfo> cityInfos;
	private RspContactsData contactsData;
	private List<RspCourseList> courseLists;
	private List<CourseTypeInfo> courseTypeList;
	private List<ChannelItem> defaultUserChannels;
	/**
	 * errData holds one ErrData and errorInfos a list of ErrorInfo; they are separate fields, and
	 * setting one leaves the other untouched.
	 */
	private ErrData errData;
	private List<ErrorInfo> errorInfos;
	private GameApplyPrize gameApplyPrize;
	/**
	 * The only list here whose elements are plain strings rather than a model type.
	 */
	private List<String> gethead;
	private RspLoginReward loginReward;
	private RspMatchResult matchResult;
	private List<MessageInfo> messageInfos;
	private List<NewsEntity> newsEntities;
	/**
	 * personInfo holds one PersonInfo and personInfos a list of them; filling the list does not
	 * set the single entry, or the reverse.
	 */
	private PersonInfo personInfo;
	private List<PersonInfo> personInfos;
	private PkRule pkRule;
	private PKTestData pkTestData;
	/**
	 * result holds an RspResult object, while rspResult below is a bare string; the similar names
	 * refer to different fields with different accessors.
	 */
	private RspResult result;
	/**
	 * CurrentSituationActivity reads this and iterates its Data list with no null check, so a
	 * reply for that screen needs both this object and its list set.
	 */
	private RspGameData rspGameData;
	private RspPkData rspPkData;
	private List<RspPrizeData> rspPrizeDatas;
	/**
	 * Has a getter but no setter, so nothing in this class assigns it, and getRspRegChkNum returns
	 * null unless the field is filled some other way.
	 */
	private String rspRegChkNum;
	private String rspResult;
	private RspScoreData rspScoreData;
	private RspSubjectData rspSubjectData;
	private List<SchoolInfo> schoolInfos;
	private ShareData shareData;
	/**
	 * The only primitive field; it defaults to 0, so a status of 0 cannot be told apart from one
	 * that was never set.
	 */
	private int status;
	private List<TopicClassifyInfo> topicClassifyInfosList;

	/**
	 * Each accessor below maps one-to-one to a field above and only reads or replaces the
	 * reference; none validates or converts.
	 */
	public RspAppConfigue getAppConfigue() {
		return appConfigue;
	}

	public void setAppConfigue(RspAppConfigue appConfigue) {
		this.appConfigue = appConfigue;
	}

	public List<AutoTestSubject> getAutoTestList() {
		return autoTestList;
	}

	public void setAutoTestList(List<AutoTestSubject> autoTestList) {
		this.autoTestList = autoTestList;
	}

	public RspUserBigRecruit getBigRecruit() {
		return bigRecruit;
	}

	public void setBigRecruit(RspUserBigRecruit bigRecruit) {
		this.bigRecruit = bigRecruit;
	}

	public List<CityInfo> getCityInfos() {
		return cityInfos;
	}

	public void setCityInfos(List<CityInfo> cityInfos) {
		this.cityInfos = cityInfos;
	}

	public RspContactsData getContactsData() {
		return contactsData;
	}

	public void setContactsData(RspContactsData contactsData) {
		this.contactsData = contactsData;
	}

	public List<RspCourseList> getCourseLists() {
		return courseLists;
	}

	public void setCourseLists(List<RspCourseList> courseLists) {
		this.courseLists = courseLists;
	}

	public List<CourseTypeInfo> getCourseTypeList() {
		return courseTypeList;
	}

	public void setCourseTypeList(List<CourseTypeInfo> courseTypeList) {
		this.courseTypeList = courseTypeList;
	}

	public List<ChannelItem> getDefaultUserChannels() {
		return defaultUserChannels;
	}

	public void setDefaultUserChannels(List<ChannelItem> defaultUserChannels) {
		this.defaultUserChannels = defaultUserChannels;
	}

	public ErrData getErrData() {
		return errData;
	}

	public void setErrData(ErrData errData) {
		this.errData = errData;
	}

	public List<ErrorInfo> getErrorInfos() {
		return errorInfos;
	}

	public void setErrorInfos(List<ErrorInfo> errorInfos) {
		this.errorInfos = errorInfos;
	}

	public GameApplyPrize getGameApplyPrize() {
		return gameApplyPrize;
	}

	public void setGameApplyPrize(GameApplyPrize gameApplyPrize) {
		this.gameApplyPrize = gameApplyPrize;
	}

	public List<String> getGethead() {
		return gethead;
	}

	public void setGethead(List<String> gethead) {
		this.gethead = gethead;
	}

	public RspLoginReward getLoginReward() {
		return loginReward;
	}

	public void setLoginReward(RspLoginReward loginReward) {
		this.loginReward = loginReward;
	}

	public RspMatchResult getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(RspMatchResult matchResult) {
		this.matchResult = matchResult;
	}

	public List<MessageInfo> getMessageInfos() {
		return messageInfos;
	}

	public void setMessageInfos(List<MessageInfo> messageInfos) {
		this.messageInfos = messageInfos;
	}

	public List<NewsEntity> getNewsEntities() {
		return newsEntities;
	}

	public void setNewsEntities(List<NewsEntity> newsEntities) {
		this.newsEntities = newsEntities;
	}

	public PersonInfo getPersonInfo() {
		return personInfo;
	}

	public void setPersonInfo(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	public List<PersonInfo> getPersonInfos() {
		return personInfos;
	}

	public void setPersonInfos(List<PersonInfo> personInfos) {
		this.personInfos = personInfos;
	}

	public PkRule getPkRule() {
		return pkRule;
	}

	public void setPkRule(PkRule pkRule) {
		this.pkRule = pkRule;
	}

	public PKTestData getPkTestData() {
		return pkTestData;
	}

	public void setPkTestData(PKTestData pkTestData) {
		this.pkTestData = pkTestData;
	}

	public RspResult getResult() {
		return result;
	}

	public void setResult(RspResult result) {
		this.result = result;
	}

	public RspGameData getRspGameData() {
		return rspGameData;
	}

	public void setRspGameData(RspGameData rspGameData) {
		this.rspGameData = rspGameData;
	}

	public RspPkData getRspPkData() {
		return rspPkData;
	}

	public void setRspPkData(RspPkData rspPkData) {
		this.rspPkData = rspPkData;
	}

	public List<RspPrizeData> getRspPrizeDatas() {
		return rspPrizeDatas;
	}

	public void setRspPrizeDatas(List<RspPrizeData> rspPrizeDatas) {
		this.rspPrizeDatas = rspPrizeDatas;
	}

	public String getRspRegChkNum() {
		return rspRegChkNum;
	}

	public String getRspResult() {
		return rspResult;
	}

	public void setRspResult(String rspResult) {
		this.rspResult = rspResult;
	}

	public RspScoreData getRspScoreData() {
		return rspScoreData;
	}

	public void setRspScoreData(RspScoreData rspScoreData) {
		this.rspScoreData = rspScoreData;
	}

	public RspSubjectData getRspSubjectData() {
		return rspSubjectData;
	}

	public void setRspSubjectData(RspSubjectData rspSubjectData) {
		this.rspSubjectData = rspSubjectData;
	}

	public List<SchoolInfo> getSchoolInfos() {
		return schoolInfos;
	}

	public void setSchoolInfos(List<SchoolInfo> schoolInfos) {
		this.schoolInfos = schoolInfos;
	}

	public ShareData getShareData() {
		return shareData;
	}

	public void setShareData(ShareData shareData) {
		this.shareData = shareData;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<TopicClassifyInfo> getTopicClassifyInfosList() {
		return topicClassifyInfosList;
	}

	public void setTopicClassifyInfosList(List<TopicClassifyInfo> topicClassifyInfosList) {
		this.topicClassifyInfosList = topicClassifyInfosList;
	}
}
