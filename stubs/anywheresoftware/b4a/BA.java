// Stand-in for the B4A runtime's BA: one per module, it raises the module's subs by name.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static android.content.Context applicationContext;
	public android.app.Service service;
	public HashMap<String, Method> htSubs = new HashMap<>();
	public Exception lastException;
	private boolean paused = true;

	/**
	 * Keeps only the application context, in a static field, and ignores the other four arguments,
	 * unlike B4A's BA, which keeps them.
	 */
	public BA(android.content.Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		if (m == null && throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
		if (m == null || paused && !allowDuringPause) return null;
		try {
			return m.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object runHook(String hook, Object target, Object[] params) { return raiseEvent2(target, true, hook, false, params); }
	public void setActivityPaused(boolean value) { paused = value; }
	public void setLastException(Exception e) { lastException = e; }
	public static void LogInfo(String message) { android.util.Log.i("B4A", message); }
	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
	public static double ObjectToNumber(Object o) { return Double.parseDouble(String.valueOf(o)); }
	public static String NumberToString(int i) { return String.valueOf(i); }
	public static String ObjectToString(Object o) { return String.valueOf(o); }
	public static CharSequence ObjectToCharSequence(Object o) { return String.valueOf(o); }
}
