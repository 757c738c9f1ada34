// Stand-in for XListView (me.maxwin): a ListView whose first row is its refresh header; pulling down from the top asks the
// IXListViewListener to refresh, and a "加载更多" footer, while pull-load is enabled, asks for the next page when tapped.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AdapterView;

public class XListView extends ListView implements PLA_AdapterView<ListAdapter> {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView footer;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean pullRefreshing;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		TextView header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("下拉刷新");
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 30, 0, 30);
		footer.setText("加载更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enablePullLoad && !pullLoading && listener != null) {
					pullLoading = true;
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable && !enablePullLoad)
			addFooterView(footer, null, false);
		else if (!enable && enablePullLoad)
			removeFooterView(footer);
		enablePullLoad = enable;
	}

	public void stopRefresh() {
		pullRefreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Unlike XListView, which stretches its header while dragging, this stub only checks on
		// release, at the top, for a downward move over 60 dp, e.g. 180 px at density 3.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			downY = ev.getY();
		else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& ev.getY() - downY > 60 * getResources().getDisplayMetrics().density && !pullRefreshing && listener != null) {
			pullRefreshing = true;
			listener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}

	public void stopLoadMore() {
		pullLoading = false;
		footer.setText("加载更多");
	}

	public void setOnItemClickListener(final PLA_AdapterView.OnItemClickListener l) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				l.onItemClick(XListView.this, view, position, id);
			}
		});
	}
}
