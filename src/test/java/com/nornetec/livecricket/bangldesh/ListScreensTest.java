/*
 * Checks the three list screens against the stub hosts. Live_1 lists its feed from apk/items.json,
 * and Live_2 and Highlights each list their own YouTube playlist. With no network, each screen
 * offers Wi-Fi, mobile data or exit, and back from any of them opens the launcher.
 */
package com.nornetec.livecricket.bangldesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends HostedTest {
	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(Live_1.class, Live_2.class, Highlights.class);

	@Test
	public void live1ListsTheFeedUpToTheFirstIncompleteEntry() throws Exception {
		serve(Collections.emptyMap());
		// Both entries carry alt_url, so both are listed.
		writeFile("apk/items.json", "{\"items\":[" + entry("One", true) + "," + entry("Two", true) + "]}");
		Activity screen = Robolectric.buildActivity(Live_1.class).setup().get();
		assertEquals(Arrays.asList("One", "Two"), rows(screen, R.id.listview, R.id.name));
		// Once the list is filled, the progress bar is gone.
		assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());

		// Here the second entry lacks alt_url, so the list stops before it and only One shows.
		writeFile("apk/items.json", "{\"items\":[" + entry("One", true) + "," + entry("Two", false) + "]}");
		screen = Robolectric.buildActivity(Live_1.class).setup().get();
		assertEquals(Arrays.asList("One"), rows(screen, R.id.listview, R.id.name));

		// With the file deleted, the host answers 404; the screen must still fill its list, with
		// no rows.
		new File(folder.getRoot(), "apk/items.json").delete();
		screen = Robolectric.buildActivity(Live_1.class).setup().get();
		assertEquals(Collections.emptyList(), rows(screen, R.id.listview, R.id.name));
	}

	@Test
	public void playlistScreensListTheirOwnPlaylistUpToMaxResults() throws Exception {
		List<String[]> live = new ArrayList<>();
		List<String> expected = new ArrayList<>();
		// 51 videos, of which only the first 50 are expected. The stub sends at most maxResults
		// items, so a screen that asks for more or fewer than 50 fails the match.
		for (int i = 1; i <= 51; i++) {
			live.add(new String[] {"Live " + i, "https://i.ytimg.com/vi/live" + i + "/hqdefault.jpg", "live" + i});
			if (i <= 50) {
				expected.add("Live " + i + " live" + i);
			}
		}
		List<String[]> highlights = Collections.singletonList(
				new String[] {"Final", "https://i.ytimg.com/vi/final/hqdefault.jpg", "final"});
		// Each playlist id has its own videos, so a screen that asked for the other screen's
		// playlist would show the wrong rows.
		serve(Map.of("PLO0eogKj203UjU6Dx1ugOsAYxJjR8l_fW", live, "PLO0eogKj203VcCx5fQRJqY-M1yyTIDga9", highlights));

		Activity screen = Robolectric.buildActivity(Live_2.class).setup().get();
		assertEquals(expected, rows(screen, R.id.listview, R.id.title, R.id.video_id));
		screen = Robolectric.buildActivity(Highlights.class).setup().get();
		// Highlights uses its own list id, listview2.
		assertEquals(Arrays.asList("Final final"), rows(screen, R.id.listview2, R.id.title, R.id.video_id));
	}

	@Test
	public void withoutNetworkEachListScreenOffersWifiMobileDataOrExit() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, each screen opens its data-connection dialog on start.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		for (Class<? extends Activity> screenClass : SCREENS) {
			Activity screen = Robolectric.buildActivity(screenClass).setup().get();
			assertEquals("Your DATA Connection is Currently Unreachable",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			// The neutral button exits by finishing the screen.
			click(DialogInterface.BUTTON_NEUTRAL);
			assertTrue(screen.isFinishing());

			// Wi-Fi starts off, so the check below shows that the positive button turned it on.
			wifi.setWifiEnabled(false);
			screen = Robolectric.buildActivity(screenClass).setup().get();
			click(DialogInterface.BUTTON_POSITIVE);
			assertTrue(wifi.isWifiEnabled());
			assertRestartsAfterFiveSeconds(screen);

			screen = Robolectric.buildActivity(screenClass).setup().get();
			click(DialogInterface.BUTTON_NEGATIVE);
			// The negative button opens the data roaming settings.
			assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
			assertRestartsAfterFiveSeconds(screen);
		}
	}

	/**
	 * The screen must restart itself between 4.9 and 5 seconds. Nothing is started after 4,900 ms,
	 * and after 100 ms more a new instance of the same class has been started and this one is
	 * finishing.
	 */
	private static void assertRestartsAfterFiveSeconds(Activity screen) {
		ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
		mainLooper.idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(screen).getNextStartedActivity());
		mainLooper.idleFor(Duration.ofMillis(100));
		assertEquals(screen.getClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/**
	 * Clicks a button on the newest dialog, then runs the main looper so the click's work is done
	 * before the asserts.
	 */
	private static void click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void backFromAListScreenFinishesItAndOpensTheLauncher() throws Exception {
		serve(Collections.emptyMap());
		for (Class<? extends Activity> screenClass : SCREENS) {
			Activity screen = Robolectric.buildActivity(screenClass).setup().get();
			// Back must both finish the screen and start MainActivity, since MainActivity finishes
			// itself whenever it opens a screen.
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
