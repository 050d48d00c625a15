/*
 * Checks that HowPlay shows an AdView banner and that its back button starts MenuActivity.
 */
package com.ralvedex.meghantrainor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowPlayTest {

	@Test
	public void backButtonOpensMenu() {
		// setup takes the activity through create, start and resume before the views are looked
		// up.
		HowPlay howPlay = Robolectric.buildActivity(HowPlay.class).setup().get();
		assertTrue(howPlay.findViewById(R.id.adview) instanceof AdView);

		howPlay.findViewById(R.id.backhome).performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(howPlay).getNextStartedActivity().getComponent().getClassName());
	}
}
