/*
 * Defines the integer codes that name each kind of request, grouped by feature: login and profile,
 * PK matches, friends, schools and courses, nearby users, games, posts, mistakes and collections.
 * The class has no methods or state. Every field is a compile-time constant, so its value is
 * copied into each class that reads it, and a changed value only reaches that class once it is
 * recompiled.
 */
package com.evnoza.req;

/**
 * 请求类型
 */
public class RequestIntType {
	// 自定义请求类型
	public static final int SHAREINFO = 88880;// 分享码

	/**
	 * Codes are neither ordered nor contiguous. Small values from 0 upward are mixed with blocks
	 * at 600s, 800s, 2000, 6000, 10000, 40000 and 50000, so a new code must be checked against
	 * every field here.
	 */
	public static final int LOGIN_INFO = 0;// 登陆
	public static final int GETUSERINFO = 1;// 获取个人资料

	// 上传头像(没图片是建议用get否则用post)
	public static final int UPLOADHEADIMG = 4;
	public static final int ADDRESS_BOOK_REG = 6;// 获取和登记通讯录
	public static final int APPCONFIGUE = 2;// 更新

	// 专题分类
	public static final int TOPICCLASSIFY = 5;
	public static final int BEGIN_PK = 9;
	public static final int BEGIN_SINGLE_PK = 2000;// 自由模式

	/**
	 * QUERY_ALUMNUS and QUERYALUMNUS both equal 7, so comparing against either matches the same
	 * request, and the two cannot be separate case labels in one switch.
	 */
	public static final int QUERY_ALUMNUS = 7;// 获取校友会

	/**
	 * 获取排行榜列表
	 */
	public static final int GETPKRULES = 17;// 获取PK规则
	/**
	 * 685 follows straight on from the 680–684 collection block further down, so that block cannot
	 * grow past 684 without clashing.
	 */
	public static final int GETSTRANGERLIST = 685;// 获取排行榜

	/**
	 * 和好友相关的
	 */
	public static final int GETFRIENDSLIST = 13;// 获取好友列表
	public static final int FRIENDSTOP = 15;// 获取好友台
	public static final int FRIENDSRANKINGLIST = 24;// 获取上升快
	/**
	 * The friend codes cover 13 to 16 together with DELETEFRIEND, which is declared at the end of
	 * the class with value 14.
	 */
	public static final int ADDFRIEND = 16;// 添加好友

	public static final int QUERYALUMNUS = 7;

	/**
	 * Reading the reward information and claiming the reward use the consecutive codes 6000 and
	 * 6001.
	 */
	public static final int LOGIN_REWARDS = 6000; // 领取奖励信息
	public static final int RECEIVE_REWARDS = 6001; // 领取奖励

	public static final int STARTTEST = 8; // 开始闭卷练习
	public static final int GETCLOSEDTESTDATA = 10; // 获取练习数据
	public static final int UPLOADANSWERDATA = 12; // 上传数据
	public static final int UPDATESEX = 26;// 修改用户性别

	public static final int UPDATESCHOOL = 27;// 修改用户学校
	public static final int GETSCHOOLSLIST = 23;// 获取学校列表

	public static final int UPDATEENTRANCEDATE = 28;// 修改用户入学时间
	public static final int UPDATECOURSETYPE = 29;// 一二批次
	/** 获取分数历史上传答题信息 */
	public static final int GETSCOREHISTORY = 31;// 分数历史
	/** 获取积分成绩记录 */
	public static final int MYPKHISTORY = 32;// 积分记录
	public static final int UPDATEUSERINFO = 30;// 修改个人资料
	/** 根据学校ID获取学校课程 */
	public static final int COURSEKECHENG = 33;// 课程

	/** 获取个人基本资料 */
	public static final int GETPERSONBASEINFO = 18;

	/** 课程与课程类别获取接口 */
	public static final int COURSETYPE = 19;// 课程与课程类别获取接口

	/**
	 * 根据地区名称获取城市列表
	 */
	public static final int GETCITY = 21;// 获取城市列表

	/** 获取省列表 */
	public static final int GETPROVINCE = 35;// 获取省列表

	public static final int LOADIMG = 34;// 加载图片
	/**
	 * 根据大类别ID获取城市列表
	 */
	public static final int GETDISTRICT = 22;// 获取城市列表

	public static final int PROVINCIALLIST = 25;// 获取省份排行榜

	public static final int GET_NEARBY_USER = 800;// 获取附近的人
	public static final int SET_NEARBY_GPS = 801;// 初始化我的坐标
	public static final int RESET_NEARBY_GPS = 802;

	// 游戏操作
	public static final int GAME_QUERYGAMES = 10000;
	public static final int GAME_JOIN_COMPETITION = 10001;// 参加活动
	public static final int GAME_GET_SUBS = 10002;// 获取题目
	/**
	 * The game block uses each value from 10000 to 10008 exactly once, though 10005/10006 and
	 * 10007/10008 are declared out of order; the next free game code is 10009.
	 */
	public static final int GAME_GET_MY_RESULT = 10003;
	public static final int GAME_UPDATE_ANS = 10004;
	public static final int GAME_APPLY_PRIZE = 10006;
	public static final int GAME_GET_COMPETITORS_RESULSTS = 10005;
	public static final int GAME_GET_APPLY_PRIZE = 10008;
	public static final int GAME_GET_BYID = 10007;
	// 帖子
	public static final int POST_GET_CAT = 40000;
	public static final int POST_GET = 40001;
	/**
	 * GET_PKRULE repeats GETPKRULES with value 17, so the same switch rule as for the two alumni
	 * codes applies.
	 */
	public static final int GET_PKRULE = 17;// 获取PK规则
	// 头像获取
	public static final int GET_HEAD = 998;
	/**
	 * 获取闭卷练习得分 /io/ans/c jsonMyResultData
	 */
	public static final int GET_PKTEST_DATA = 11;
	/**
	 * 获取PK成绩
	 */
	public static final int GET_PK_ABILITY = 36;
	/**
	 * 更新答案获取PK项目id
	 */
	public static final int UPDATE_PK_ANS = 37;
	
	/**
	 * Mistake codes run 666 to 669 and collection codes 680 to 684, leaving 670 to 679 unused
	 * between them.
	 */
	public static final int MYMESSAGE = 666;//我的错题
	public static final int MYMISTAKESCOURSE = 667;//根据科目获取错题信息
	public static final int GETMYMISTAKES =668 ;//开始答错题
	public static final int DELETEONEMISTAKE =669;//删除一个错题
	
	public static final int MYCOLLECTIONCOURSE = 680;//我的收藏的课程
	public static final int MYCOLLECTION = 681;
	public static final int CANCLECOLLECTION = 682;
	public static final int THE_TITLE_OF_MYCOLLECTION = 683;
	public static final int MOVEUP_LEVEL = 684;//上升快手
	public static final int DELETEFRIEND = 14;// 删除好友
	public static final int CHOOSEJOB = 50000;//单选职业
}
