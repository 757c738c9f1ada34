/*
 * Base for the personal-centre list screens. onCreate builds the top bar, the list bound to rows
 * through RowAdapter, and the more button. Subclasses fill rows directly or through addPage, and
 * call request to reach a server op. request routes normal replies to onData along with the op
 * number and turns every other outcome into a network-error toast. Paging is driven by the more
 * button: it bumps page and calls loadPage, which does nothing unless overridden.
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心列表页的基类：标题栏、一个列表（每行标题和说明，可带一个按钮）、分页的"加载更多"
 */
public abstract class PersonListActivity extends PkBaseActivity {
	/**
	 * Rows per page, sent as the page size by the paged subclasses.
	 */
	protected static final int PAGE_SIZE = 10;
	protected String userId;
	protected LinearLayout head;
	protected ListView listView;
	/**
	 * Each row is {title, detail}. RowAdapter reads index 0 and 1, so every entry needs at least
	 * two elements.
	 */
	protected List<String[]> rows = new ArrayList<String[]>();
	protected RowAdapter adapter;
	/**
	 * Zero-based index of the last page requested. The more button pre-increments it, so the first
	 * press asks for page 1.
	 */
	protected int page = 0;
	private Button moreBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_list_activity);
		userId = getIntent().getStringExtra("userId");
		initTopBar(getTitleText());
		head = (LinearLayout) findViewById(R.id.list_head);
		listView = (ListView) findViewById(R.id.person_list);
		listView.setEmptyView(findViewById(R.id.list_empty));
		adapter = new RowAdapter();
		listView.setAdapter(adapter);
		moreBtn = (Button) findViewById(R.id.list_more);
		moreBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loadPage(++page);
			}
		});
	}

	protected abstract String getTitleText();

	/** 收到第op号接口的数据 */
	protected void onData(int op, RspData data) {
	}

	/** 行按钮的文字，null 为不带按钮 */
	protected String getButtonText() {
		return null;
	}

	protected void onButton(int position) {
	}

	protected void loadPage(int page) {
	}

	/** 追加一页行，more 为还有下一页时显示"加载更多" */
	protected void addPage(List<String[]> pageRows, boolean more) {
		// Rows are appended, not replaced, so pages pile up in arrival order. The button hides as
		// soon as more is false.
		rows.addAll(pageRows);
		adapter.notifyDataSetChanged();
		moreBtn.setVisibility(more ? View.VISIBLE : View.GONE);
	}

	/**
	 * Each call gets its own Handler that captures op, so replies to different ops, such as unsave
	 * followed by refetch, each reach onData with the right number.
	 */
	protected void request(Object param, final int op) {
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == RequestWrap.RQST_NOR) {
					onData(op, (RspData) msg.obj);
				} else {
					Toast.makeText(PersonListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				}
			}
		};
		// The op number is both appended to the endpoint and passed to RequestWrap.
		RequestWrap req = new RequestWrap(this, handler, param,
				"http://m.app.example/api/app.ashx?op=" + op, op);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}

	/**
	 * Packs up to four positional string parameters; callers pass null for slots they don't use.
	 */
	protected static ReqParamsData params(String p1, String p2, String p3, String p4) {
		ReqParamsData data = new ReqParamsData();
		data.setReqParam1(p1);
		data.setReqParam2(p2);
		data.setReqParam3(p3);
		data.setReqParam4(p4);
		return data;
	}

	protected class RowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(PersonListActivity.this).inflate(R.layout.person_list_item, null);
			}
			String[] row = rows.get(position);
			((TextView) view.findViewById(R.id.item_title)).setText(row[0]);
			((TextView) view.findViewById(R.id.item_text)).setText(row[1]);
			Button btn = (Button) view.findViewById(R.id.item_btn);
			// Button text is asked for on every bind. A null result leaves the button's visibility
			// as the layout sets it.
			if (getButtonText() != null) {
				btn.setVisibility(View.VISIBLE);
				btn.setText(getButtonText());
				// A new listener on each bind captures the current position, so a recycled view
				// never reports its old row.
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onButton(position);
					}
				});
			}
			return view;
		}
	}
}
