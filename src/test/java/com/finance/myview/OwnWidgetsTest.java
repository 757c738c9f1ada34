/*
 * Unit tests for the app's own views, each placed in a blank Robolectric activity with no server.
 * The pager test advances the main looper's virtual clock in half-interval steps, so pages change
 * only at whole intervals. The waiting-view test draws into a bitmap canvas and counts paths
 * through the legacy canvas shadow. The wheel test records change callbacks across adapter swaps,
 * and the drag-layout test logs listener events while the menu toggles and opens. The adapter
 * helper builds a WheelAdapter over fixed strings.
 */
package com.finance.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import com.finance.list.adapter.PkImagePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OwnWidgetsTest {

	@Test
	public void autoScrollAdvancesEachIntervalAndWraps() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		AutoScrollViewPager pager = new AutoScrollViewPager(act, null);
		act.setContentView(pager);
		pager.setAdapter(new PkImagePagerAdapter(act, Arrays.asList("a", "b", "c")));
		pager.setInterval(2000);
		pager.startAutoScroll();
		// Five checks over three pages: after page 2 the pager returns to 0 and then 1, which
		// proves it wraps.
		int[] expected = { 0, 1, 2, 0, 1 };
		for (int page : expected) {
			assertEquals(page, pager.getCurrentItem());
			// Halfway through the 2000 ms interval the page must not have moved yet; the second
			// 1000 ms completes the interval, so the next loop pass expects the next page.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			assertEquals(page, pager.getCurrentItem());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
	}

	@Test
	public void theWaitingViewDrawsItsShapesWithoutABackground() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(act);
		parent.addView(new MyWaitingView(act), 120, 90);
		// Gives the tree real 120x90 bounds before drawing, so the waiting view draws at that
		// size.
		parent.layout(0, 0, 120, 90);
		Canvas canvas = new Canvas(Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
		parent.draw(canvas);
		// The shadow records each drawPath call on this canvas, so the whole tree must draw
		// exactly two paths.
		assertEquals(2, ((ShadowLegacyCanvas) Shadow.extract(canvas)).getPathPaintHistoryCount());
	}

	@Test
	public void wheelReportsItsCurrentItem() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		WheelView wheel = new WheelView(act, null);
		// A two-slot array lets the anonymous listener record its values; -1 means it was never
		// called.
		final int[] changed = { -1, -1 };
		wheel.addChangingListener(new OnWheelChangedListener1() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changed[0] = oldValue;
				changed[1] = newValue;
			}
		});
		wheel.setAdapter(adapter("甲", "乙", "丙"));
		wheel.setCurrentItem(2);
		assertEquals(2, wheel.getCurrentItem());
		// Moving from the initial item 0 to 2 must report old value 0 and new value 2.
		assertEquals("0 2", changed[0] + " " + changed[1]);
		assertEquals("丙", wheel.getDisplayedValues()[wheel.getCurrentItem()]);
		wheel.setAdapter(adapter("丁"));
		// Swapping to a one-item adapter leaves the current item at 0, and an empty adapter below
		// also leaves 0 rather than a negative index.
		assertEquals(0, wheel.getCurrentItem());
		wheel.setAdapter(adapter());
		assertEquals(0, wheel.getCurrentItem());
	}

	@Test
	public void dragLayoutTogglesMenu() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		DragLayout layout = new DragLayout(act);
		FrameLayout content = new FrameLayout(act);
		// The first child added acts as the menu and the second as the content, which is the view
		// whose translation the test checks.
		layout.addView(new FrameLayout(act));
		layout.addView(content);
		// Lays the layout out 500 px wide before any toggle.
		layout.layout(0, 0, 500, 800);
		final StringBuilder events = new StringBuilder();
		layout.setDragListener(new DragLayout.DragListener() {
			public void onOpen() {
				events.append("open ");
			}

			public void onClose() {
				events.append("close ");
			}

			public void onDrag(float percent) {
			}
		});
		layout.toggle();
		assertTrue(content.getTranslationX() > 0);
		layout.toggle();
		// The second toggle closes the menu and puts the content back at translation 0.
		assertEquals(0f, content.getTranslationX(), 0);
		layout.open();
		// Each transition fires its listener once and in order: toggle opens, toggle closes, open
		// opens again.
		assertEquals("open close open ", events.toString());
	}

	private static WheelAdapter adapter(final String... items) {
		return new WheelAdapter() {
			public int getItemsCount() {
				return items.length;
			}

			public String getItem(int i) {
				return items[i];
			}

			public int getMaximumLength() {
				// A fixed 4, whatever the items.
				return 4;
			}
		};
	}
}
