package com.nornetec.livecricket.bangldesh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one button for each of Live_1, Live_2 and Highlights. Each screen's back button
 * opens a fresh MainActivity, so this one finishes when a screen is opened.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.live_1).setOnClickListener(this);
		findViewById(R.id.live_2).setOnClickListener(this);
		findViewById(R.id.highlights).setOnClickListener(this);
	}

	@Override
	public void onClick(View button) {
		// Any id other than live_1 or live_2 falls through to Highlights. Only these three buttons
		// are wired to this listener.
		Class<?> screen = button.getId() == R.id.live_1 ? Live_1.class
				: button.getId() == R.id.live_2 ? Live_2.class : Highlights.class;
		startActivity(new Intent(this, screen));
		// Finishing here keeps the screen's back button, which opens a new MainActivity, from
		// stacking it over this one.
		finish();
	}
}
