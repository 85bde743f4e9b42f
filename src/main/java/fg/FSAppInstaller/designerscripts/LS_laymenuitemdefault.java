/*
 * Applies the 0.3 scale rate and scales all views of this default menu item layout, leaving every
 * position to the scaling alone.
 */
package fg.FSAppInstaller.designerscripts;

public class LS_laymenuitemdefault {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map customListViewPanelsMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
//scaleAll for activity
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);


}
}
