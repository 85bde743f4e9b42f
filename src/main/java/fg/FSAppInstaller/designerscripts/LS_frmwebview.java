/*
 * Lays out the web view screen by setting the scale rate and scaling every view in the layout,
 * with no other position or size changes.
 */
package fg.FSAppInstaller.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmwebview{

public static void LS_general(BA ba, View parent, LayoutValues LV, Map customDimensions, Map<String, LayoutBuilder.ViewWrapperAndAnchor> NamesToViews, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(NamesToViews);
return;
}
}
