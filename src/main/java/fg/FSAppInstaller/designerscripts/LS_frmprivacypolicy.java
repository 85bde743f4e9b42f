/*
 * Lays out the privacy policy screen: after scaling, the checkbox and the web view are stretched
 * horizontally to match the width of pnlprivacypolicy.
 */
package fg.FSAppInstaller.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmprivacypolicy{

public static void LS_general(BA ba, View parent, LayoutValues LV, Map customDimensions, Map<String, LayoutBuilder.ViewWrapperAndAnchor> NamesToViews, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(NamesToViews);
NamesToViews.get("cbxprivacypolicy").vw.setLeft((int) (scale*5.0));
// The checkbox is indented 5dp on the left, so its width is the panel width less that indent and
// its right edge lands at the panel's width.
NamesToViews.get("cbxprivacypolicy").vw.setWidth((int) ((double) NamesToViews.get("pnlprivacypolicy").vw.getWidth()-scale*5.0));
NamesToViews.get("wbvprivacypolicy").vw.setLeft(0);
NamesToViews.get("wbvprivacypolicy").vw.setWidth((int) ((double) NamesToViews.get("pnlprivacypolicy").vw.getWidth()-0.0));
return;
}
}
