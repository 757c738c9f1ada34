/*
 * Runs one JSON-over-HTTP exchange on a worker thread and reports the result to an Android
 * Handler. The integer request type given to the constructor drives both halves: wrapReqParam
 * casts the request object to the class that type expects and builds the JSON body, and run
 * decodes the response bytes into an RspData through the matching case. run moves through stages:
 * connectivity check, body building, sending via BasicRequest, reading, and parsing. Between
 * stages it rechecks the volatile abolish flag that abortRequest sets, and it sets over before
 * each return so callers can poll isOver. Results arrive with what = RQST_NOR; failures arrive
 * through netError with an ErrData payload; some types also cache the raw response through
 * FileService.
 */
package com.evnoza.req;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.finance.modle.CityInfo;
import com.finance.modle.CourseTypeInfo;
import com.finance.modle.ErrorInfo;
import com.finance.modle.MessageInfo;
import com.finance.modle.PersonInfo;
import com.finance.modle.SchoolInfo;
import com.finance.modle.TopicClassifyInfo;
import com.finance.modle.UserBigRecruit;
import com.finance.tools.DateTools;
import com.finance.tools.FileService;
import com.finance.tools.GaokaoTools;
import com.finance.tools.GlobalSetting;
import com.finance.tools.HNZLog;
import com.google.gson.Gson;
import com.evnoza.req.param.GetFriendsReq;
import com.evnoza.req.param.ImgReq;
import com.evnoza.req.param.LoginReq;
import com.evnoza.req.param.RankingReq;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.req.param.StartTestReq;
import com.evnoza.req.param.TopFriendReq;
import com.evnoza.req.param.UpdateUserInfoReq;
import com.evnoza.req.param.UploadImgReq;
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
import com.topnews.bean.ChannelItem;
import com.topnews.bean.NewsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestWrap implements Runnable {
	/**
	 * Log tag used only by netError when it logs a failure reason.
	 */
	private final String TAG = "Server";
	/**
	 * Cancellation flag written by abortRequest, usually from the UI thread, and read by the
	 * worker in run and msgToUi. Because it is volatile, a cancel is seen at the next check
	 * without extra locking.
	 */
	private volatile boolean abolish = false;
	/**
	 * Filled by wrapReqParam for type 1 with the user id that was sent.
	 */
	private String userId;
	/**
	 * Message.what codes for the handler. Only RQST_NET_NO_AVAI, RQST_NET_ERR and RQST_NOR are
	 * assigned in this class.
	 */
	public static final int RQST_PROG_ERR = 1;
	public static final int RQST_NET_NO_AVAI = 2;
	public static final int RQST_NET_ERR = 3;
	public static final int RQST_NOR = 4;

	/**
	 * Becomes true before run returns on any of its return paths. It stays false until run has
	 * executed, even after abortRequest.
	 */
	private boolean over = false;

	private Context ctx;
	private Handler rspUiPro;
	/**
	 * Request payload whose expected class depends on reqType, for example LoginReq for 0, a
	 * String for 1, and ReqParamsData for most others. The cast happens in wrapReqParam.
	 */
	private Object rqObject;
	private String reqUrl;
	/**
	 * Selects both the JSON body layout in wrapReqParam and the decoding branch in run, so both
	 * switches must agree on each value.
	 */
	private int reqType;
	/**
	 * Created in run only after the network check passes. It stays null if abortRequest is called
	 * before that point.
	 */
	private BasicRequest req;
	private RspData rspObj;
	/**
	 * Error code that netError copies into ErrData and uses as Message.what. It keeps its default
	 * of 0 unless a failure branch in run assigns it.
	 */
	private int rspType;
	/**
	 * Set by wrapReqParam for type 5 and reused in run to name that type's cache file.
	 */
	private String cid;
	/**
	 * Set by wrapReqParam for type 40001 and reused in run to name the news list cache file.
	 */
	private String catID;
	/**
	 * Set by wrapReqParam for type 33 from the request string.
	 */
	private String courseType;
	private String pendingData;
	private int reqMode;
	private FileService service;// 文件操作

	/**
	 * Lets a caller poll for completion. This flag is the only completion signal when a cancelled
	 * run sends no message.
	 */
	public boolean isOver() {

		return over;
	}

	/**
	 * A null context or handler only prints a stack trace and construction carries on. Later,
	 * isAviableNet calls ctx directly, and msgToUi drops every message when the handler is null.
	 */
	public RequestWrap(Context context, Handler uiProcessor, Object rqObj, String reqUrlIn, int typeIn) {
		if (context == null || uiProcessor == null) {
			try {
				throw new Exception("init failed ,context or handler is null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// UI信息输送管道
		ctx = context;
		// Every success and error message from this request goes to this handler through msgToUi.
		rspUiPro = uiProcessor;
		// 远程服务器请求数据
		rqObject = rqObj;
		// 远程服务器请求地址
		reqUrl = reqUrlIn;
		// 请求类型对应rsp类型
		reqType = typeIn;
		// 初始化
		service = new FileService(ctx);

	}

	/**
	 * Runs the whole exchange on the calling thread and must not run on the UI thread because it
	 * blocks on the network. It runs these stages in order: network check, body building, connect,
	 * read, parse, deliver. The cancel flag is rechecked between stages, and a cancelled run
	 * returns with no message.
	 */
	@Override
	public void run() {
		// Checked first so a request cancelled before its thread started does no work at all.
		if (abolish) {
			over = true;
			return;
		}

		// 连接状态
		if (!isAviableNet()) {
			// The code is assigned before netError because netError reads rspType. The handler
			// therefore gets what = RQST_NET_NO_AVAI (2).
			over = true;
			rspType = RQST_NET_NO_AVAI;
			netError("no aviable net for app");
			return;
		}
		if (abolish) {
			over = true;
			return;
		}

		// 设置相关的值
		req = new BasicRequest();
		// wrapReqParam casts rqObject to the class this type expects. A mismatched class throws
		// ClassCastException, which this catch reports as RQST_NET_ERR. When rqObject is null,
		// wrapReqParam returns null and that null is passed on as the body.
		try {
			req.setRqParams(reqUrl, wrapReqParam(), reqType);
		} catch (Exception e) {
			// 请求参数错误
			over = true;
			rspType = RQST_NET_ERR;
			netError("set request params errorr");
			return;
		}
		// 请求连接
		if (abolish) {
			over = true;
			return;
		}
		// connecteTarget blocks until the server answers or fails. A return of 8 means success,
		// and any other value is treated as a failure code.
		int tempRsType = req.connecteTarget();
		if (8 == tempRsType) {
			// 请求成功
		} else {
			// 请求服务器异常
			over = true;
			// BasicRequest's own codes become Message.what directly. They share the integer range
			// with this class's constants, for example 4 equals RQST_NOR. A handler tells a
			// failure apart by the ErrData inside the RspData.
			rspType = tempRsType;
			// Codes 1 to 7 each get a log reason and an error message. Any other value that is not
			// 8 takes the default branch: over is set and run returns without sending the handler
			// anything.
			switch (rspType) {

			case 1:
				netError("connecte addr is null");
				break;
			case 2:
				netError("connecte addr is error address");
				break;
			case 3:
				netError("request body is errorr");

				break;
			case 4:
				netError("exception occuss during requesting,maybe request address is error");
				break;
			case 5:
				netError("responce code is not 200");
				break;
			case 6:
				netError("exception occuss during reading response content");
				break;
			case 7:
				netError("exception occuss during parse response body");
				break;
			default:
				break;

			}
			return;
		}

		// 获取返回的数据
		if (abolish) {
			over = true;
			return;
		}
		// Reads the body bytes kept by BasicRequest after a successful connect.
		byte[] reqRsStr = req.getRspContent();
		// 异常
		if (reqRsStr == null) {
			// rspType is not reassigned on this path, so the error message carries its current
			// value, 0 on a fresh instance, as both what and ErrData type.
			over = true;
			netError("no content return");
			return;
		}
		// Decodes and logs the whole response as UTF-8 for debugging. A decoding failure is only
		// printed and does not stop the request.
		try {
			String s = new String(reqRsStr, "UTF-8");
			HNZLog.i("RESPONSE CONTENT", s);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 解析数据
		if (abolish) {
			over = true;
			return;
		}
		// A new RspData is filled only through the setter that matches reqType. Its other fields
		// are left as RspData initialises them.
		rspObj = new RspData();
		JSONObject userObj;
		Gson gson = new Gson();
		String rspText;
		// Every case below reads required keys with getString, getInt or getJSONArray. One missing
		// key in any record throws JSONException, the catch at the end turns the whole response
		// into a single error message, and nothing partial is delivered.
		try {
			// A type with no case here, such as 10, 19, 21, 22, 669, 802 or 10007, which
			// wrapReqParam does build bodies for, leaves rspObj empty. That empty RspData is still
			// sent with RQST_NOR.
			switch (reqType) {
			// The whole body maps onto RspAppConfigue through Gson. wrapReqParam has no case for
			// type 2, so the request carries only the common fields.
			case 2:// 获取app配置文件
				RspAppConfigue appConfigue = gson.fromJson(new String(reqRsStr, "UTF-8"), RspAppConfigue.class);
				rspObj.setAppConfigue(appConfigue);
				break;
			// A response containing a STATUS key is treated as a refusal, and setPersonInfo is not
			// called. Otherwise every listed key must be present, and integer fields such as
			// AveUserPoints and Type are read with getInt.
			case 0:// 登录
				userObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (!userObj.has("STATUS")) {
					PersonInfo info = new PersonInfo();
					info.setUserId(userObj.getString("UserId"));
					info.setUserName(userObj.getString("UserName"));
					info.setCnName(userObj.getString("CnName"));
					info.setNickName(userObj.getString("NickName"));
					info.setAveLevelName(userObj.getString("AveLevelName"));
					info.setAveTitle(userObj.getString("AveTitle"));
					info.setAveUserPoints(userObj.getInt("AveUserPoints"));
					info.setPhotoFileName(userObj.getString("PhotoFileName"));
					info.setProvince(userObj.getString("Province"));
					info.setCity(userObj.getString("City"));
					info.setSex(userObj.getString("Sex"));
					info.setSchoolID(userObj.getString("SchoolId"));
					info.setSchoolName(userObj.getString("SchoolName"));
					info.setIsOnline(userObj.getString("IsOnline"));
					info.setIsPking(userObj.getString("IsPKing"));
					info.setType(userObj.getInt("Type"));
					info.setLastLoinPosition(userObj.getString("LastLoginPosition"));
					info.setDefaultCourseTypeID(userObj.getString("DefaultCourseTypeID"));
					info.setDefaultCourseTypeName(userObj.getString("DefaultCourseTypeName"));
					info.setPhoneNumber(userObj.getString("PhoneNumber"));
					info.setQq(userObj.getString("QQ"));
					info.setShowOrder(userObj.getInt("ShowOrder"));
					info.setEnrolDate(userObj.getString("EnrolDate"));
					info.setDefaultPKCourseID(userObj.getString("DefaultPKCourseID"));

					rspObj.setPersonInfo(info);
				}

				break;
			// Builds the same profile as login plus extra counters. MyFriends entries are read
			// with only six keys each, and each UserBigRecruit element is converted to text and
			// mapped through Gson. Both arrays must exist, even if empty.
			case 1:// 获取用户信息、好友列表及大方向
				JSONObject personObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (!personObj.has("STATUS")) {
					PersonInfo personInfo = new PersonInfo();
					personInfo.setUserId(personObj.getString("UserId"));
					personInfo.setUserName(personObj.getString("UserName"));
					personInfo.setCnName(personObj.getString("CnName"));
					personInfo.setNickName(personObj.getString("NickName"));
					personInfo.setAveLevelName(personObj.getString("AveLevelName"));
					personInfo.setAveTitle(personObj.getString("AveTitle"));
					personInfo.setAveUserPoints(personObj.getInt("AveUserPoints"));
					personInfo.setPhotoFileName(personObj.getString("PhotoFileName"));
					personInfo.setProvince(personObj.getString("Province"));
					personInfo.setCity(personObj.getString("City"));
					personInfo.setSex(personObj.getString("Sex"));
					personInfo.setSchoolID(personObj.getString("SchoolId"));
					personInfo.setSchoolName(personObj.getString("SchoolName"));
					personInfo.setIsOnline(personObj.getString("IsOnline"));
					personInfo.setIsPking(personObj.getString("IsPKing"));
					personInfo.setType(personObj.getInt("Type"));
					personInfo.setLastLoinPosition(personObj.getString("LastLoginPosition"));
					personInfo.setDefaultCourseTypeID(personObj.getString("DefaultCourseTypeID"));
					personInfo.setDefaultCourseTypeName(personObj.getString("DefaultCourseTypeName"));
					personInfo.setPhoneNumber(personObj.getString("PhoneNumber"));
					personInfo.setQq(personObj.getString("QQ"));
					personInfo.setShowOrder(personObj.getInt("ShowOrder"));
					personInfo.setEnrolDate(personObj.getString("EnrolDate"));
					personInfo.setDefaultPKCourseID(personObj.getString("DefaultPKCourseID"));
					personInfo.setStudyPlanStep(personObj.getString("StudyPlanStep"));
					personInfo.setTotalPoints(personObj.getInt("TotalPoints"));
					personInfo.setMessageCount(personObj.getString("MessageCount"));
					personInfo.setUserDiamond(personObj.getInt("UserDiamond"));
					personInfo.setAppVersion(personObj.getInt("AppVersion"));
					List<PersonInfo> myfriends = new ArrayList<PersonInfo>();
					JSONArray friendsArray = personObj.getJSONArray("MyFriends");
					for (int i = 0; i < friendsArray.length(); i++) {
						JSONObject friendObj = friendsArray.getJSONObject(i);
						PersonInfo friendInfo = new PersonInfo();
						friendInfo.setUserId(friendObj.getString("UserId"));
						friendInfo.setUserName(friendObj.getString("UserName"));
						friendInfo.setNickName(friendObj.getString("NickName"));
						friendInfo.setPhotoFileName(friendObj.getString("PhotoFileName"));
						friendInfo.setSex(friendObj.getString("Sex"));
						friendInfo.setIsOnline(friendObj.getString("IsOnline"));
						myfriends.add(friendInfo);
					}
					personInfo.setMyFriends(myfriends);
					List<UserBigRecruit> userBigRecruits = new ArrayList<UserBigRecruit>();
					JSONArray bigRecruitArray = personObj.getJSONArray("UserBigRecruit");
					for (int i = 0; i < bigRecruitArray.length(); i++) {
						UserBigRecruit userBigRecruit = gson.fromJson(bigRecruitArray.getJSONObject(i).toString(), UserBigRecruit.class);
						userBigRecruits.add(userBigRecruit);
					}
					personInfo.setUserBigRecruits(userBigRecruits);
					rspObj.setPersonInfo(personInfo);
				}

				break;
			// There is no STATUS check here, so the friend list is read from the Data array of the
			// wrapping object. An empty Data array yields an empty list.
			case 13: // 获取我的好友的接口
				JSONObject friendsJsonObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray friendsArr = friendsJsonObj.getJSONArray("Data");
				List<PersonInfo> friendsInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < friendsArr.length(); i++) {
					JSONObject friendsObj = friendsArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));
					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));

					friendsInfos.add(userInfo);
				}

				rspObj.setPersonInfos(friendsInfos);
				break;
			// The body is a top-level JSON array, not an object. Each element needs cid, CatName,
			// CatId and LogoFileName.
			case 5:
				JSONArray topicArray = new JSONArray(new String(reqRsStr, "UTF-8"));
				if (topicArray != null) {
					List<TopicClassifyInfo> courseList = new ArrayList<TopicClassifyInfo>();
					for (int i = 0; i < topicArray.length(); i++) {
						TopicClassifyInfo topicInfo = new TopicClassifyInfo();
						JSONObject courseObj = topicArray.getJSONObject(i);
						topicInfo.setCid(courseObj.getString("cid"));
						topicInfo.setCatName(courseObj.getString("CatName"));
						topicInfo.setCatId(courseObj.getString("CatId"));
						topicInfo.setLogoFileName(courseObj.getString("LogoFileName"));
						courseList.add(topicInfo);
					}
					// 保存后一次科目分类到本地
					try {
						// The cache file name uses the cid recorded by wrapReqParam, so CID "12"
						// writes "12_topicclassify.txt". A save failure is only printed and the
						// parsed list is still delivered.
						service.save1(cid + "_topicclassify.txt", topicArray.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					rspObj.setTopicClassifyInfosList(courseList);
				}

				break;
			// Besides the AddressUsers array, the object must also hold DownUrlAndriod and
			// DownTip. A missing one fails the whole parse even after all users have been read.
			case 6:// 添加通讯录
				JSONObject contactsJsonObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray contactsArr = contactsJsonObj.getJSONArray("AddressUsers");
				RspContactsData contactsData = new RspContactsData();
				List<PersonInfo> contactsInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < contactsArr.length(); i++) {
					JSONObject friendsObj = contactsArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));

					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));

					contactsInfos.add(userInfo);
				}
				contactsData.setContactsInfos(contactsInfos);
				String downUrlAndriod = contactsJsonObj.getString("DownUrlAndriod");
				String downTip = contactsJsonObj.getString("DownTip");
				contactsData.setDownTip(downTip);
				contactsData.setDownUrlAndriod(downUrlAndriod);
				rspObj.setContactsData(contactsData);
				break;
			// Reads the same per-user key set as the friend list, from the Data array of the
			// wrapping object.
			case 7:// 校友
				JSONObject alumnusObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray alumnusArr = alumnusObj.getJSONArray("Data");
				List<PersonInfo> alumnusInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < alumnusArr.length(); i++) {
					JSONObject friendsObj = alumnusArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));
					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));
					alumnusInfos.add(userInfo);
				}

				rspObj.setPersonInfos(alumnusInfos);
				break;
			// Each AutoTestSubjects element is converted to text and mapped through Gson, so keys
			// absent from AutoTestSubject are ignored.
			case 8:// 自测
				JSONObject autoObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray autoArray = autoObj.getJSONArray("AutoTestSubjects");
				List<AutoTestSubject> autoList = new ArrayList<AutoTestSubject>();
				for (int i = 0; i < autoArray.length(); i++) {
					AutoTestSubject autoTest = gson.fromJson(autoArray.getJSONObject(i).toString(), AutoTestSubject.class);
					autoList.add(autoTest);
				}
				rspObj.setAutoTestList(autoList);
				break;

			// The whole body is mapped to PKTestData through Gson in one step.
			case 11:// 获取pk试题
				PKTestData pkTestData = gson.fromJson(new String(reqRsStr, "UTF-8"), PKTestData.class);
				rspObj.setPkTestData(pkTestData);
				break;
			// STATUS is optional. When it is absent, setStatus is not called and the handler sees
			// whatever default status RspData holds.
			case 12:// 提交答案
				JSONObject answerObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (answerObj.has("STATUS")) {
					int status = answerObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			case 14:// 好友删除
				JSONObject frienddeteteObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (frienddeteteObj.has("STATUS")) {
					int status = frienddeteteObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// Same STATUS-only handling as deleting or adding a friend. The body was built from
			// TopFriendReq.
			case 15:
				JSONObject friendTopObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (friendTopObj.has("STATUS")) {
					int status = friendTopObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			case 16:// 添加好友
				JSONObject addObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (addObj.has("STATUS")) {
					int status = addObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			case 17:// Pk规则
				PkRule pkRule = gson.fromJson(new String(reqRsStr, "UTF-8"), PkRule.class);
				rspObj.setPkRule(pkRule);
				break;
			// Unlike login, a STATUS key here explicitly stores a null PersonInfo, so the handler
			// gets a null person rather than an unset one.
			case 18: // 获取用户基本信息
				JSONObject pBasicObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (!pBasicObj.has("STATUS")) {
					PersonInfo info = new PersonInfo();
					info.setUserId(pBasicObj.getString("UserId"));
					info.setUserName(pBasicObj.getString("UserName"));
					info.setCnName(pBasicObj.getString("CnName"));
					info.setNickName(pBasicObj.getString("NickName"));
					info.setAveLevelName(pBasicObj.getString("AveLevelName"));
					info.setAveTitle(pBasicObj.getString("AveTitle"));
					info.setAveUserPoints(pBasicObj.getInt("AveUserPoints"));
					info.setPhotoFileName(pBasicObj.getString("PhotoFileName"));
					info.setProvince(pBasicObj.getString("Province"));
					info.setCity(pBasicObj.getString("City"));
					info.setSex(pBasicObj.getString("Sex"));
					info.setSchoolID(pBasicObj.getString("SchoolId"));
					info.setSchoolName(pBasicObj.getString("SchoolName"));
					info.setIsOnline(pBasicObj.getString("IsOnline"));
					info.setIsPking(pBasicObj.getString("IsPKing"));
					info.setType(pBasicObj.getInt("Type"));
					info.setLastLoinPosition(pBasicObj.getString("LastLoginPosition"));
					info.setDefaultCourseTypeID(pBasicObj.getString("DefaultCourseTypeID"));
					info.setDefaultCourseTypeName(pBasicObj.getString("DefaultCourseTypeName"));
					info.setPhoneNumber(pBasicObj.getString("PhoneNumber"));
					info.setQq(pBasicObj.getString("QQ"));
					info.setShowOrder(pBasicObj.getInt("ShowOrder"));
					info.setEnrolDate(pBasicObj.getString("EnrolDate"));
					rspObj.setPersonInfo(info);
				} else {
					rspObj.setPersonInfo(null);
				}

				break;
			// The upload response carries only an optional STATUS, read the same way as the other
			// acknowledgement types.
			case 4:// 图片上传转存
				JSONObject imgObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (imgObj.has("STATUS")) {
					int status = imgObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// The request sent only CityZoneId. The answer is a bare array mapped element by
			// element to SchoolInfo.
			case 23:// 查找学校信息
				JSONArray schoolArray = new JSONArray(new String(reqRsStr, "UTF-8"));

				List<SchoolInfo> schoolInfoList = new ArrayList<SchoolInfo>();
				for (int i = 0; i < schoolArray.length(); i++) {
					SchoolInfo schoolInfo = gson.fromJson(schoolArray.getJSONObject(i).toString(), SchoolInfo.class);
					schoolInfoList.add(schoolInfo);
				}

				rspObj.setSchoolInfos(schoolInfoList);
				break;
			// Same per-user keys as the friend list, read from Data. The request was built from
			// RankingReq without ProvinceId.
			case 24:// 全国排行
				JSONObject fRankingJsonObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray fRankingArr = fRankingJsonObj.getJSONArray("Data");
				List<PersonInfo> personInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < fRankingArr.length(); i++) {
					JSONObject friendsObj = fRankingArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));
					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));
					personInfos.add(userInfo);
				}
				rspObj.setPersonInfos(personInfos);
				break;
			// Same decoding as the national ranking. The difference lies only in the request,
			// which adds ProvinceId.
			case 25:// 省内排行
				JSONObject pRankingJsonObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray pRankingArr = pRankingJsonObj.getJSONArray("Data");
				List<PersonInfo> pPersonInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < pRankingArr.length(); i++) {
					JSONObject friendsObj = pRankingArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));
					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));
					pPersonInfos.add(userInfo);
				}
				rspObj.setPersonInfos(pPersonInfos);
				break;
			case 29:// 更新科目
				JSONObject courseTypeObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (courseTypeObj.has("STATUS")) {
					int status = courseTypeObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			case 30:// 修改用户的基本信息,上传所在地，学校等
				JSONObject updateInfoObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (updateInfoObj.has("STATUS")) {
					int status = updateInfoObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// Gson maps the entire body to RspScoreData, so no key is required here.
			case 31:// 评估分析测试结果显示接口
				RspScoreData rspScoreData = gson.fromJson(new String(reqRsStr, "UTF-8"), RspScoreData.class);
				rspObj.setRspScoreData(rspScoreData);
				break;
			// Gson maps the entire body to RspPkData. The request added QueryKey to the paging
			// fields.
			case 32:
				RspPkData rspPkData = gson.fromJson(new String(reqRsStr, "UTF-8"), RspPkData.class);
				rspObj.setRspPkData(rspPkData);
				break;
			// Each element needs Cid, CourseName, DisplayICON and DisplayImg. The list is cached
			// only after every element parsed, so a failed parse leaves the previous cache file
			// untouched.
			case 33:// 获取科目列表
				JSONArray courseArray = new JSONArray(new String(reqRsStr, "UTF-8"));
				if (courseArray != null) {
					List<CourseTypeInfo> courseList = new ArrayList<CourseTypeInfo>();
					for (int i = 0; i < courseArray.length(); i++) {
						CourseTypeInfo courseTypeInfo = new CourseTypeInfo();
						JSONObject courseObj = courseArray.getJSONObject(i);
						courseTypeInfo.setCid(courseObj.getString("Cid"));
						courseTypeInfo.setCourseName(courseObj.getString("CourseName"));
						courseTypeInfo.setDisplayIcon(courseObj.getString("DisplayICON"));
						courseTypeInfo.setDisplayImg(courseObj.getString("DisplayImg"));
						courseList.add(courseTypeInfo);
					}

					// 保存后一次科目列表到本地
					try {
						// courseType is the field set by wrapReqParam from the request's CTID.
						service.save1(courseType + "_course.txt", courseArray.toString());
					} catch (Exception e) {
						// A failed save is printed only, and the course list is still handed to
						// the UI.
						e.printStackTrace();
					}
					rspObj.setCourseTypeList(courseList);
				}

				break;
			// The result is the value stored under the first name returned by names(). With a
			// single-key object such as {"url":"x"} this gives "x". An empty object makes names()
			// return null, and the resulting exception becomes a parse error message.
			case 34:// 上传图片，返回的是图片的URL
				JSONObject imgObject = new JSONObject(new String(reqRsStr, "UTF-8"));
				rspObj.setRspResult(imgObject.getString(imgObject.names().getString(0)));
				break;
			// wrapReqParam has no case for 35, so the body has only the common fields unless
			// rqObject is null. The reply is a bare array of CityInfo.
			case 35:// 查找城市信息
				JSONArray cityArray = new JSONArray(new String(reqRsStr, "UTF-8"));

				List<CityInfo> cityInfoList = new ArrayList<CityInfo>();
				for (int i = 0; i < cityArray.length(); i++) {
					CityInfo cityInfo = gson.fromJson(cityArray.getJSONObject(i).toString(), CityInfo.class);
					cityInfoList.add(cityInfo);
				}

				rspObj.setCityInfos(cityInfoList);
				break;
			// The response text is kept in rspText and mapped whole to RspUserBigRecruit.
			case 36:// 获取用户大方向
				rspText = new String(reqRsStr, "UTF-8");
				RspUserBigRecruit bigRecruit = gson.fromJson(rspText, RspUserBigRecruit.class);
				rspObj.setBigRecruit(bigRecruit);
				break;
			case 37:// 上传大方向
				JSONObject ansObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (ansObj.has("STATUS")) {
					int status = ansObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// The body is a top-level array whose elements are read with getString, so the handler
			// receives one string per element.
			case 998:
				JSONArray array = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<String> getHead = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					getHead.add(array.getString(i));
				}
				rspObj.setGethead(getHead);

				break;
			// Each element of the bare array becomes a MessageInfo through Gson.
			case 666:// 获取消息列表
				JSONArray messageArray = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<MessageInfo> messageInfos = new ArrayList<MessageInfo>();
				for (int i = 0; i < messageArray.length(); i++) {
					MessageInfo messageInfo = gson.fromJson(messageArray.getJSONObject(i).toString(), MessageInfo.class);
					messageInfos.add(messageInfo);
				}
				rspObj.setMessageInfos(messageInfos);
				break;
			case 667:// 获取错题信息
				JSONArray errorArray = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<ErrorInfo> errorInfos = new ArrayList<ErrorInfo>();
				for (int i = 0; i < errorArray.length(); i++) {
					ErrorInfo errorInfo = gson.fromJson(errorArray.getJSONObject(i).toString(), ErrorInfo.class);
					errorInfos.add(errorInfo);
				}
				rspObj.setErrorInfos(errorInfos);
				break;
			// Paged subject data, mapped whole through Gson. The request carried UserID, CID and
			// paging.
			case 668:
				RspSubjectData rspSubjectData = gson.fromJson(new String(reqRsStr, "UTF-8"), RspSubjectData.class);
				rspObj.setRspSubjectData(rspSubjectData);
				break;
			// Collection entries reuse ErrorInfo and the same setErrorInfos slot as the error
			// list. The handler can only tell them apart by the request it started.
			case 680:// 收藏列表
				JSONArray collectionArray = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<ErrorInfo> collectionInfos = new ArrayList<ErrorInfo>();
				for (int i = 0; i < collectionArray.length(); i++) {
					ErrorInfo errorInfo = gson.fromJson(collectionArray.getJSONObject(i).toString(), ErrorInfo.class);
					collectionInfos.add(errorInfo);
				}
				rspObj.setErrorInfos(collectionInfos);
				break;
			// Decoded exactly like type 668, into the same RspSubjectData slot.
			case 681:
				RspSubjectData rspSubjectData1 = gson.fromJson(new String(reqRsStr, "UTF-8"), RspSubjectData.class);
				rspObj.setRspSubjectData(rspSubjectData1);
				break;
			case 682:// 取消收藏
				JSONObject canclecolleObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (canclecolleObj.has("STATUS")) {
					int status = canclecolleObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			case 683:// 收藏上传
				JSONObject colleObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (colleObj.has("STATUS")) {
					int status = colleObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// Both setResult and setGameApplyPrize are filled from the same 684 body. Gson ignores
			// keys that a class does not declare, so each object gets only the fields it has.
			case 684:
				RspResult rspResult = gson.fromJson(new String(reqRsStr, "UTF-8"), RspResult.class);
				rspObj.setResult(rspResult);
				// 没有 break，继续按申请奖品数据解析
			case 10008:// 获取申请的奖品
				GameApplyPrize gameApplyPrize = gson.fromJson(new String(reqRsStr, "UTF-8"), GameApplyPrize.class);
				rspObj.setGameApplyPrize(gameApplyPrize);
				break;
			// Recommended users come from Data with the same per-user keys as the friend list. The
			// request carried no QueryKey.
			case 685:// 推荐好友
				JSONObject strangerJsonObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				JSONArray strangerArr = strangerJsonObj.getJSONArray("Data");
				List<PersonInfo> strangerInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < strangerArr.length(); i++) {
					JSONObject friendsObj = strangerArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));
					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));
					strangerInfos.add(userInfo);
				}
				rspObj.setPersonInfos(strangerInfos);

				break;
			// Acknowledgement only. An optional STATUS is stored after the GPS upload.
			case 801:// 上传经纬度
				JSONObject gpsObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (gpsObj.has("STATUS")) {
					int status = gpsObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// Unlike the friend and ranking lists, nearby users arrive as a bare top-level array,
			// not wrapped in Data.
			case 800:// 获取附近好友
				JSONArray getGpsArr = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<PersonInfo> gpsPersonInfos = new ArrayList<PersonInfo>();
				for (int i = 0; i < getGpsArr.length(); i++) {
					JSONObject friendsObj = getGpsArr.getJSONObject(i);
					PersonInfo userInfo = new PersonInfo();
					userInfo.setUserId(friendsObj.getString("UserId"));
					userInfo.setUserName(friendsObj.getString("UserName"));
					userInfo.setCnName(friendsObj.getString("CnName"));
					userInfo.setNickName(friendsObj.getString("NickName"));
					userInfo.setAveLevelName(friendsObj.getString("AveLevelName"));
					userInfo.setAveTitle(friendsObj.getString("AveTitle"));
					userInfo.setAveUserPoints(friendsObj.getInt("AveUserPoints"));
					userInfo.setPhotoFileName(friendsObj.getString("PhotoFileName"));
					userInfo.setProvince(friendsObj.getString("Province"));
					userInfo.setCity(friendsObj.getString("City"));
					userInfo.setSex(friendsObj.getString("Sex"));
					userInfo.setSchoolID(friendsObj.getString("SchoolId"));
					userInfo.setSchoolName(friendsObj.getString("SchoolName"));
					userInfo.setIsOnline(friendsObj.getString("IsOnline"));
					userInfo.setIsPking(friendsObj.getString("IsPKing"));
					userInfo.setType(friendsObj.getInt("Type"));
					userInfo.setLastLoinPosition(friendsObj.getString("LastLoginPosition"));
					userInfo.setDefaultCourseTypeID(friendsObj.getString("DefaultCourseTypeID"));
					userInfo.setDefaultCourseTypeName(friendsObj.getString("DefaultCourseTypeName"));
					userInfo.setPhoneNumber(friendsObj.getString("PhoneNumber"));
					userInfo.setQq(friendsObj.getString("QQ"));
					userInfo.setShowOrder(friendsObj.getInt("ShowOrder"));
					userInfo.setEnrolDate(friendsObj.getString("EnrolDate"));
					gpsPersonInfos.add(userInfo);
				}
				rspObj.setPersonInfos(gpsPersonInfos);
				break;
			// The whole body maps to RspMatchResult through Gson.
			case 10003:// 返回PK结果
				RspMatchResult matchResult = gson.fromJson(new String(reqRsStr, "UTF-8"), RspMatchResult.class);
				rspObj.setMatchResult(matchResult);
				break;
			// The same AutoTestSubject mapping as type 8, but the body is a bare array rather than
			// an AutoTestSubjects field.
			case 10002:// 获取自测试题
				JSONArray subArray = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<AutoTestSubject> subList = new ArrayList<AutoTestSubject>();
				for (int i = 0; i < subArray.length(); i++) {
					AutoTestSubject autoTest = gson.fromJson(subArray.getJSONObject(i).toString(), AutoTestSubject.class);
					subList.add(autoTest);
				}
				rspObj.setAutoTestList(subList);
				break;
			case 10004:// 提交答案
				JSONObject ANSObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (ANSObj.has("STATUS")) {
					int status = ANSObj.getInt("STATUS");
					rspObj.setStatus(status);
				}

				break;
			case 10001:// 参加PK游戏
				JSONObject jsoinObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (jsoinObj.has("STATUS")) {
					int status = jsoinObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// The game data body maps whole to RspGameData. The request carried UserID, GameID and
			// paging.
			case 10005:// 获取PK游戏数据
				RspGameData rspGameData = gson.fromJson(new String(reqRsStr, "UTF-8"), RspGameData.class);
				rspObj.setRspGameData(rspGameData);
				break;
			case 10006:// 申请奖品
				JSONObject prizeObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (prizeObj.has("STATUS")) {
					int status = prizeObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// Each prize in the bare array becomes an RspPrizeData through Gson.
			case 10000:// 奖品列表
				JSONArray gamesArr = new JSONArray(new String(reqRsStr, "UTF-8"));
				List<RspPrizeData> rspPrizeDatas = new ArrayList<RspPrizeData>();
				for (int i = 0; i < gamesArr.length(); i++) {
					RspPrizeData prizeData = gson.fromJson(gamesArr.getJSONObject(i).toString(), RspPrizeData.class);
					rspPrizeDatas.add(prizeData);
				}
				rspObj.setRspPrizeDatas(rspPrizeDatas);
				break;
			case 6001:// 领取登录奖励
				JSONObject rewardObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (rewardObj.has("STATUS")) {
					int status = rewardObj.getInt("STATUS");
					rspObj.setStatus(status);
				}
				break;
			// The reward description maps whole to RspLoginReward, while claiming it with 6001
			// returns only a STATUS.
			case 6000:// 获取登录奖励
				RspLoginReward loginReward = gson.fromJson(new String(reqRsStr, "UTF-8"), RspLoginReward.class);
				rspObj.setLoginReward(loginReward);
				break;
			// Each channel needs PTId and PTName. ChannelItem gets the 1-based index i + 1 in two
			// argument positions and a constant 1, so the first channel gets 1 and the third gets
			// 3.
			case 40000: // 获取新闻频道列表
				rspText = new String(reqRsStr, "UTF-8");
				JSONArray arrayCat = new JSONArray(rspText);
				List<ChannelItem> defaultUserChannels = new ArrayList<ChannelItem>();
				for (int i = 0; i < arrayCat.length(); i++) {
					JSONObject catObj = arrayCat.getJSONObject(i);
					String id = catObj.getString("PTId");
					String PTName = catObj.getString("PTName");
					ChannelItem item = new ChannelItem(id, i + 1, PTName, i + 1, 1);
					defaultUserChannels.add(item);
				}
				rspObj.setDefaultUserChannels(defaultUserChannels);
				break;
			// News items come from Data. Both id and newsId are the array index, so they are
			// unique only within one page and restart at 0 on every request.
			case 40001:// 获取新闻内容列表
				rspText = new String(reqRsStr, "UTF-8");

				JSONObject getObj = new JSONObject(rspText);
				JSONArray dataArray = getObj.getJSONArray("Data");
				List<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
				for (int i = 0; i < dataArray.length(); i++) {

					JSONObject obj = dataArray.getJSONObject(i);
					NewsEntity news = new NewsEntity();
					news.setId(i);
					news.setNewsId(i);
					news.setCollectStatus(false);
					news.setCommentNum(obj.getInt("CommCount"));
					news.setInterestedStatus(true);
					news.setLikeStatus(true);
					news.setReadStatus(false);
					news.setNewsCategory("推荐");
					news.setNewsCategoryId(1);

					news.setSource_url(obj.getString("Url"));
					news.setTitle(obj.getString("Title"));
					String photo = obj.getString("Photos");
					List<String> url_list = new ArrayList<String>();
					// Photos holds one URL or several joined by '|'. For example "a.jpg|b.jpg"
					// gives two entries, and "a.jpg|" gives one because split drops trailing empty
					// strings. A value without '|', even an empty one, becomes a single entry.
					if (photo.contains("|")) {
						if (!TextUtils.isEmpty(photo)) {
							String[] p = photo.split("\\|");
							for (int j = 0; j < p.length; j++) {
								HNZLog.e("ddddd", p[j].toString());
								url_list.add(p[j]);
							}
						}
					} else {
						url_list.add(photo);
					}

					news.setPicList(url_list);
					news.setReadStatus(false);
					news.setMark(i);
					// The same PubDate string feeds two fields: publishTime goes through DateTools
					// and pubTime through GaokaoTools.
					news.setPublishTime(DateTools.getTime1(obj.getString("PubDate")));
					news.setIsLarge(false);
					// Only "L" marks a large item. "R" and any other value keep the false set just
					// above.
					String ShowType = obj.getString("ShowType");
					if (ShowType.equals("R")) {
						news.setIsLarge(false);
					} else if (ShowType.equals("L")) {
						news.setIsLarge(true);
					}
					news.setPubTime(GaokaoTools.timeLogic(obj.getString("PubDate")));

					newsEntities.add(news);
				}
				// The full response object is cached under the CatID recorded by wrapReqParam, for
				// example "7_moden_forcer_list.txt" for CatID "7". A save failure does not block
				// delivery.
				try {
					service.save1(catID + "_moden_forcer_list.txt", getObj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

				rspObj.setNewsEntities(newsEntities);

				break;
			// The course lists map through Gson per element. wrapReqParam has no case for 50000,
			// so the body holds only the common fields.
			case 50000:// 科目列表
				JSONArray courseCat = new JSONArray(new String(reqRsStr, "UTF-8"));
				if (courseCat != null) {
					List<RspCourseList> courseLists = new ArrayList<RspCourseList>();
					for (int j = 0; j < courseCat.length(); j++) {
						RspCourseList courseList = gson.fromJson(courseCat.getJSONObject(j).toString(), RspCourseList.class);
						courseLists.add(courseList);
					}
					rspObj.setCourseLists(courseLists);
					try {
						// Unlike the other caches, this file name comes from the static
						// GlobalSetting.userID, not from a field set by wrapReqParam.
						service.save1(GlobalSetting.userID + "_courseType.txt", courseCat.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			// A STATUS key means no share payload: a nonzero status stores null, and status 0
			// leaves shareData unset. Without STATUS, the whole body maps to ShareData.
			case 88880:// 获取分享信息
				JSONObject shareObj = new JSONObject(new String(reqRsStr, "UTF-8"));
				if (shareObj.has("STATUS")) {
					int status = shareObj.getInt("STATUS");
					if (status != 0) {
						rspObj.setShareData(null);
					}
				} else {
					ShareData shareData = gson.fromJson(new String(reqRsStr, "UTF-8"), ShareData.class);
					rspObj.setShareData(shareData);
				}
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			over = true;
			netError("parse data occuss exception");
			return;
		}

		// 返回请求数据
		if (abolish) {
			over = true;
			return;
		}
		// over is set only after the message is queued, so a caller that sees isOver true on this
		// path already has the result posted.
		msgToUi(RQST_NOR, rspObj);
		over = true;

	}

	/**
	 * Every failure is reported in the same way: an RspData carrying only ErrData with the current
	 * rspType and a text reason, sent with what equal to rspType, then logged under TAG.
	 */
	private void netError(String reason) {
		RspData data = new RspData();
		ErrData err = new ErrData();
		err.setErrType(rspType);
		err.setErrReason(reason);
		data.setErrData(err);
		msgToUi(rspType, data);
		HNZLog.i(TAG, reason);
	}

	/**
	 * 向UI线程返回消息
	 */
	private void msgToUi(int what, Object msgObj) {
		// Skips sending when there is no handler or the request was cancelled, so a cancelled
		// request never reaches the UI, even from the error paths.
		if (rspUiPro == null || abolish) {
			return;
		}
		// Runs on the worker thread. sendMessage queues the message so the handler processes it on
		// its own Looper thread.
		Message msg = new Message();
		msg.what = what;
		msg.obj = msgObj;
		rspUiPro.sendMessage(msg);
	}

	/**
	 * 取消该请求,由UI控制
	 */
	public void abortRequest() {
		// Set before the in-flight connection is aborted so that, once connecteTarget returns, run
		// sees the flag at its next check and sends nothing.
		abolish = true;
		// 请求尚未开始时 req 还未创建
		if (req != null) {
			// req is assigned on the worker thread in run, so a cancel racing with that assignment
			// can see null and rely on the flag alone.
			req.abortRequest();
		}
	}

	/**
	 * 判定是否可用网络
	 */
	public boolean isAviableNet() {
		// Returns true only when an active network exists and reports itself available. Reading
		// this state needs the ACCESS_NETWORK_STATE permission.
		ConnectivityManager conManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		} else {
			return false;
		}
	}

	/**
	 * 需要进行请求参数包装,使用json
	 * 
	 * @return 返回json字符串
	 */
	private String wrapReqParam() {
		// With no payload object the body is null, and not even the common CheckValue, DeviceVer
		// and AppFlag fields are sent. A type that needs no parameters must still pass a non-null
		// object to get them.
		if (rqObject == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();
		try {
			// These fixed values are sent unchanged with every request.
			String checkValue = "checkvaluemd5";
			String deviceVer = "4";
			jsonObj.put("CheckValue", checkValue);// 校验值
			jsonObj.put("DeviceVer", deviceVer);
			jsonObj.put("AppFlag", "JINRONG");
			// The default instance is replaced by a cast in every branch that assigns paramsData.
			// It is only a placeholder until then.
			ReqParamsData paramsData = new ReqParamsData();
			// Each branch casts rqObject to the class its type requires. A wrong class throws
			// ClassCastException, which the JSONException catch below does not handle, so it
			// reaches run and is reported as RQST_NET_ERR.
			switch (reqType) {

			// The login body carries third-party token fields and phone verification fields side
			// by side. The server decides which ones apply by LoginType.
			case 0: {
				LoginReq rq = (LoginReq) rqObject;
				jsonObj.put("LoginType", rq.getLoginType());
				jsonObj.put("OpenID", rq.getOpenId());
				jsonObj.put("AccessToken", rq.getAccessToken());
				jsonObj.put("ExpiresAt", rq.getExpiresAt());
				jsonObj.put("PhoneNumber", rq.getPhoneNUmber());
				jsonObj.put("PhoneVC", rq.getPhoneVC());
				jsonObj.put("NickName", rq.getNickName());
				jsonObj.put("Gender", rq.getGender());
				jsonObj.put("FigureUrl", rq.getFigureUrl());
				break;

			}
			// The requested user id is kept in userId as well as sent.
			case 1: {
				String data = (String) rqObject;
				userId = data;
				jsonObj.put("UserID", data);
				break;

			}
			case 4: {
				UploadImgReq rq = (UploadImgReq) rqObject;
				jsonObj.put("UserID", rq.getUserId());
				jsonObj.put("Data", rq.getData());
				jsonObj.put("FileName", rq.getFileName());
				break;
			}

			// The CID is kept in cid so run can name the topic classification cache file after it.
			case 5: {
				String data = (String) rqObject;
				cid = data;
				jsonObj.put("CID", data);
				break;
			}

			// ReqParamsData's generic slots are positional: param1 is the phone identifiers and
			// param2 the user id for this type.
			case 6: {
				ReqParamsData data = (ReqParamsData) rqObject;
				jsonObj.put("PhoneIdens", data.getReqParam1());
				jsonObj.put("UserID", data.getReqParam2());

				break;
			}
			// Slot order for schoolmates is user id, school id, page size, page index, then query
			// key. This order differs from other paged types.
			case 7: {
				ReqParamsData data = (ReqParamsData) rqObject;
				jsonObj.put("UserID", data.getReqParam1());
				jsonObj.put("SchoolId", data.getReqParam2());
				jsonObj.put("PageSize", data.getReqParam3());
				jsonObj.put("PageIndex", data.getReqParam4());
				jsonObj.put("QueryKey", data.getReqParam5());
				break;
			}
			case 8: {
				StartTestReq data = (StartTestReq) rqObject;
				jsonObj.put("CID", data.getCid());
				jsonObj.put("CatID", data.getCatId());
				jsonObj.put("UserID", data.getUserId());
				break;

			}
			case 10: {
				String data = (String) rqObject;
				jsonObj.put("RId", data);
				break;

			}
			case 11:// 获取PK对决的游戏接口
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("PKId", paramsData.getReqParam1());
				jsonObj.put("UserID", paramsData.getReqParam2());
				break;
			}

			case 12: {
				String data = (String) rqObject;
				jsonObj.put("AnsData", data);
				break;

			}

			case 13: {
				GetFriendsReq data = (GetFriendsReq) rqObject;
				jsonObj.put("CourseType", data.getCourseType());
				jsonObj.put("PageIndex", data.getPageIndex());
				jsonObj.put("PageSize", data.getPageSize());
				jsonObj.put("QueryKey", data.getQueryKey());
				jsonObj.put("UserID", data.getUserID());
				break;
			}
			// Deleting and adding a friend send the same UserID and FriendId body. Only the URL
			// and type differ.
			case 14:// 删除好友
			case 16: {
				ReqParamsData data = (ReqParamsData) rqObject;
				jsonObj.put("UserID", data.getReqParam1());
				jsonObj.put("FriendId", data.getReqParam2());
				break;
			}
			case 15: {
				TopFriendReq data = (TopFriendReq) rqObject;
				jsonObj.put("UserID", data.getUserId());
				jsonObj.put("FriendId", data.getFriendId());
				break;
			}
			case 17:// 请求PK规则
			{
				ReqParamsData data = (ReqParamsData) rqObject;
				jsonObj.put("CID", data.getReqParam1());
				break;
			}
			case 18:// 获取用户基本信息
			{
				String data = (String) rqObject;
				jsonObj.put("UserID", data);
				break;
			}
			// Sends only the common fields plus an extra APP_Flag key.
			case 19: {
				jsonObj.put("APP_Flag", "");
				break;
			}
			case 21: {
				String data = (String) rqObject;
				jsonObj.put("ProvinceId", data);
				break;
			}
			case 22: {
				String data = (String) rqObject;
				jsonObj.put("CityId", data);
				break;
			}
			case 23: {
				String data = (String) rqObject;
				jsonObj.put("CityZoneId", data);
				break;
			}
			// National and provincial ranking share RankingReq. Only the provincial branch adds
			// ProvinceId.
			case 24: {// 全国排行
				RankingReq data = (RankingReq) rqObject;
				jsonObj.put("CourseType", data.getCourseType());
				jsonObj.put("UserID", data.getUserID());
				jsonObj.put("PageIndex", data.getPageIndex());
				jsonObj.put("PageSize", data.getPageSize());

				break;
			}
			case 25: {// 省内排行
				RankingReq data = (RankingReq) rqObject;
				jsonObj.put("CourseType", data.getCourseType());
				jsonObj.put("UserID", data.getUserID());
				jsonObj.put("PageIndex", data.getPageIndex());
				jsonObj.put("PageSize", data.getPageSize());
				jsonObj.put("ProvinceId", data.getProvinceId());
				break;
			}
			case 29: {// 更新科目
				UpdateUserInfoReq data = (UpdateUserInfoReq) rqObject;
				jsonObj.put("UserID", data.getUserId());
				jsonObj.put("CourseType", data.getCourseType());
				break;
			}
			// Both 29 and 30 take UpdateUserInfoReq. Here the request's user name is sent as
			// NickName and its phone as PhoneNumber.
			case 30: {
				UpdateUserInfoReq data = (UpdateUserInfoReq) rqObject;
				jsonObj.put("UserID", data.getUserId());
				jsonObj.put("EnrollDate", data.getEnrollDate());
				jsonObj.put("SchoolId", data.getSchoolId());
				jsonObj.put("Sex", data.getSex());
				jsonObj.put("CourseType", data.getCourseType());
				jsonObj.put("NickName", data.getUserName());
				jsonObj.put("QQ", data.getQq());
				jsonObj.put("PhoneNumber", data.getPhone());
				break;
			}
			case 31: {// 评估分析测试结果显示接口
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("PageIndex", paramsData.getReqParam2());
				jsonObj.put("PageSize", paramsData.getReqParam3());
				break;
			}
			case 32: {
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("PageIndex", paramsData.getReqParam2());
				jsonObj.put("PageSize", paramsData.getReqParam3());
				jsonObj.put("QueryKey", paramsData.getReqParam4());
				break;
			}
			// The CTID string is also stored in courseType so run can name the course list cache
			// file.
			case 33: {// 获取科目列表
				String data = (String) rqObject;
				courseType = data;
				jsonObj.put("CTID", data);
				break;
			}
			// ImgReq's pictures are put as whatever getPics returns, and the type 34 response
			// carries back a single URL value.
			case 34:// 上传图片
			{
				ImgReq data = (ImgReq) rqObject;
				jsonObj.put("CID", data.getCid());
				jsonObj.put("PICS", data.getPics());
				break;
			}
			case 36:// 获取用户方向
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("CID", paramsData.getReqParam1());
				jsonObj.put("UserID", paramsData.getReqParam2());
				break;
			}
			case 37:// 上传大方向
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("AnsData", paramsData.getReqParam1());

				break;
			}
			case 666:// 获取消息列表
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				break;
			}
			case 667:// 获取错题信息
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				break;
			}
			// Types 668 and 681 send identical bodies with UserID, CID and paging. They differ
			// only in URL.
			case 668: {
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("CID", paramsData.getReqParam2());
				jsonObj.put("PageIndex", paramsData.getReqParam3());
				jsonObj.put("PageSize", paramsData.getReqParam4());
				break;
			}
			case 669: {
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("EID", paramsData.getReqParam1());
				break;
			}
			case 680:// 收藏列表
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				break;
			}
			case 681: {
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("CID", paramsData.getReqParam2());
				jsonObj.put("PageIndex", paramsData.getReqParam3());
				jsonObj.put("PageSize", paramsData.getReqParam4());
				break;
			}
			case 682:// 取消收藏
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("FID", paramsData.getReqParam1());
				break;
			}
			case 683:// 收藏上传
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("SID", paramsData.getReqParam2());
				break;
			}
			case 684: {
				String data = (String) rqObject;
				jsonObj.put("UserID", data);
				break;
			}
			case 685:// 推荐好友
			{
				GetFriendsReq data = (GetFriendsReq) rqObject;
				jsonObj.put("CourseType", data.getCourseType());
				jsonObj.put("PageIndex", data.getPageIndex());
				jsonObj.put("PageSize", data.getPageSize());
				jsonObj.put("UserID", data.getUserID());
				break;
			}
			// Slot order here is user id, GPS, page size, then page index.
			case 800:// 获取附近好友
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GPS", paramsData.getReqParam2());
				jsonObj.put("PageSize", paramsData.getReqParam3());
				jsonObj.put("PageIndex", paramsData.getReqParam4());
				break;
			}
			case 801:// 上传GPS坐标
			{
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GPS", paramsData.getReqParam2());
				break;
			}
			case 802: {
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				break;
			}
			// The login reward query and the claim send the same UserID plus a fixed GaoKao
			// string. Only the URL distinguishes them.
			case 6000:// 获取登录奖励
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GaoKao", "高考 APP");

				break;
			case 6001:// 领取登录奖励
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GaoKao", "高考 APP");

				break;
			// JSONObject.put replaces an existing key, so the caller's param2 overwrites the
			// common AppFlag value set above.
			case 10000:// 获取奖品列表
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("AppFlag", paramsData.getReqParam2());

				break;
			// Types 10001 to 10003 and 10008 all send UserID with GameID. 10005 adds paging.
			case 10001:// 参加PK游戏
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GameID", paramsData.getReqParam2());

				break;
			case 10002:// 获取自测试题
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GameID", paramsData.getReqParam2());

				break;
			case 10003:// 获取PK结果
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GameID", paramsData.getReqParam2());

				break;
			case 10004:// 提交答案
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("AnsData", paramsData.getReqParam1());
				break;
			case 10005:// 获取游戏数据
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GameID", paramsData.getReqParam2());
				jsonObj.put("PageIndex", paramsData.getReqParam3());
				jsonObj.put("PageSize", paramsData.getReqParam4());

				break;
			// Slot order for a prize application is user id, game id, real name, phone number,
			// then email.
			case 10006:// 申请奖品
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GameID", paramsData.getReqParam2());
				jsonObj.put("CnName", paramsData.getReqParam3());
				jsonObj.put("PhoneNumber", paramsData.getReqParam4());
				jsonObj.put("EMail", paramsData.getReqParam5());

				break;
			case 10007:// 如何游戏
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("GameID", paramsData.getReqParam1());
				break;
			case 10008:// 获取申请的奖品
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("UserID", paramsData.getReqParam1());
				jsonObj.put("GameID", paramsData.getReqParam2());

				break;
			// The category id is kept in catID so run can cache the news list under it.
			case 40001:// 获取新闻内容列表
				paramsData = (ReqParamsData) rqObject;
				catID = paramsData.getReqParam1();
				jsonObj.put("CatID", paramsData.getReqParam1());
				jsonObj.put("PageIndex", paramsData.getReqParam2());
				jsonObj.put("PageSize", paramsData.getReqParam3());
				break;

			// Slot order for sharing is share type, user id, then data id.
			case 88880:// 获取分享信息
				paramsData = (ReqParamsData) rqObject;
				jsonObj.put("ShareType", paramsData.getReqParam1());
				jsonObj.put("UserID", paramsData.getReqParam2());
				jsonObj.put("DataID", paramsData.getReqParam3());

				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 登录请求含 AccessToken 等凭据，不写入日志
		if (reqType != 0) {
			HNZLog.i("jsonssss   ", jsonObj.toString());
		}
		// Returns the body as a compact JSON string. BasicRequest receives it through setRqParams.
		return jsonObj.toString();

	}
}
