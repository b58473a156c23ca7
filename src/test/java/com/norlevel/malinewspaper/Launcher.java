package com.norlevel.malinewspaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would, under Robolectric: the manifest's launcher activity, the 6 s
 * of the splash, then the screen that the splash asks for; prints that screen's title and rows.
 * Not a test: the README's start command runs it, and the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Activity home = start(shadowOf(splash).getNextStartedActivity());

		ListView list = home.findViewById(R.id.rssListView_newspaper);
		Newspapers.waitUntil(() -> list.getAdapter() != null);
		System.out.println("== " + ((TextView) home.findViewById(R.id.ab_title)).getText());
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println(" - " + ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.titre)).getText());
	}
}
