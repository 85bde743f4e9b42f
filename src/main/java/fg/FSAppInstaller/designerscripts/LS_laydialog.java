/*
 * Lays out a custom dialog: the style panel is centred horizontally, the custom dialog panel fills
 * the height below pnlfristtransparent, and pnlviewholder spans from the title panel's top to the
 * button panel's top. scaleAll is not called here, so the views are changed only by the moves and
 * sizes below.
 */
package fg.FSAppInstaller.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laydialog{

public static void LS_general(BA ba, View parent, LayoutValues LV, Map customDimensions, Map<String, LayoutBuilder.ViewWrapperAndAnchor> NamesToViews, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
NamesToViews.get("pnldialogstyle").vw.setLeft((int) (width*0.5-(double) (NamesToViews.get("pnldialogstyle").vw.getWidth()/2)));
NamesToViews.get("pnlcustomdialog").vw.setTop(NamesToViews.get("pnlfristtransparent").vw.getHeight());
// With height 1200 and a 300-pixel transparent panel, the dialog panel starts at 300 and is 900
// tall.
NamesToViews.get("pnlcustomdialog").vw.setHeight((int) (height*1.0-(double) NamesToViews.get("pnlfristtransparent").vw.getHeight()));
NamesToViews.get("pnlviewholder").vw.setTop(NamesToViews.get("pnltitel").vw.getTop());
NamesToViews.get("pnlviewholder").vw.setHeight(NamesToViews.get("pnlbutton").vw.getTop()-NamesToViews.get("pnltitel").vw.getTop());
return;
}
}
