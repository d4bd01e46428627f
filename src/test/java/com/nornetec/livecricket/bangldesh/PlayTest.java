/*
 * Checks playback. A tap on a Live_1 row starts Vplay with that entry's stream address. Vplay
 * plays a stream the stub host sends, the stream must be released after the activity is destroyed,
 * and a missing stream shows a toast. Stream addresses reach the stub's /live/ files because every
 * https URL is routed to the stub.
 */
package com.nornetec.livecricket.bangldesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhosts.StubHosts;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends HostedTest {

	@Test
	public void tappingALive1RowOpensVplayWithItsStream() throws Exception {
		serve(Collections.emptyMap());
		writeFile("apk/items.json", "{\"items\":[" + entry("One", true) + "," + entry("Two", true) + "]}");
		Activity screen = Robolectric.buildActivity(Live_1.class).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		await(() -> list.getAdapter() != null);
		// Row 1 is the second entry, so the url extra must be Two's stream.
		list.getAdapter().getView(1, null, list).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Vplay.class.getName(), started.getComponent().getClassName());
		assertEquals("https://stream.example/Two.ts", started.getStringExtra("url"));
	}

	@Test
	public void vplayPlaysWhatTheHostServesToastsOnWhatItDoesNotAndBackOpensLive1() throws Exception {
		StubHosts hosts = serve(Collections.emptyMap());
		// A file under live/ is sent over and over as a live stream, so the connection stays open
		// while the player runs.
		writeFile("live/one.ts", "stream data");
		ActivityController<Vplay> playing = Robolectric.buildActivity(Vplay.class,
				new Intent().putExtra("url", "https://stream.example/live/one.ts")).setup();
		Vplay player = playing.get();
		Dialog waiting = ShadowDialog.getLatestDialog();
		// The waiting dialog closes once the player has reported, on the main thread, whether data
		// came.
		await(() -> !waiting.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Exactly one stream is being sent while the player runs.
		assertEquals(1, hosts.liveStreams());
		player.onBackPressed();
		assertEquals(Live_1.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
		// The count must fall to zero after destroy, so the test requires the player's connection
		// to be ended by then.
		playing.pause().stop().destroy();
		await(() -> hosts.liveStreams() == 0);

		// No gone.ts file exists, so the host answers 404 and opening the stream fails.
		Robolectric.buildActivity(Vplay.class, new Intent().putExtra("url", "https://stream.example/live/gone.ts")).setup();
		Dialog failing = ShadowDialog.getLatestDialog();
		// A failure must show this toast and close the waiting dialog.
		await(() -> "Can not Play this Video".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(failing.isShowing());
	}
}
