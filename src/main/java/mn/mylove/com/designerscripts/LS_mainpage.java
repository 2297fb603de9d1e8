/*
 * Sets a layout scale rate of 0.3 for the main page and applies that scaling to every view in the
 * layout properties map.
 */
package mn.mylove.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_mainpage{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map vals, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
return;
}
}
