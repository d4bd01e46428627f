package com.nornetec.livecricket.bangldesh.Fragment;

import android.content.Context;

import com.nornetec.livecricket.bangldesh.Highlights;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Highlights' rows: the same rows as Live_2's, read by Highlights' keys.
 */
public class ListViewAdapter3 extends ListViewAdapter2 {

	public ListViewAdapter3(Context context, ArrayList<HashMap<String, String>> arraylist) {
		// Only the keys differ. The layout, the binding and the absent click listener all come
		// from ListViewAdapter2.
		super(context, arraylist, Highlights.TITLE, Highlights.imgURL, Highlights.VIDEO_ID);
	}
}
