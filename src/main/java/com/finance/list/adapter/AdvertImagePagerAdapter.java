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
 * 首页广告轮播：点击比赛页（非isDefault为1的广告）打开MatchActivity
 */
public class AdvertImagePagerAdapter extends ImagePagerAdapter {

	public AdvertImagePagerAdapter(Context context, List<RspPrizeData> list) {
		super(context, list);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View image = (View) super.instantiateItem(container, position);
		if (list.get(position).getIsDefault() != 1) {
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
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
