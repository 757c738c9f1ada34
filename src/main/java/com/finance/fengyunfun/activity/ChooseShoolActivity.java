/*
 * Lets the user pick a school, narrowed by region, and returns the choice to the caller. On start
 * it requests schools for the default addressId and separately requests the full region list,
 * which regionHandler splits into province, city and district rows saved through the three helpers
 * for the city dialog. School results reach schoolHandler, are turned into SortModel entries with
 * an uppercase pinyin initial or "#", sorted with PinyinComparator and shown in the list.
 * Confirming a region in the dialog sets addressId to the most specific level that has a name,
 * saves the province id and requests schools again. Tapping a school returns its id and name with
 * RESULT_OK and finishes.
 */
package com.finance.fengyunfun.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.model.SortModel;
import com.finance.data.CityHelper;
import com.finance.data.DBOpenHelper1;
import com.finance.data.DistrictHelper;
import com.finance.data.ProvinceHelper;
import com.finance.fengyun.R;
import com.finance.list.adapter.SchoolAdapter;
import com.finance.modle.CityInfo;
import com.finance.modle.SchoolInfo;
import com.finance.tools.CharacterParser;
import com.finance.tools.HNZLog;
import com.finance.tools.MySharePreferences;
import com.finance.tools.PinyinComparator;
import com.finance.tools.PopeDialog;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择学校界面
 * 
 * 
 */
public class ChooseShoolActivity extends Activity {

	private ListView school_listview;

	private TextView chooseCity;
	private SchoolAdapter adapter;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * Full school list from the latest response, already sorted; filterData reads it and each new
	 * school response replaces it.
	 */
	private List<SortModel> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	private ImageButton backBtn;
	private ImageButton setBtn;
	private TextView topTitle;
	private DistrictHelper districtHelper;
	private ProvinceHelper provinceHelper;
	private CityHelper cityHelper;
	/**
	 * Region id sent as the school request's parameter; it starts at "7" and is replaced only when
	 * the city dialog is confirmed.
	 */
	private String addressId = "7";
	private int screenWidth;

