/*
 * Base for tests that need the app's hosts. Each test starts a StubHosts server rooted in a fresh
 * temporary folder and writes the files it wants served, and the server is stopped after the test.
 * The static helpers run the main looper until the screens' background loads have posted their
 * results, before a test reads the list.
 */
package com.nornetec.livecricket.bangldesh;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;

import stubhosts.StubHosts;

/** Starts the hosts' stand-in on input that each test makes, and waits for the screens' work. */
abstract class HostedTest {
	/**
	 * The server's root is this folder, so a file written by writeFile is served at the same path:
	 * "apk/items.json" is served at /apk/items.json.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StubHosts hosts;

	StubHosts serve(Map<String, List<String[]>> playlists) throws IOException {
		return hosts = new StubHosts(folder.getRoot(), playlists);
	}

	/**
	 * Builds one feed entry as JSON: entry("One", false) gives a name, an alt_image and a url but
	 * no alt_url.
	 */
	static String entry(String name, boolean withAltUrl) {
		return "{\"name\":\"" + name + "\",\"alt_image\":\"https://content.example/img/" + name + ".png\","
				+ "\"url\":\"https://stream.example/" + name + ".ts\""
				+ (withAltUrl ? ",\"alt_url\":\"https://stream.example/alt/" + name + ".ts\"}" : "}");
	}

	void writeFile(String path, String content) throws IOException {
		File file = new File(folder.getRoot(), path);
		// Creates the path's folders first; folders that already exist are left as they are.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	@After
	public void stopHosts() {
		if (hosts != null) {
			hosts.stop();
		}
	}

	/** Idles the main looper until done holds, for at most ten seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of a 20 ms sleep make up the ten seconds. Each round runs whatever the
		// background tasks have posted to the main looper.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// Fails the test if done still doesn't hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	/** The rows of a screen's list once it is filled, each the texts of the given views. */
	static List<String> rows(Activity screen, int listId, int... textIds) throws InterruptedException {
		ListView list = screen.findViewById(listId);
		await(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built with a null view, so the adapter inflates a new row and binds
			// position i to it.
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder texts = new StringBuilder();
			for (int textId : textIds) {
				// Texts are joined by one space: a title and a video id give "Live 1 live1".
				texts.append(texts.length() == 0 ? "" : " ").append(((TextView) row.findViewById(textId)).getText());
			}
			rows.add(texts.toString());
		}
		return rows;
	}
}
