/*
 * Lays out a list item row: after scaling, one view takes the left 55% of the width less a 5dp
 * margin, and button1 fills the gap between that view and switch1.
 */
package fg.FSAppInstaller.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layitem{

public static void LS_general(BA ba, View parent, LayoutValues LV, Map customDimensions, Map<String, LayoutBuilder.ViewWrapperAndAnchor> NamesToViews, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(NamesToViews);
NamesToViews.get("").vw.setLeft((int) (scale*5.0));
NamesToViews.get("").vw.setWidth((int) (width*0.55-scale*5.0));
NamesToViews.get("button1").vw.setLeft(NamesToViews.get("").vw.getLeft()+NamesToViews.get("").vw.getWidth());
// Example at scale 1 and width 400: the left view ends at 5 + 215 = 220, so with switch1 at 340
// button1 is 120 wide.
NamesToViews.get("button1").vw.setWidth(NamesToViews.get("switch1").vw.getLeft()-(NamesToViews.get("").vw.getLeft()+NamesToViews.get("").vw.getWidth()));
return;
}
}
