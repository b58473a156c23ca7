/*
 * Checks that the launcher activity is SplashScreen. It must open the home screen once 6 seconds
 * have passed on the main looper but not at 5.9 seconds, and it must finish when it is paused and
 * stopped.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherSplashOpensHomeAfterSixSecondsAndFinishesOnceCovered() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class, launch).setup();
		SplashScreen splash = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
		// Nothing has been started at 5.9 s.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The remaining 100 ms reaches the 6 s delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewsPaper_Activity.class.getName(), home.getComponent().getClassName());

		// Pausing and stopping mimic the home screen covering the splash.
		controller.pause().stop();
		assertTrue(splash.isFinishing());
	}
}
