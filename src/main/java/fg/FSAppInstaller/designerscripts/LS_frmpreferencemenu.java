/*
 * Lays out the preference menu screen: all views are scaled, the toolbar gets a height chosen by
 * screen size and orientation, and the view named screen then fills the remaining height below it.
 */
package fg.FSAppInstaller.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmpreferencemenu{

public static void LS_general(BA ba, View parent, LayoutValues LV, Map customDimensions, Map<String, LayoutBuilder.ViewWrapperAndAnchor> NamesToViews, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(NamesToViews);
// toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
NamesToViews.get("toolbar1").vw.setHeight((int) (scale*64.0));
 }else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))){ 
NamesToViews.get("toolbar1").vw.setHeight((int) (scale*56.0));
 }else {
NamesToViews.get("toolbar1").vw.setHeight((int) (scale*48.0));
 };
// This must follow the toolbar sizing, since both the top and the height here use the toolbar's
// final bottom edge; a taller toolbar leaves a shorter screen view.
NamesToViews.get("screen").vw.setTop(NamesToViews.get("toolbar1").vw.getTop()+NamesToViews.get("toolbar1").vw.getHeight());
NamesToViews.get("screen").vw.setHeight((int) (height*1.0-(double) (NamesToViews.get("toolbar1").vw.getTop()+NamesToViews.get("toolbar1").vw.getHeight())));
return;
}
}
