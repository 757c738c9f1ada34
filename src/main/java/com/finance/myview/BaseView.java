/*
 * Base class for a page that builds its own Android View and hands all navigation to a shared
 * BaseKeeper. startActivity forwards to changeView, onBack to backView, and forResult to
 * receiveData. Each page also holds the image loader singleton and one display configuration for
 * loading pictures.
 */
package com.finance.myview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 页面管理
 */
public abstract class BaseView {
	public BaseKeeper keeper;//页面管理
	public ImageLoader imageLoader;//图片加载
	public DisplayImageOptions options;//图片显示方式
	public DragLayout mMenu;//菜单栏
	public Object source;//初始化参数
	public boolean save;//是否有菜单栏

	public BaseView(DragLayout menu, BaseKeeper keeper, Object info,
			boolean isFromCenter) {
		this.keeper = keeper;
		this.source = info;
		// The isFromCenter flag is stored as save; startActivity passes its own flag of the same
		// name to changeView.
		this.save = isFromCenter;
		this.mMenu = menu;
		imageLoader = ImageLoader.getInstance();//初始化图片加载器
		// Images are cached in memory and on disk and rotated per their EXIF data. They are scaled
		// exactly to the target size and decoded as RGB_565, two bytes per pixel without alpha.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	//页面组装
	public abstract View createView(Activity activity);

	//跳转到下一页面
	public void startActivity(BaseView view, boolean isFromCenter) {
		keeper.changeView(view, isFromCenter);
	}
	//返回activityResult
	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent inte);

	//配置页面参数
	public abstract void setParams(Object obj);

	//更新页面
	public abstract void updateView(Object obj);

	//退出
	public void close() {
	};

	//返回上一页
	public void onBack() {
		keeper.backView();
	}

	//返回数据
	public void forResult(Bundle info) {
		keeper.receiveData(info);
	}
}
