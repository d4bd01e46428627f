package com.nornetec.livecricket.bangldesh.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image off the main thread from its address into a row's ImageView. The placeholder
 * stays where none loads, or where the row has since been reused for another address.
 */
class ImageLoader extends AsyncTask<Void, Void, Bitmap> {
	private final String url;
	private final ImageView view;

	static void load(String url, ImageView view) {
		// The tag is set before the task starts. An older task still running for this view then
		// sees a different tag and leaves the image alone.
		view.setTag(url);
		new ImageLoader(url, view).execute();
	}

	private ImageLoader(String url, ImageView view) {
		this.url = url;
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.e("ImageLoader", "Error loading " + url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null bitmap means a failed download or undecodable data, and it keeps the placeholder.
		// A tag that no longer matches means the row now shows another address.
		if (bitmap != null && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
