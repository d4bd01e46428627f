/*
 * Not a check: the test passes whenever MainActivity starts. It prints the activity's title and
 * then the text of every TextView under the content view, walking the views depth first in child
 * order.
 */
package com.nornetec.livecricket.bangldesh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: launches MainActivity under Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Launcher screen of " + activity.getTitle() + ":");
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Buttons are TextViews, so their labels print here. A group's children are visited
		// recursively, and other views print nothing.
		if (view instanceof TextView) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
