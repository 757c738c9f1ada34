package com.finance.list.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnoza.rsp.been.RspPrizeData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 比赛图片页，每页显示GameShowImg
 */
public class ImagePagerAdapter extends PagerAdapter {
	protected Context context;
	protected List<RspPrizeData> list;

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
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(list.get(position).getGameShowImg(), image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
