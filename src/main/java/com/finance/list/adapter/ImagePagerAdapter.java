package com.finance.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnoza.rsp.been.RspPrizeData;
import com.finance.fengyun.match.MatchActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛图片页，每页显示GameShowImg；点击比赛页（非isDefault为1的广告）打开MatchActivity
 */
public class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	private List<RspPrizeData> list;

	public ImagePagerAdapter(Context context, List<RspPrizeData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(list.get(position).getGameShowImg(), image);
		container.addView(image);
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

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
