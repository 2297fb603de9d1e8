// Stand-in for the B4A runtime's ServiceHelper and its StarterHelper (the starter's layout waits).
package anywheresoftware.b4a.objects;

import android.content.*;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

/**
 * StarterHelper keeps layout waits in a shared list: onStartCommand runs the start only if it is
 * empty, and runWaitForLayouts runs each wait but removes none.
 */
public class ServiceHelper {
	private final android.app.Service service;

	public ServiceHelper(android.app.Service service) { this.service = service; }
	public static void init() { }
	public void StartForeground(int id, android.app.Notification n) { service.startForeground(id, n); }

	public static class StarterHelper {
		private static final ArrayList<Runnable> waits = new ArrayList<>();

		public static void addWaitForLayout(Runnable r) { waits.add(r); }
		public static void removeWaitForLayout() { waits.remove(0); }

		public static boolean runWaitForLayouts() {
			boolean any = !waits.isEmpty();
			for (Runnable r : new ArrayList<>(waits)) r.run();
			return any;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!waits.isEmpty()) return false;
			handleStart.run();
			return true;
		}

		public static void startServiceFromReceiver(Context context, Intent in, boolean foreground, Class<?> baClass) {
			if (foreground) context.startForegroundService(in);
			else context.startService(in);
		}

		public static IntentWrapper handleStartIntent(Intent in, ServiceHelper service, BA processBA) {
			return new IntentWrapper(in.hasExtra("b4a_internal_intent") ? in.getParcelableExtra("b4a_internal_intent") : in);
		}
	}
}
