/*
 * An activity that builds its own BA and loads the MainPage layout into its content view, putting
 * that load off until the starter service exists.
 */
package mn.mylove.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class main extends android.app.Activity {
	BA activityBA;
	public static Class<?> getObject() {
		return main.class;
	}
	public static void initializeProcessGlobals() throws Exception {
		starter._process_globals();
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityBA = new BA(this, null, null, "mn.mylove.com", "mn.mylove.com.main");
		// The main page loads once the starter service is created.
		if (starter.mostCurrent == null) {
			// The queued load removes its wait entry after running, so a later runWaitForLayouts
			// does not add the page a second time.
			ServiceHelper.StarterHelper.addWaitForLayout(() -> {
				loadLayout();
				ServiceHelper.StarterHelper.removeWaitForLayout();
			});
			startService(new android.content.Intent(this, starter.class));
		} else {
			loadLayout();
		}
	}
	private void loadLayout() {
		try {
			anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout("MainPage", activityBA, findViewById(android.R.id.content));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
