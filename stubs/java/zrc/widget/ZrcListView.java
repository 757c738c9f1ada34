// Stand-in for the ZrcListView library (ZrcListView): a ListView with a refresh header (tap to refresh,
// refresh() from code) and a load-more footer shown between startLoadMore and stopLoadMore.
// Item positions handed to OnItemClickListener do not count the header.
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView {
	public interface OnStartListener {
		void onStart();
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	private SimpleHeader header;
	private SimpleFooter footer;
	private OnStartListener refreshListener;
	private OnStartListener loadMoreListener;
	private boolean refreshing;
	private boolean loadMoreShown;
	private boolean loadingMore;

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadable(SimpleHeader headable) {
		header = headable;
		addHeaderView(header, null, false);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	public void setFootable(SimpleFooter footable) {
		footer = footable;
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loadingMore && loadMoreListener != null) {
					loadingMore = true;
					footer.show("正在加载...", true);
					loadMoreListener.onStart();
				}
			}
		});
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		loadMoreListener = listener;
	}

	public void refresh() {
		if (refreshing)
			return;
		refreshing = true;
		header.show("正在刷新...", true);
		if (refreshListener != null)
			refreshListener.onStart();
	}

	public void setRefreshSuccess(String msg) {
		refreshing = false;
		header.show(msg, false);
	}

	public void setRefreshFail(String msg) {
		refreshing = false;
		header.show(msg, false);
	}

	public void startLoadMore() {
		if (!loadMoreShown)
			addFooterView(footer, null, false);
		loadMoreShown = true;
		setLoadMoreSuccess();
	}

	public void setLoadMoreSuccess() {
		loadingMore = false;
		footer.show("加载更多", false);
	}

	public void stopLoadMore() {
		if (loadMoreShown)
			removeFooterView(footer);
		loadMoreShown = false;
		loadingMore = false;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
			}
		});
	}
}