	/**
	 * Kept as a field so the dialog's own confirm listener can dismiss it.
	 */
	AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_school_activity);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setImageResource(R.drawable.back_background);

		setBtn = (ImageButton) findViewById(R.id.top_right);
		setBtn.setImageResource(R.drawable.sure_bg);

		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("选择学校");

		chooseCity = (TextView) findViewById(R.id.choose_city);
		school_listview = (ListView) findViewById(R.id.school_listview);

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// School request (op 23) for the starting addressId; results and errors go to
		// schoolHandler.
		RequestWrap req = new RequestWrap(this, schoolHandler, addressId,
				"http://m.caipx.com/api/app.ashx?op=23", 23);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
		// 城市对话框的省市区：由 regionHandler 存入数据库
		provinceHelper = new ProvinceHelper(this);
		cityHelper = new CityHelper(this);
		districtHelper = new DistrictHelper(this);
		// Region request (op 35) with no parameter; regionHandler stores the result through the
		// three helpers created just above.
		ReqTaskMonitor.getInstance().addReqTask(new RequestWrap(this, regionHandler, "",
				"http://m.caipx.com/api/app.ashx?op=35", 35), 1);

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		chooseCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog = PopeDialog.createAlertCityDialog(
						ChooseShoolActivity.this, screenWidth,
						new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								CityInfo cityInfo = PopeDialog.getAllCode2();
								// The most specific named level wins: district, then city, then
								// province. With a province and city chosen but no district,
								// addressId becomes the city id; if all three names are empty,
								// addressId keeps its previous value.
								if (!TextUtils.isEmpty(cityInfo.getZoneMc())) {
									addressId = cityInfo.getZoneId();
								} else if (!TextUtils.isEmpty(cityInfo
										.getCityMc())) {
									addressId = cityInfo.getCityId();
								} else if (!TextUtils.isEmpty(cityInfo
										.getProviceMc())) {
									addressId = cityInfo.getProviceId();
								}
								// Names are joined with single spaces, so an empty level leaves an
								// extra space in the label.
								chooseCity.setText(cityInfo.getProviceMc()
										+ " " + cityInfo.getCityMc() + " "
										+ cityInfo.getZoneMc());
								MySharePreferences mySpf = new MySharePreferences(
										ChooseShoolActivity.this);
								// The province id is saved even when no level was chosen.
								mySpf.saveProvinceId(cityInfo.getProviceId());

								// The request is queued before the dialog is dismissed, and its
								// result replaces the adapter in schoolHandler.
								RequestWrap req = new RequestWrap(
										ChooseShoolActivity.this,
										schoolHandler, addressId,
										"http://m.caipx.com/api/app.ashx?op=23",
										23);
								ReqTaskMonitor.getInstance().addReqTask(req, 1);
								dialog.dismiss();
							}
						}

				);

			}
		});

		// 这里要利用adapter.getItem(position)来获取当前position所对应的对象
		school_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the adapter's sorted list, not the server order.
				SortModel sortmodel = (SortModel) adapter.getItem(position);
				Intent intent = new Intent();
				// friendId holds the school id, set in filledData.
				intent.putExtra("schoolId", sortmodel.getFriendId());
				intent.putExtra("schoolName", sortmodel.getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * Receives the region list, where each row carries province, city and district id and name
	 * together.
	 */
	private Handler regionHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(ChooseShoolActivity.this,
						ChooseShoolActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(ChooseShoolActivity.this,
						ChooseShoolActivity.this.getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(ChooseShoolActivity.this,
						ChooseShoolActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(ChooseShoolActivity.this,
							ChooseShoolActivity.this.getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				List<CityInfo> cityInfoList = data.getCityInfos();

				// A null or empty list stores nothing.
				if (cityInfoList != null && cityInfoList.size() > 0) {
					List<HashMap<String, String>> cityList = new ArrayList<HashMap<String, String>>();
					List<HashMap<String, String>> districtList = new ArrayList<HashMap<String, String>>();
					Set set;
					List<HashMap<String, String>> provinceList = new ArrayList<HashMap<String, String>>();

					// One province map per row, so a province with several cities appears several
					// times here.
					for (int i = 0; i < cityInfoList.size(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("id", cityInfoList.get(i).getProviceId());
						map.put("name", cityInfoList.get(i).getProviceMc());
						provinceList.add(map);
					}

					// HashMap equality compares all entries, so the LinkedHashSet drops repeated
					// provinces and keeps first-seen order; three rows from one province become a
					// single map.
					set = new LinkedHashSet();
					set.addAll(provinceList);
					provinceList.clear();
					provinceList.addAll(set);
					// 存储到数据库中
					HNZLog.i("dddddd", provinceList.toString());
					provinceHelper.insertData(provinceList,
							ChooseShoolActivity.this);

					for (int j = 0; j < cityInfoList.size(); j++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("provinceId", cityInfoList.get(j).getProviceId());
						map.put("id", cityInfoList.get(j).getCityId());
						map.put("name", cityInfoList.get(j).getCityMc());
						cityList.add(map);
					}
					// 存储到数据库中
					Set setCity = new LinkedHashSet();
					setCity.addAll(cityList);
					cityList.clear();
					cityList.addAll(setCity);
					HNZLog.i("dddddd", cityList.toString());
					cityHelper.insertData(cityList, ChooseShoolActivity.this);

					// The district list is not passed through a set, so it keeps one entry per
					// row.
					for (int j = 0; j < cityInfoList.size(); j++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("cityId", cityInfoList.get(j).getCityId());
						map.put("id", cityInfoList.get(j).getZoneId());
						map.put("name", cityInfoList.get(j).getZoneMc());
						districtList.add(map);
					}
					// 存储到数据库中
					districtHelper.insertData(districtList,
							ChooseShoolActivity.this);

				}
				break;
			default:
				break;
			}
		};
	};

	private Handler schoolHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(ChooseShoolActivity.this,
						ChooseShoolActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(ChooseShoolActivity.this,
						ChooseShoolActivity.this.getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(ChooseShoolActivity.this,
						ChooseShoolActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(ChooseShoolActivity.this,
							ChooseShoolActivity.this.getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					return;
				}

				List<SchoolInfo> schoolInfoList = data.getSchoolInfos();

				// filledData converts every school in response order; sorting comes next.
				SourceDateList = filledData(schoolInfoList);

				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
				// Each response builds a new adapter instead of reusing the old one.
				adapter = new SchoolAdapter(ChooseShoolActivity.this,
						SourceDateList);
				school_listview.setAdapter(adapter);

				break;
			default:
				break;
			}

		};
	};

	/**
	 * 为ListView填充数据
	 * 
	 * @param data
	 */
	private List<SortModel> filledData(List<SchoolInfo> data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < data.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(data.get(i).getSchoolName());
			// 汉字转换成拼音
			String pinyin = characterParser
					.getSelling(data.get(i).getSchoolName());
			// The pinyin must be non-empty, since substring(0, 1) throws on an empty string. If it
			// starts with "b" the sort letter is "B"; if it starts with a digit the letter is "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortModel.setFriendId(data.get(i).getSchoolId());

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			// An empty filter reuses SourceDateList itself, so the sort below reorders that same
			// list.
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A school matches when its name contains the filter text or its pinyin starts
				// with it; for a filter "bei", a name whose pinyin begins "beijing" matches.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Updates the existing adapter, so this must run after schoolHandler has created one.
		adapter.updateListView(filterDateList);
	}

	/**
	 * Opens the database through DBOpenHelper1; only this method uses that helper.
	 */
	private void initDB() {

		// 导入本地数据
		DBOpenHelper1 dbm = new DBOpenHelper1(this);
		dbm.openDatabase();

	}
}
