/*
 * Builds a bottom-anchored dialog with cascading province, city and district wheels backed by the
 * local region helpers, and reads the chosen ids and names back through getAllCode2. The three
 * wheels are static, so getAllCode2 reads whichever dialog was created last and must follow at
 * least one createAlertCityDialog call. Each level is filled from the id selected one level up,
 * and a change at any level refills every level below it.
 */
package com.finance.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.finance.data.CityHelper;
import com.finance.data.DistrictHelper;
import com.finance.data.ProvinceHelper;
import com.finance.fengyun.R;
import com.finance.modle.CityInfo;
import com.finance.myview.OnWheelChangedListener1;
import com.finance.myview.WheelAdapter;
import com.finance.myview.WheelView;

import java.util.HashMap;
import java.util.List;

/**
 * 选择城市对话框：省、市、区三个滚轮，数据来自本地地区表
 */
public class PopeDialog {
	private static WheelView provinceWheel, cityWheel, districtWheel;

	/** 显示对话框，确定按钮调用okListener */
	public static AlertDialog createAlertCityDialog(Activity activity, int width, View.OnClickListener okListener) {
		View view = activity.getLayoutInflater().inflate(R.layout.dlg_city, null);
		provinceWheel = (WheelView) view.findViewById(R.id.dlg_city_province);
		cityWheel = (WheelView) view.findViewById(R.id.dlg_city_city);
		districtWheel = (WheelView) view.findViewById(R.id.dlg_city_district);
		final CityHelper cityHelper = new CityHelper(activity);
		final DistrictHelper districtHelper = new DistrictHelper(activity);
		provinceWheel.addChangingListener(new OnWheelChangedListener1() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Setting the city adapter resets it without firing the city listener, so the
				// district wheel is refilled here as well.
				cityWheel.setAdapter(new RegionAdapter(cityHelper.queryData(id(provinceWheel))));
				districtWheel.setAdapter(new RegionAdapter(districtHelper.queryData(id(cityWheel))));
			}
		});
		cityWheel.addChangingListener(new OnWheelChangedListener1() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				districtWheel.setAdapter(new RegionAdapter(districtHelper.queryData(id(cityWheel))));
			}
		});
		// Listeners are attached first, but setAdapter does not trigger them, so the first cascade
		// is run by hand in province, city, district order; each step needs the level above to
		// already have its adapter.
		provinceWheel.setAdapter(new RegionAdapter(new ProvinceHelper(activity).queryData()));
		cityWheel.setAdapter(new RegionAdapter(cityHelper.queryData(id(provinceWheel))));
		districtWheel.setAdapter(new RegionAdapter(districtHelper.queryData(id(cityWheel))));
		view.findViewById(R.id.dlg_city_ok).setOnClickListener(okListener);

		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		// The custom view replaces the whole dialog content, and the width and bottom gravity are
		// then written into the window attributes.
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = width;
		params.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(params);
		return dialog;
	}

	/** 当前选中的省、市、区；无数据的一级id和名称为空串 */
	public static CityInfo getAllCode2() {
		CityInfo info = new CityInfo();
		info.setProviceId(id(provinceWheel));
		info.setProviceMc(name(provinceWheel));
		info.setCityId(id(cityWheel));
		info.setCityMc(name(cityWheel));
		info.setZoneId(id(districtWheel));
		info.setZoneMc(name(districtWheel));
		return info;
	}

	private static String id(WheelView wheel) {
		return ((RegionAdapter) wheel.getAdapter()).get(wheel.getCurrentItem(), "id");
	}

	private static String name(WheelView wheel) {
		return ((RegionAdapter) wheel.getAdapter()).get(wheel.getCurrentItem(), "name");
	}

	private static class RegionAdapter implements WheelAdapter {
		private List<HashMap<String, String>> list;

		RegionAdapter(List<HashMap<String, String>> list) {
			this.list = list;
		}

		String get(int i, String key) {
			// An index past the end, as with an empty list, yields an empty string instead of
			// throwing.
			return i < list.size() ? list.get(i).get(key) : "";
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		public String getItem(int i) {
			return get(i, "name");
		}

		@Override
		public int getMaximumLength() {
			return 8;
		}
	}
}
