// Stand-in for the B4A runtime's LayoutBuilder: loads res/layout/<name>.xml and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.view.*;
import java.util.*;

/**
 * Inflates res/layout/<lowercased name>.xml, then calls the first declared method of LS_<name>
 * with its direct children keyed by resource entry name; scaleAll multiplies margins and positive
 * sizes.
 */
public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final View view;
		ViewWrapperAndAnchor(View view) { this.view = view; }
	}

	public static void loadLayout(String name, anywheresoftware.b4a.BA ba, ViewGroup parent) throws Exception {
		name = name.toLowerCase();
		String pkg = parent.getContext().getPackageName();
		ViewGroup root = (ViewGroup) View.inflate(parent.getContext(), parent.getResources().getIdentifier(name, "layout", pkg), null);
		parent.addView(root);
		Map<String, ViewWrapperAndAnchor> props = new HashMap<>();
		for (int i = 0; i < root.getChildCount(); i++)
			props.put(root.getResources().getResourceEntryName(root.getChildAt(i).getId()), new ViewWrapperAndAnchor(root.getChildAt(i)));
		android.util.DisplayMetrics dm = parent.getResources().getDisplayMetrics();
		Class.forName(pkg + ".designerscripts.LS_" + name).getDeclaredMethods()[0]
				.invoke(null, ba, root, new LayoutValues(), new HashMap<>(), props, dm.widthPixels, dm.heightPixels, dm.density);
	}

	public static void setScaleRate(double rate) { scaleRate = rate; }

	public static void scaleAll(Map<String, ViewWrapperAndAnchor> props) {
		android.util.DisplayMetrics dm = anywheresoftware.b4a.BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (750 * dm.density) - 1);
		for (ViewWrapperAndAnchor v : props.values()) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.view.getLayoutParams();
			lp.leftMargin *= scale;
			lp.topMargin *= scale;
			if (lp.width > 0) lp.width *= scale;
			if (lp.height > 0) lp.height *= scale;
			v.view.setLayoutParams(lp);
		}
	}
}
