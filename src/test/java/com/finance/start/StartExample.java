/*
 * Runs as an example that prints results and asserts nothing. It fills the login form with a seed
 * phone number and code, taps login and waits for the intent the login screen starts. It then
 * builds MainActivity from that same intent. Once the nickname and the topic grid are filled, it
 * reads every grid cell's name through the adapter and prints them with the profile figures. The
 * server stops in finally even when a wait fails.
 */
package com.finance.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.LoginActivity;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.stubserver.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the phone's part. Logs a seed user in against the API stand-in and prints the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		ApiServer server = TestSupport.startServer();
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
			((EditText) login.findViewById(R.id.login_code)).setText("1234");
			login.findViewById(R.id.login_btn).performClick();
			// Login finishes asynchronously; peek leaves the queued intent in place, so the get on
			// the next line still receives it.
			TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
			Intent intent = shadowOf(login).getNextStartedActivity();

			// Building from the login's intent hands MainActivity whatever extras login put on it.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
			TextView nick = main.findViewById(R.id.home_user_nick);
			GridView topics = main.findViewById(R.id.pk_course_listview);
			// Both must be ready before reading: a non-empty nickname and an adapter set on the
			// grid.
			TestSupport.waitFor(() -> nick.length() > 0 && topics.getAdapter() != null);

			List<String> names = new ArrayList<String>();
			for (int i = 0; i < topics.getAdapter().getCount(); i++) {
				// A null convertView makes the adapter inflate a fresh cell for each position; the
				// cells are never attached to the grid.
				View cell = topics.getAdapter().getView(i, null, topics);
				names.add(((TextView) cell.findViewById(R.id.kecheng_name)).getText().toString());
			}
			System.out.println("昵称: " + nick.getText());
			System.out.println("等级: " + ((TextView) main.findViewById(R.id.home_user_lv)).getText());
			System.out.println("金币: " + ((TextView) main.findViewById(R.id.person_gold_count)).getText());
			System.out.println("钻石: " + ((TextView) main.findViewById(R.id.person_diamonds_count)).getText());
			System.out.println("PK 科目: " + names);
		} finally {
			server.stop();
		}
	}
}
