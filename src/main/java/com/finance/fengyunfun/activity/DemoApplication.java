package com.finance.fengyunfun.activity;

import android.app.Activity;
import android.app.Application;

import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.finance.tools.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：初始化图片加载和环信，保存打开的界面和联系人
 */
public class DemoApplication extends Application {

	private static DemoApplication instance;
	private DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
	private List<Activity> activities = new ArrayList<Activity>();
	private Map<String, User> contactList;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		hxSDKHelper.onInit(this);
	}

	public static DemoApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 保存的联系人，另加"新的朋友"一项 */
	public Map<String, User> getContactList() {
		if (contactList == null) {
			contactList = new UserDao(this).getContactList();
			User newFriends = new User();
			newFriends.setUsername("item_new_friends");
			contactList.put("item_new_friends", newFriends);
		}
		return contactList;
	}

	/** 退出登录：清掉当前用户和联系人，然后执行 callback */
	public void logout(Runnable callback) {
		GlobalSetting.userID = null;
		contactList = null;
		activities.clear();
		if (callback != null)
			callback.run();
	}
}
