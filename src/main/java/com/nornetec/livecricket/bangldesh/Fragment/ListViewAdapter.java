/*
 * Binds a list of maps, one per feed entry, to list rows: each row shows the value under
 * Live_1.TITLE, loads the image at Live_1.imgURL, and a tap starts Vplay with the value under
 * Live_1.URL as the "url" extra. ListViewAdapter2 reuses the context and data fields for its own
 * rows.
 */
package com.nornetec.livecricket.bangldesh.Fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornetec.livecricket.bangldesh.Live_1;
import com.nornetec.livecricket.bangldesh.R;
import com.nornetec.livecricket.bangldesh.Vplay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live_1's rows: each entry's name and image. Tapping a row plays the entry's stream in Vplay.
 */
public class ListViewAdapter extends BaseAdapter {
	final Context context;
	final ArrayList<HashMap<String, String>> data;

	public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		this.data = arraylist;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		if (itemView == null) {
			// Only a new row is inflated; a row handed back for reuse keeps its views, and the tag
			// that ImageLoader.load sets on its ImageView keeps an older image load from landing
			// in it.
			itemView = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
		}
		final HashMap<String, String> row = data.get(position);
		((TextView) itemView.findViewById(R.id.name)).setText(row.get(Live_1.TITLE));
		ImageLoader.load(row.get(Live_1.imgURL), itemView.findViewById(R.id.image));
		// The listener is set again on every bind, so a reused row opens the entry it shows now,
		// not the one it showed before.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, Vplay.class);
				intent.putExtra("url", row.get(Live_1.URL));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
