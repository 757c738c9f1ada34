package com.finance.fengyun.modenforcer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evnoza.req.RspData;
import com.finance.fengyunfun.person.PersonListActivity;
import com.finance.tools.GaokaoTools;
import com.topnews.bean.ChannelItem;
import com.topnews.bean.NewsEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 社区：新闻频道（op 40000）和频道的文章（op 40001，分页）；先显示上次缓存的一页，点文章打开它的网址
 */
public class MobEnforcerActivity extends PersonListActivity {
	private LinearLayout channelBar;
	private String catId;
	private List<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HorizontalScrollView scroll = new HorizontalScrollView(this);
		channelBar = new LinearLayout(this);
		scroll.addView(channelBar);
		head.addView(scroll);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
			}
		});
		request(userId, 40000);
	}

	@Override
	protected String getTitleText() {
		return "社区";
	}

	private void showChannel(String id) {
		catId = id;
		page = 0;
		rows.clear();
		urls.clear();
		File cache = new File(getFilesDir(), id + "_moden_forcer_list.txt");
		if (cache.exists()) {
			try {
				Scanner scanner = new Scanner(cache, "UTF-8");
				JSONArray items = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("Data");
				scanner.close();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					rows.add(new String[] { item.getString("Title"), GaokaoTools.timeLogic(item.getString("PubDate")) });
					urls.add(item.getString("Url"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adapter.notifyDataSetChanged();
		loadPage(0);
	}

	@Override
	protected void loadPage(int page) {
		request(params(catId, page + "", PAGE_SIZE + "", null), 40001);
	}

	@Override
	protected void onData(int op, RspData data) {
		if (op == 40000) {
			List<ChannelItem> channels = data.getDefaultUserChannels();
			for (final ChannelItem channel : channels) {
				Button btn = new Button(this);
				btn.setText(channel.getName());
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showChannel(channel.getId());
					}
				});
				channelBar.addView(btn);
			}
			if (!channels.isEmpty()) {
				showChannel(channels.get(0).getId());
			}
			return;
		}
		if (page == 0) {
			rows.clear();
			urls.clear();
		}
		List<String[]> pageRows = new ArrayList<String[]>();
		for (NewsEntity news : data.getNewsEntities()) {
			pageRows.add(new String[] { news.getTitle(), news.getPubTime() });
			urls.add(news.getSource_url());
		}
		addPage(pageRows, pageRows.size() == PAGE_SIZE);
	}
}
