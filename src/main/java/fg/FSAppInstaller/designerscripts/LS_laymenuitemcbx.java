/*
 * Sets the layout builder's scale rate and scales every view of this menu item layout, with no
 * view moved or resized one by one.
 */
package fg.FSAppInstaller.designerscripts;

public class LS_laymenuitemcbx {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map customListViewPanelsMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
//scaleAll for activity
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);


}
}
