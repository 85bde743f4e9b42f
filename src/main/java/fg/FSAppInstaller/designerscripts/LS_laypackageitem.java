/*
 * Lays out one package row sized pw by ph after scaling every view. It places an image on the
 * left, a square button on the right and an info label at the bottom, and fits the name and
 * description labels into the space between them. Each later view reads the bounds of views placed
 * before it.
 */
package fg.FSAppInstaller.designerscripts;

public class LS_laypackageitem {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map customListViewPanelsMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
//scaleAll for activity
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The image is half the row height and vertically centered: with ph 200 it is 100 px tall at top
// 50.
views.get("imgpackage").vw.setHeight((int)((ph*1d/2d)));
views.get("imgpackage").vw.setTop((int)((ph*1d-views.get("imgpackage").vw.getHeight())/2d));
views.get("imgpackage").vw.setLeft((int)(5d * scale));
// The +5 and -5 units cancel out, so the width equals the height and the image is square.
views.get("imgpackage").vw.setWidth((int)((views.get("imgpackage").vw.getHeight()+(5d * scale)-(5d * scale))));
views.get("btnappinstaller").vw.setHeight((int)((ph*0.6d)));
views.get("btnappinstaller").vw.setTop((int)((ph*1d-views.get("btnappinstaller").vw.getHeight())/2d));
views.get("btnappinstaller").vw.setWidth((int)((views.get("btnappinstaller").vw.getHeight()*1d)));
// The button is a square of 60% of the row height, right-aligned with a 10-unit margin: pw 1000,
// ph 200 and scale 2 give size 120 and left 860.
views.get("btnappinstaller").vw.setLeft((int)((pw*1d-(10d * scale)-views.get("btnappinstaller").vw.getWidth())));
views.get("lblappname").vw.setLeft((int)((views.get("imgpackage").vw.getLeft() + views.get("imgpackage").vw.getWidth())+(5d * scale)));
// The name label fills the gap from 5 units right of the image up to the button's left edge.
views.get("lblappname").vw.setWidth((int)((views.get("btnappinstaller").vw.getLeft()-((views.get("imgpackage").vw.getLeft() + views.get("imgpackage").vw.getWidth())+(5d * scale)))));
views.get("lblappname").vw.setTop((int)((4d * scale)));
views.get("lblappname").vw.setHeight((int)(((ph*0.35d)-(4d * scale))));
views.get("lblinfoinstallation").vw.setHeight((int)((20d * scale)));
views.get("lblinfoinstallation").vw.setTop((int)((ph*1d-(5d * scale)-views.get("lblinfoinstallation").vw.getHeight())));
views.get("lblappdescription").vw.setLeft((int)(views.get("lblappname").vw.getLeft()));
views.get("lblappdescription").vw.setWidth((int)((views.get("lblappname").vw.getLeft() + views.get("lblappname").vw.getWidth())-views.get("lblappname").vw.getLeft()));
views.get("lblappdescription").vw.setTop((int)((views.get("lblappname").vw.getTop() + views.get("lblappname").vw.getHeight())));
// The description fills the space from the name label's bottom to the info label's top, so the
// info label must be placed first.
views.get("lblappdescription").vw.setHeight((int)((views.get("lblinfoinstallation").vw.getTop())-(views.get("lblappname").vw.getTop() + views.get("lblappname").vw.getHeight())));


}
}
