// Stand-in for the B4A runtime's Timer: raises <event>_tick on the main looper every interval.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	private BA ba;
	private String event;
	private long interval;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		handler.removeCallbacks(this);
		if (enabled) handler.postDelayed(this, interval);
	}

	public void run() {
		handler.postDelayed(this, interval);
		ba.raiseEvent(this, event);
	}
}
