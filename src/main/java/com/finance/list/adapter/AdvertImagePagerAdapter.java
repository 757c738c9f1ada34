/*
 * Home-page advert carousel. It behaves exactly as ImagePagerAdapter and adds nothing of its own.
 */
package com.finance.list.adapter;

import android.content.Context;

import com.evnoza.rsp.been.RspPrizeData;

import java.util.List;

/**
 * 首页广告轮播：与比赛图片页相同
 */
public class AdvertImagePagerAdapter extends ImagePagerAdapter {

	public AdvertImagePagerAdapter(Context context, List<RspPrizeData> list) {
		super(context, list);
	}
}
