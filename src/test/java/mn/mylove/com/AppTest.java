/*
 * Robolectric tests of the starter service and the main activity. They cover the last seen id kept
 * in last_seen.txt, notifications for newer items, how _jobdone treats each response, boot
 * handling, and the main page that waits for the starter. Before each test, starter's static
 * processBA and mostCurrent are cleared so that it runs like a new process. await steps the main
 * looper so that work posted back from background threads gets delivered.
 */
package mn.mylove.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.ViewGroup;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The stored text is the last seen id, for example "2". Some tests seed the file before the
	 * starter is created.
	 */
	File lastSeen = new File(app.getFilesDir(), "last_seen.txt");
	ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

	@Before
	public void newProcess() {
		// Static fields outlive a test in the same JVM, so clearing them makes main and
		// createStarter treat the starter as not yet created.
		starter.processBA = null;
		starter.mostCurrent = null;
	}

	/**
	 * Polls up to 100 rounds, each sleeping 100 ms and then running due main-looper tasks, so it
	 * waits about 10 seconds at most before the final assert fails.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Matches a captured log message exactly, not as a substring.
	 */
	static boolean logged(String message) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
	}

	starter createStarter() throws Exception {
		// Creating the service starts its work, and the wait requires both the file write and a
		// positive _lastseenid.
		starter s = Robolectric.buildService(starter.class).create().get();
		await(() -> lastSeen.exists() && starter._lastseenid > 0);
		return s;
	}

	@Test
	public void firstRunStoresTheNewestIdOnlyAndTheTimerChecksAgain() throws Exception {
		createStarter();
		assertEquals("2", Files.readString(lastSeen.toPath()));
		assertEquals(0, notifications.size());
		// Resetting the stored id to 1 makes 2 newer again, so the check run after advancing the
		// main looper 60 seconds must post one notification.
		starter._savelastseen(1);
		ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
		await(() -> notifications.size() == 1);
	}

	@Test
	public void newerIdWithStatusOneIsShownAndReportedSeen() throws Exception {
		// Seeding 1 makes the newest id, 2, newer than the stored one.
		Files.writeString(lastSeen.toPath(), "1");
		createStarter();
		await(() -> logged("Seen OK"));
		Notification n = notifications.getAllNotifications().get(0);
		assertEquals("Welcome: Newest notification", n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT));
		// The notification must open main, and the stored id must then advance to 2.
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("2", Files.readString(lastSeen.toPath()));
	}

	@Test
	public void jobDoneRules() throws Exception {
		createStarter();
		httpjob j = new httpjob();
		j._initialize(null, "JobNotify", starter.class);
		j._success = true;
		// Status 0 must store id 7 without notifying.
		j._response = "{\"id\":7,\"status\":0}";
		starter._jobdone(j);
		// A JSON array is not an object, so this response must change nothing.
		j._response = "[8]";
		starter._jobdone(j);
		// A failed job must be ignored even when its body has status 1, so the file still reads
		// "7".
		j._success = false;
		j._response = "{\"id\":9,\"status\":1}";
		starter._jobdone(j);
		assertEquals("7", Files.readString(lastSeen.toPath()));
		assertEquals(0, notifications.size());
		// A failed JobSeen must log its error message.
		j._jobname = "JobSeen";
		j._errormessage = "404 Not Found";
		starter._jobdone(j);
		assertTrue(logged("404 Not Found"));
	}

	@Test
	public void bootStartsTheStarterInTheForegroundAndTimeoutAndTaskRemovalDoNothing() throws Exception {
		new starter.starter_BR().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent started = shadowOf(app).getNextStartedService();
		// The receiver must wrap the boot intent in the b4a_internal_intent extra of the service
		// intent.
		assertEquals(Intent.ACTION_BOOT_COMPLETED, started.<Intent>getParcelableExtra("b4a_internal_intent").getAction());
		starter s = createStarter();
		s.onStartCommand(started, 0, 1);
		// Handing that intent to onStartCommand must put the service in the foreground under
		// notification id 1.
		assertEquals(1, shadowOf(s).getLastForegroundNotificationId());
		// These calls only need to complete without an exception.
		s.onTimeout(1);
		s.onTaskRemoved(null);
	}

	@Test
	public void mainShowsTheMainPageOnceTheStarterIsCreated() throws Exception {
		// setup runs onCreate while no starter exists, so the page load is queued and the content
		// view stays empty.
		ViewGroup content = Robolectric.buildActivity(main.class).setup().get().findViewById(android.R.id.content);
		assertEquals(0, content.getChildCount());
		// Creating the starter from the intent the activity started must run the queued load,
		// which adds the page root.
		Robolectric.buildService(starter.class, shadowOf(app).getNextStartedService()).create();
		assertEquals(1, content.getChildCount());
		await(() -> lastSeen.exists());
	}
}
