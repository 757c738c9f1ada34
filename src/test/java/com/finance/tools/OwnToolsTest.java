/*
 * Tests the tools helpers and the screens that use them. The city-dialog test uses the ApiServer.
 * It waits for the school list and the province data, then drives the dialog's three linked wheels
 * and confirms. Last, it waits for the school list to reload for the chosen region. The other
 * tests need no server: pinyin sorting with CharacterParser and PinyinComparator, level icons in
 * SeekFriendAdapter, the advert banner opening MatchActivity, and GaokaoTools.timeLogic's relative
 * times.
 */
package com.finance.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dodola.model.SortModel;
import com.evnoza.rsp.been.PrizeData;
import com.evnoza.rsp.been.RspPrizeData;
import com.finance.TestSupport;
import com.finance.data.ProvinceHelper;
import com.finance.fengyun.R;
import com.finance.fengyun.match.MatchActivity;
import com.finance.fengyunfun.activity.ChooseShoolActivity;
import com.finance.list.adapter.AdvertImagePagerAdapter;
import com.finance.list.adapter.SeekFriendAdapter;
import com.finance.modle.CityInfo;
import com.finance.modle.PersonInfo;
import com.finance.myview.WheelView;
import com.finance.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OwnToolsTest {

	private static String names(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		// The adapter null check sits in the loop condition, so the helper returns "" until an
		// adapter is set and waitFor can poll before any data has arrived.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			sb.append(((SortModel) adapter.getItem(i)).getName()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void cityDialogChoosesRegionAndSchoolsComeSorted() throws Exception {
		ApiServer server = TestSupport.startServer();
		try {
			ChooseShoolActivity act = Robolectric.buildActivity(ChooseShoolActivity.class).setup().get();
			ListView list = act.findViewById(R.id.school_listview);
			// Waits for the sorted school names and for ProvinceHelper to hold two provinces, so
			// both loads have finished before the dialog opens.
			TestSupport.waitFor(() -> names(list).equals("北京大学 清华大学")
					&& new ProvinceHelper(act).queryData().size() == 2);

			act.findViewById(R.id.choose_city).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			WheelView province = dialog.findViewById(R.id.dlg_city_province);
			WheelView city = dialog.findViewById(R.id.dlg_city_city);
			WheelView district = dialog.findViewById(R.id.dlg_city_district);
			assertEquals("北京市", province.getAdapter().getItem(province.getCurrentItem()));
			assertEquals("海淀区", district.getAdapter().getItem(0));
			// Choosing the second province refills the city wheel with that province's two cities.
			province.setCurrentItem(1);
			assertEquals(2, city.getAdapter().getItemsCount());
			// Choosing its second city refills the district wheel; the current district then reads
			// 南山区.
			city.setCurrentItem(1);
			assertEquals("南山区", district.getAdapter().getItem(district.getCurrentItem()));
			city.setCurrentItem(0);
			assertEquals(0, city.getCurrentItem());
			// Reads the codes of the current picks: province 2, city 21, zone 211, which match the
			// text 广东省 广州市 天河区 shown once OK is pressed.
			CityInfo info = PopeDialog.getAllCode2();
			assertEquals("2 21 211", info.getProviceId() + " " + info.getCityId() + " " + info.getZoneId());

			dialog.findViewById(R.id.dlg_city_ok).performClick();
			assertEquals("广东省 广州市 天河区", ((TextView) act.findViewById(R.id.choose_city)).getText().toString());
			TestSupport.waitFor(() -> names(list).equals("华南理工大学 暨南大学"));
			// OK also dismisses the dialog.
			assertFalse(dialog.isShowing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void pinyinSortPutsOthersLast() {
		List<SortModel> models = new ArrayList<SortModel>();
		for (String name : new String[] { "清华大学", "3号学院", "北京大学", "Zhong学院" }) {
			SortModel m = new SortModel();
			m.setName(name);
			// The first pinyin letter, uppercased, becomes the sort letter; anything outside A–Z
			// becomes "#". So "3号学院" gets "#" and "Zhong学院" gets "Z".
			String first = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
			m.setSortLetters(first.matches("[A-Z]") ? first : "#");
			models.add(m);
		}
		assertEquals("beijingdaxue", CharacterParser.getInstance().getSelling("北京大学"));
		Collections.sort(models, new PinyinComparator());
		StringBuilder sb = new StringBuilder();
		for (SortModel m : models)
			sb.append(m.getSortLetters());
		// The comparator orders letters alphabetically and puts "#" after Z: 北京 B, 清华 Q, Zhong Z,
		// then the digit-led name.
		assertEquals("BQZ#", sb.toString());
	}

	@Test
	public void levelNameShowsItsIcon() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		List<PersonInfo> people = new ArrayList<PersonInfo>();
		for (String level : new String[] { "LV3", "LV6" }) {
			PersonInfo p = new PersonInfo();
			p.setSex("男");
			p.setAveLevelName(level);
			people.add(p);
		}
		SeekFriendAdapter adapter = new SeekFriendAdapter(act, people);
		// "LV3" must show the lv3 drawable and "LV6" the lv6 one, checked through the resource id
		// the drawable was created from.
		for (int i = 0; i < 2; i++) {
			ImageView level = adapter.getView(i, null, new FrameLayout(act)).findViewById(R.id.friend_item_level);
			assertEquals(i == 0 ? R.drawable.lv3 : R.drawable.lv6, shadowOf(level.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void bannerOpensMatchWithTimeLeftOrEnded() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		List<RspPrizeData> games = new ArrayList<RspPrizeData>();
		// Three games: one ended in the past, one ending far in the future, and one with no end
		// time marked as the default game (isDefault 1).
		for (String end : new String[] { "2024-03-01 00:00:00", "2099-12-31 23:59:59", "" }) {
			RspPrizeData game = new RspPrizeData();
			game.setEndTime(end);
			game.setPrizeData(new ArrayList<PrizeData>());
			game.setIsDefault(end.isEmpty() ? 1 : 0);
			games.add(game);
		}
		AdvertImagePagerAdapter adapter = new AdvertImagePagerAdapter(act, games);
		FrameLayout pages = new FrameLayout(act);
		// The default game's page at position 2 gets no click listener.
		assertFalse(((View) adapter.instantiateItem(pages, 2)).hasOnClickListeners());
		((View) adapter.instantiateItem(pages, 0)).performClick();
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
		// Clicking page 0 passes its position as "page" inside the "bundle" extra.
		assertEquals(0, intent.getBundleExtra("bundle").getInt("page"));

		MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
		TextView endTime = match.findViewById(R.id.match_end_time);
		// Page 0's end time is past, so the match screen shows the ended text and hides the
		// end-time label.
		assertEquals("比赛已结束", endTime.getText().toString());
		assertEquals(View.GONE, match.findViewById(R.id.match_end_time_tv).getVisibility());
		((ViewPager) match.findViewById(R.id.match_view_pager)).setCurrentItem(1);
		// Page 1 ends far ahead, so the remaining time shows as days, hours and minutes, and the
		// label is visible.
		assertTrue(endTime.getText().toString().matches("\\d+天\\d+小时\\d+分"));
		assertEquals(View.VISIBLE, match.findViewById(R.id.match_end_time_tv).getVisibility());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// Each age is one second past its whole 5 minutes or 3 hours, so it reads in that unit;
		// the present reads as 刚刚, and the older date shows only as yyyy-MM-dd.
		assertEquals(Arrays.asList("刚刚", "5分钟前", "3小时前", "2024-03-01"),
				Arrays.asList(GaokaoTools.timeLogic(format.format(new Date(now))),
						GaokaoTools.timeLogic(format.format(new Date(now - 5 * 60000 - 1000))),
						GaokaoTools.timeLogic(format.format(new Date(now - 3 * 3600000 - 1000))),
						GaokaoTools.timeLogic("2024-03-01 08:00:00")));
	}
}
