/*
 * Starts the app under Robolectric and lets it run for a set number of simulated minutes, with
 * logs going to standard output. It then prints each posted notification's title and text.
 */
package mn.mylove.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// Starts the app under Robolectric as Android would: the README's start, not a test.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(main.class).setup();
		// Creating the starter from the intent the activity started runs the queued page load, and
		// startCommand then runs its start handling.
		Robolectric.buildService(starter.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// The "minutes" system property, default 3, sets the number of rounds. Each round sleeps 5
		// s for background work, then advances the main looper 60 seconds.
		for (int minute = 0; minute < Integer.getInteger("minutes", 3); minute++) {
			Thread.sleep(5000);
			ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
		}
		for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications())
			System.out.println("NOTIFICATION " + n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT));
	}
}
