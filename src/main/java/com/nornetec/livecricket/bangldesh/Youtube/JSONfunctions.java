package com.nornetec.livecricket.bangldesh.Youtube;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONfunctions {

	/**
	 * Downloads the body at url and parses it as one JSON object. Where the body can't be had or
	 * parsed, the error is logged and an empty object is returned, so that the caller's own
	 * JSONException path shows an empty list.
	 */
	public static JSONObject getJSONfromURL(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A 4xx or 5xx status throws here. A missing feed or an unknown playlist therefore
			// also gives the empty object.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				// The body is decoded as UTF-8 whatever charset the response declares.
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				// This runs on a parse failure too, so the connection is always released.
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			Log.e("JSONfunctions", "Error reading " + url, e);
			return new JSONObject();
		}
	}
}
