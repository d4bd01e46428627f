/*
 * Checks that each of the launcher's three buttons starts its own screen and finishes the
 * launcher. A new launcher is built for each button, because the one before is already finishing.
 */
package com.nornetec.livecricket.bangldesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonStartsItsScreenAndFinishesTheLauncher() {
		// The two arrays are matched by index, so their orders must agree.
		int[] buttons = {R.id.live_1, R.id.live_2, R.id.highlights};
		Class<?>[] screens = {Live_1.class, Live_2.class, Highlights.class};
		for (int i = 0; i < buttons.length; i++) {
			MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
			launcher.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
			assertTrue(launcher.isFinishing());
		}
	}
}
