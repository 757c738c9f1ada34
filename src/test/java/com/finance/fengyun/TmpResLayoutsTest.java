package com.finance.fengyun;

import android.content.Intent;
import android.widget.TextView;
import com.finance.TestSupport;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.fengyunfun.activity.AboutActivity;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpResLayoutsTest {
	@Test
	public void main() throws Exception {
		ApiServer s = TestSupport.startServer();
		try {
			GlobalSetting.userID = "1";
			final MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("userId", "1")).setup().get();
			final TextView nick = (TextView) m.findViewById(R.id.home_user_nick);
			TestSupport.waitFor(() -> nick.getText().length() > 0);
			System.out.println("NICK " + nick.getText() + " lv " + ((TextView) m.findViewById(R.id.home_user_lv)).getText() + " gold " + ((TextView) m.findViewById(R.id.person_gold_count)).getText());
			int[] tabs = { R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button5, R.id.radio_button00 };
			for (int t : tabs) {
				m.findViewById(t).performClick();
				TestSupport.waitFor(() -> true);
				Thread.sleep(300);
				TestSupport.waitFor(() -> true);
				System.out.println("TAB " + m.getResources().getResourceEntryName(t) + " -> " + ((TextView) ((android.view.ViewGroup) m.findViewById(R.id.show_content)).findViewById(R.id.top_title)));
			}
			m.findViewById(R.id.home_top).performClick();
			TestSupport.waitFor(() -> m.findViewById(R.id.person_nick_name) != null);
			System.out.println("PERSON " + ((TextView) m.findViewById(R.id.person_nick_name)).getText());
			AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
			System.out.println("ABOUT " + ((TextView) a.findViewById(R.id.hava_update)).getText());
		} finally {
			s.stop();
		}
	}
}
