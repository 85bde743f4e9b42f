/*
 * Sets a 0.3 scale rate and scales every view of the policy layout proportionally, with no further
 * placement of single views.
 */
package fg.FSAppInstaller.designerscripts;

public class LS_laypolicy {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map customListViewPanelsMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
//scaleAll for activity
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);


}
}
