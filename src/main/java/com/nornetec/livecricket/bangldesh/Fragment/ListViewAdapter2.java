/*
 * Shows playlist items as rows with a title, a video id and a thumbnail, reading each map by keys
 * given at construction. The public constructor uses Live_2's keys, and ListViewAdapter3 passes
 * Highlights' keys. Unlike its parent, it sets no click listener, so a tap on a row does nothing.
 */
package com.nornetec.livecricket.bangldesh.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornetec.livecricket.bangldesh.Live_2;
import com.nornetec.livecricket.bangldesh.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live_2's rows: each playlist item's thumbnail, title and video id, read by the screen's keys.
 */
public class ListViewAdapter2 extends ListViewAdapter {
	private final String titleKey, imageKey, videoIdKey;

	public ListViewAdapter2(Context context, ArrayList<HashMap<String, String>> arraylist) {
		this(context, arraylist, Live_2.TITLE, Live_2.imgURL, Live_2.VIDEO_ID);
	}

	/**
	 * Package-private so that ListViewAdapter3 in this package can pass its own keys.
	 */
	ListViewAdapter2(Context context, ArrayList<HashMap<String, String>> arraylist,
			String titleKey, String imageKey, String videoIdKey) {
		super(context, arraylist);
		this.titleKey = titleKey;
		this.imageKey = imageKey;
		this.videoIdKey = videoIdKey;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		if (itemView == null) {
			// A different layout from the parent's, one with title, video_id and thumbnail views;
			// a key with no value in the map gives an empty text.
			itemView = LayoutInflater.from(context).inflate(R.layout.listview_item2, parent, false);
		}
		HashMap<String, String> row = data.get(position);
		((TextView) itemView.findViewById(R.id.title)).setText(row.get(titleKey));
		((TextView) itemView.findViewById(R.id.video_id)).setText(row.get(videoIdKey));
		ImageLoader.load(row.get(imageKey), itemView.findViewById(R.id.thumbnail));
		return itemView;
	}
}
