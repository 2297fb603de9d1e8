// Stand-in for the B4A runtime's NotificationWrapper: a notification on a channel of its importance.
package anywheresoftware.b4a.objects;

import android.app.*;
import anywheresoftware.b4a.BA;

/**
 * Creates a channel whose id and name are the importance as text, then builds on it; Initialize
 * uses the default importance.
 */
public class NotificationWrapper {
	private Notification.Builder builder;

	public void Initialize() { Initialize2(NotificationManager.IMPORTANCE_DEFAULT); }

	public void Initialize2(int importance) {
		manager().createNotificationChannel(new NotificationChannel("" + importance, "" + importance, importance));
		builder = new Notification.Builder(BA.applicationContext, "" + importance);
	}

	public void setIcon(String name) { builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName())); }

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		android.content.Intent i = new android.content.Intent(BA.applicationContext, (Class<?>) activity);
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, i, PendingIntent.FLAG_IMMUTABLE));
	}

	public Notification getObject() { return builder.build(); }
	public void Notify(int id) { manager().notify(id, getObject()); }
	private static NotificationManager manager() { return BA.applicationContext.getSystemService(NotificationManager.class); }
}
