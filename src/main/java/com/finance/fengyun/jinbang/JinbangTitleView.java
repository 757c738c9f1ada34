/*
 * Builds its view on each createView call from a new JinbangTitleActivity, passing the source
 * string and the refresh callback. It keeps no state beyond that callback. Activity results,
 * parameters and updates are all ignored.
 */
package com.finance.fengyun.jinbang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.RefreshActivity;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.DragLayout;

/**
 * 主界面的排行榜页：页面和逻辑由 JinbangTitleActivity 提供，返回键改为开关菜单
 */
public class JinbangTitleView extends BaseView {

	private RefreshActivity refreshActivity;

	public JinbangTitleView(DragLayout mMenu, BaseKeeper keeper, Object source,
			boolean save, RefreshActivity refresh) {
		super(mMenu, keeper, source, save);
		this.refreshActivity = refresh;
	}

	@Override
	public View createView(Activity ctx) {
		// source is cast to String, so this view must be constructed with a String source, or
		// createView throws ClassCastException.
		View view = new JinbangTitleActivity().createView(ctx, (String) source, refreshActivity);
		// The layout must contain R.id.back; a click toggles mMenu, inherited from BaseView,
		// rather than closing the screen.
		view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMenu.toggle();
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void setParams(Object obj) {
	}

	@Override
	public void updateView(Object obj) {
	}
}
