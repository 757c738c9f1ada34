/*
 * Pager of match images. The prize list is reduced to its GameShowImg addresses for the image base
 * class, and the full list is kept for taps. Every page except those with isDefault 1 opens
 * MatchActivity with a copy of the whole list and the tapped index.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evnoza.rsp.been.RspPrizeData;
import com.finance.fengyun.match.MatchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛图片页，每页显示GameShowImg；点击比赛页（非isDefault为1的广告）打开MatchActivity
 */
public class ImagePagerAdapter extends PkImagePagerAdapter {
	private Context context;
	private List<RspPrizeData> list;

	public ImagePagerAdapter(Context context, List<RspPrizeData> list) {
		super(context, images(list));
		this.context = context;
		this.list = list;
	}

	/**
	 * Static because it runs inside the super(...) argument, where instance members cannot be used
	 * yet.
	 */
	private static List<String> images(List<RspPrizeData> list) {
		List<String> images = new ArrayList<String>();
		for (RspPrizeData data : list)
			images.add(data.getGameShowImg());
		return images;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View image = (View) super.instantiateItem(container, position);
		// Pages with isDefault 1 get no listener and do nothing when tapped.
		if (list.get(position).getIsDefault() != 1) {
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Copied into an ArrayList so the bundle gets a Serializable list, whatever
					// list type was passed in.
					bundle.putSerializable("rspPrizeDatas", new ArrayList<RspPrizeData>(list));
					bundle.putInt("page", position);
					Intent intent = new Intent(context, MatchActivity.class);
					intent.putExtra("bundle", bundle);
					context.startActivity(intent);
				}
			});
		}
		return image;
	}
}
