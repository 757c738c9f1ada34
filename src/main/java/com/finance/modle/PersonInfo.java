/*
 * Serializable user profile holding identity, avatar and level data, location and school, online
 * and PK flags, default course settings, contact details, points and counters, plus a friend list
 * of the same type and a per-category score list. Most fields have a plain getter and setter;
 * CnName, AveUserPoints, Province, City, IsPKing, Type, LastLoginPosition and ShowOrder can only
 * be set through this class.
 */
package com.finance.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料
 */
public class PersonInfo implements Serializable {
	/**
	 * UserId and UserName are the identity pair; CnName and NickName are kept separately, and only
	 * NickName can be read back here.
	 */
	private String UserId;
	private String UserName;
	private String CnName;
	private String NickName;
	private String AveLevelName;
	private String AveTitle;
	private int AveUserPoints;
	private String PhotoFileName;
	private String Province;
	private String City;
	private String Sex;
	private String SchoolId;
	private String SchoolName;
	/**
	 * The online and PK states are held as text rather than booleans, so callers compare strings.
	 */
	private String IsOnline;
	private String IsPKing;
	private int Type;
	private String LastLoginPosition;
	/**
	 * The default course is stored as both an id and a name, set by separate setters that do not
	 * keep each other in step.
	 */
	private String DefaultCourseTypeID;
	private String DefaultCourseTypeName;
	private String PhoneNumber;
	private String QQ;
	private int ShowOrder;
	private String EnrolDate;
	private String DefaultPKCourseID;
	private String StudyPlanStep;
	private int TotalPoints;
	/**
	 * A count that is stored as a String, unlike the int points and diamond fields.
	 */
	private String MessageCount;
	private int UserDiamond;
	/**
	 * An int, the same type that GaokaoTools.getVersionCode returns for the installed app.
	 */
	private int AppVersion;
	/**
	 * Friends reuse this type, so each friend can carry its own list; serializing a profile writes
	 * the whole nested graph, and every element must be serializable too.
	 */
	private List<PersonInfo> MyFriends;
	/**
	 * The field shares its name with its element type; the accessors use the plural
	 * getUserBigRecruits and setUserBigRecruits.
	 */
	private List<UserBigRecruit> UserBigRecruit;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setCnName(String cnName) {
		CnName = cnName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getAveLevelName() {
		return AveLevelName;
	}

	public void setAveLevelName(String aveLevelName) {
		AveLevelName = aveLevelName;
	}

	public String getAveTitle() {
		return AveTitle;
	}

	public void setAveTitle(String aveTitle) {
		AveTitle = aveTitle;
	}

	public void setAveUserPoints(int aveUserPoints) {
		AveUserPoints = aveUserPoints;
	}

	public String getPhotoFileName() {
		return PhotoFileName;
	}

	public void setPhotoFileName(String photoFileName) {
		PhotoFileName = photoFileName;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	/**
	 * The accessor is spelt SchoolID while the field is SchoolId.
	 */
	public String getSchoolID() {
		return SchoolId;
	}

	public void setSchoolID(String schoolID) {
		SchoolId = schoolID;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	public String getIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(String isOnline) {
		IsOnline = isOnline;
	}

	public void setIsPking(String isPking) {
		IsPKing = isPking;
	}

	public void setType(int type) {
		Type = type;
	}

	/**
	 * The setter is spelt setLastLoinPosition, and callers must use that exact name.
	 */
	public void setLastLoinPosition(String lastLoinPosition) {
		LastLoginPosition = lastLoinPosition;
	}

	public String getDefaultCourseTypeID() {
		return DefaultCourseTypeID;
	}

	public void setDefaultCourseTypeID(String defaultCourseTypeID) {
		DefaultCourseTypeID = defaultCourseTypeID;
	}

	public String getDefaultCourseTypeName() {
		return DefaultCourseTypeName;
	}

	public void setDefaultCourseTypeName(String defaultCourseTypeName) {
		DefaultCourseTypeName = defaultCourseTypeName;
	}

	/**
	 * Getter and setter names differ: getPhone reads what setPhoneNumber writes.
	 */
	public String getPhone() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getQq() {
		return QQ;
	}

	public void setQq(String qq) {
		QQ = qq;
	}

	public void setShowOrder(int showOrder) {
		ShowOrder = showOrder;
	}

	public String getEnrolDate() {
		return EnrolDate;
	}

	public void setEnrolDate(String enrolDate) {
		EnrolDate = enrolDate;
	}

	public String getDefaultPKCourseID() {
		return DefaultPKCourseID;
	}

	public void setDefaultPKCourseID(String defaultPKCourseID) {
		DefaultPKCourseID = defaultPKCourseID;
	}

	public String getStudyPlanStep() {
		return StudyPlanStep;
	}

	public void setStudyPlanStep(String studyPlanStep) {
		StudyPlanStep = studyPlanStep;
	}

	public int getTotalPoints() {
		return TotalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		TotalPoints = totalPoints;
	}

	public String getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(String messageCount) {
		MessageCount = messageCount;
	}

	public int getUserDiamond() {
		return UserDiamond;
	}

	public void setUserDiamond(int userDiamond) {
		UserDiamond = userDiamond;
	}

	public int getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(int appVersion) {
		AppVersion = appVersion;
	}

	public List<PersonInfo> getMyFriends() {
		return MyFriends;
	}

	public void setMyFriends(List<PersonInfo> myFriends) {
		MyFriends = myFriends;
	}

	public List<UserBigRecruit> getUserBigRecruits() {
		return UserBigRecruit;
	}

	public void setUserBigRecruits(List<UserBigRecruit> userBigRecruits) {
		UserBigRecruit = userBigRecruits;
	}
}
