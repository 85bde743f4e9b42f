/*
 * Scales every menu view and then stacks, from top to bottom, a title panel, a thin separator 4
 * units below it, and the menu list that fills the rest of the height ph.
 */
package fg.FSAppInstaller.designerscripts;

public class LS_laymenu {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map customListViewPanelsMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
//scaleAll for activity
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnltitel").vw.setTop((int)((10d * scale)));
// Because the top is 10 units, a height of 100 minus 10 units puts the title's bottom at exactly
// 100 units.
views.get("pnltitel").vw.setHeight((int)(100d * scale-((10d * scale))));
views.get("lbltitel").vw.setTop((int)(0d));
views.get("lbltitel").vw.setHeight((int)(views.get("pnltitel").vw.getHeight()-0));
views.get("pnlseparator").vw.setHeight((int)((1d * scale)));
views.get("pnlseparator").vw.setTop((int)((views.get("pnltitel").vw.getTop() + views.get("pnltitel").vw.getHeight())+(4d*scale)));
views.get("clvmenu").vw.setTop((int)((views.get("pnlseparator").vw.getTop() + views.get("pnlseparator").vw.getHeight())+(4d*scale)));
// The list runs to the bottom of the screen; with ph 1920 and scale 2 the separator ends at 210,
// so the list starts at 218 and is 1702 px tall.
views.get("clvmenu").vw.setHeight((int)(ph*1d-((views.get("pnlseparator").vw.getTop() + views.get("pnlseparator").vw.getHeight())+(4d*scale))));


}
}
