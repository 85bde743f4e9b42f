/*
 * Positions the views of a numeric keypad dialog in pixels, using `scale` for every fixed
 * distance. Most lines read bounds that earlier lines wrote, so the order of the lines matters.
 * Each digit button is placed from the button before it. The key panel's height comes from btn0's
 * bottom, and the exit panel sits below the key panel. The outer keyboard panel is sized from the
 * exit panel and then centered in pw by ph, and last the input fields of the two entry panels are
 * chained left to right and their holder panels centered.
 */
package fg.FSAppInstaller.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_laykeyboard {

/**
 * Each view is fetched from the map by its lowercase name; a name missing from the map makes get
 * return null and the following .vw access throws a NullPointerException.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map customListViewPanelsMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
// The keyboard is a fixed 300 units wide; the exit panel width below is derived from this value.
views.get("pnlkeyboard").vw.setWidth((int)((300d * scale)));
views.get("pnlfortime").vw.setTop((int)((2d * scale)));
views.get("pnlfortime").vw.setLeft((int)((2d * scale)));
views.get("pnlforkmh").vw.setTop((int)((2d * scale)));
views.get("pnlforkmh").vw.setLeft((int)((2d * scale)));
views.get("pnlforkm").vw.setTop((int)((2d * scale)));
views.get("pnlforkm").vw.setLeft((int)((2d * scale)));
views.get("pnltimer").vw.setTop((int)(((views.get("pnltimehaeder").vw.getTop() + views.get("pnltimehaeder").vw.getHeight())+(5d * scale))));
// The holder sits directly under pnlfortime with no gap, reading the top that was just set to 2
// units.
views.get("pnltimerfromstartholder").vw.setTop((int)((views.get("pnlfortime").vw.getTop() + views.get("pnlfortime").vw.getHeight())));
views.get("pnltimerfromstartholder").vw.setLeft((int)((2d * scale)));
views.get("pnlkey").vw.setLeft((int)((2d * scale)));
//number height width
//base the numpad buttons only on the pnlkeys width
//there are 2spaces of 5dp this is why we have an 2*5d
String numberpadspace = BA.NumberToString((5d * scale));
// Worked example with a pnlkey width of 300 px and scale 2: gap 10, margins 3+3 units = 12 px, so
// (300 - (20 + 12)) / 3 = 89.33 px per button.
String numberpadwidth = BA.NumberToString((views.get("pnlkey").vw.getWidth()-(Double.parseDouble(numberpadspace)*2d+(6d * scale)))/3d);//width of number pad
//start with numer 7
views.get("btn7").vw.setLeft((int)((3d * scale)));
// The int cast truncates the width (89.33 becomes 89), so the third column can end a pixel or two
// short of the panel's right margin.
views.get("btn7").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn7").vw.setTop((int)((4d * scale)));
//numb 8
views.get("btn8").vw.setLeft((int)((views.get("btn7").vw.getLeft() + views.get("btn7").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btn8").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn8").vw.setTop((int)(views.get("btn7").vw.getTop()));
//numb 9
views.get("btn9").vw.setLeft((int)((views.get("btn8").vw.getLeft() + views.get("btn8").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btn9").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn9").vw.setTop((int)(views.get("btn7").vw.getTop()));
//numb 4 note here is the top from numb 7 used!
views.get("btn4").vw.setLeft((int)((3d * scale)));
views.get("btn4").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
// Rows stack by btn7's height, which this script never changes, so every row keeps its designer
// height.
views.get("btn4").vw.setTop((int)((views.get("btn7").vw.getTop() + views.get("btn7").vw.getHeight())+Double.parseDouble(numberpadspace)));
//numb 5 note here is the top from numb 7 used!
views.get("btn5").vw.setLeft((int)((views.get("btn4").vw.getLeft() + views.get("btn4").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btn5").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn5").vw.setTop((int)((views.get("btn7").vw.getTop() + views.get("btn7").vw.getHeight())+Double.parseDouble(numberpadspace)));
//numb 6 note here is the top from numb 7 used!
views.get("btn6").vw.setLeft((int)((views.get("btn5").vw.getLeft() + views.get("btn5").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btn6").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn6").vw.setTop((int)((views.get("btn7").vw.getTop() + views.get("btn7").vw.getHeight())+Double.parseDouble(numberpadspace)));
//numb 1 note here is the top from numb 4 used!
views.get("btn1").vw.setLeft((int)((3d * scale)));
views.get("btn1").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn1").vw.setTop((int)((views.get("btn4").vw.getTop() + views.get("btn4").vw.getHeight())+Double.parseDouble(numberpadspace)));
//numb 2 note here is the top from numb 4 used!
views.get("btn2").vw.setLeft((int)((views.get("btn1").vw.getLeft() + views.get("btn1").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btn2").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn2").vw.setTop((int)((views.get("btn4").vw.getTop() + views.get("btn4").vw.getHeight())+Double.parseDouble(numberpadspace)));
//numb 3 note here is the top from numb 4 used!
views.get("btn3").vw.setLeft((int)((views.get("btn2").vw.getLeft() + views.get("btn2").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btn3").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btn3").vw.setTop((int)((views.get("btn4").vw.getTop() + views.get("btn4").vw.getHeight())+Double.parseDouble(numberpadspace)));
//numb 0 note here is the top from numb 1 used!
views.get("btn0").vw.setLeft((int)((3d * scale)));
// btn0 covers columns one and two: from 6 to 105+89 = 194, giving a width of 188 in the example.
views.get("btn0").vw.setWidth((int)(((views.get("btn2").vw.getLeft() + views.get("btn2").vw.getWidth()))-(views.get("btn0").vw.getLeft())));//spans the columns of numb 1 and numb 2
views.get("btn0").vw.setTop((int)((views.get("btn1").vw.getTop() + views.get("btn1").vw.getHeight())+Double.parseDouble(numberpadspace)));
//del note here is the top from numb 1 used!
views.get("btndel").vw.setLeft((int)((views.get("btn0").vw.getLeft() + views.get("btn0").vw.getWidth())+Double.parseDouble(numberpadspace)));
views.get("btndel").vw.setWidth((int)(Double.parseDouble(numberpadwidth)));
views.get("btndel").vw.setTop((int)((views.get("btn1").vw.getTop() + views.get("btn1").vw.getHeight())+Double.parseDouble(numberpadspace)));
//Style the key panel
views.get("pnlkey").vw.setTop((int)((views.get("pnltimerfromstartholder").vw.getTop() + views.get("pnltimerfromstartholder").vw.getHeight())));
// The height reaches btn0's bottom plus a 5-unit margin, so any change to button heights or gaps
// resizes the panel.
views.get("pnlkey").vw.setHeight((int)(((views.get("btn0").vw.getTop() + views.get("btn0").vw.getHeight()))+(5d * scale)));
//Style the button ok and cancel + the result panel
views.get("pnlexit").vw.setTop((int)((views.get("pnlkey").vw.getTop() + views.get("pnlkey").vw.getHeight())));
views.get("pnlexit").vw.setLeft((int)((2d * scale)));
// Inset by 2 units on each side: a 600 px keyboard at scale 2 gives 592 px.
views.get("pnlexit").vw.setWidth((int)(((views.get("pnlkeyboard").vw.getWidth()))-((2d * scale)+(2d * scale))));
views.get("btnok").vw.setLeft((int)((15d * scale)));
// Vertically centers btnok using pnlexit's designer height, which this script does not change.
views.get("btnok").vw.setTop((int)(((views.get("pnlexit").vw.getHeight()-views.get("btnok").vw.getHeight())/2d)));
views.get("btncancel").vw.setTop((int)(views.get("btnok").vw.getTop()));//combine top parameters
// Right-aligns btncancel with the same 15-unit margin that btnok has on the left.
views.get("btncancel").vw.setLeft((int)((views.get("pnlexit").vw.getWidth() -(15d * scale) - views.get("btncancel").vw.getWidth())));
// The total height can only be known once pnlexit is placed; a 2-unit margin is added below it.
views.get("pnlkeyboard").vw.setHeight((int)((views.get("pnlexit").vw.getTop() + views.get("pnlexit").vw.getHeight())+(2d * scale)));
//centering the soft keyboard
views.get("pnlkeyboard").vw.setLeft((int)((0.5d*pw-(views.get("pnlkeyboard").vw.getWidth()/2))));
views.get("pnlkeyboard").vw.setTop((int)((0.5d*ph-(views.get("pnlkeyboard").vw.getHeight()/2))));
//centering the label part
views.get("lblkmh").vw.setLeft((int)((views.get("pnlforkm").vw.getWidth()/2d)-views.get("lblkmh").vw.getWidth()/2));
views.get("txtkm").vw.setLeft((int)(5d * scale));
views.get("txtkm").vw.setWidth((int)(80d*scale));
// The fields are chained: txtkm spans 5 to 85 units, lbldigit 85 to 100 and txtm 100 to 180.
views.get("lbldigit").vw.setLeft((int)(views.get("txtkm").vw.getLeft() + views.get("txtkm").vw.getWidth()));
views.get("lbldigit").vw.setWidth((int)(15d*scale));
views.get("txtm").vw.setLeft((int)(views.get("lbldigit").vw.getLeft() + views.get("lbldigit").vw.getWidth()));
views.get("txtm").vw.setWidth((int)(80d*scale));
//center the panel 2
views.get("panel2").vw.setWidth((int)((views.get("txtm").vw.getLeft() + views.get("txtm").vw.getWidth())+5d * scale));
views.get("panel2").vw.setLeft((int)(((views.get("pnlforkm").vw.getWidth()-views.get("panel2").vw.getWidth())/2d)));
//kmh
views.get("lblkm").vw.setLeft((int)((views.get("pnlforkmh").vw.getWidth()/2d)-views.get("lblkm").vw.getWidth()/2));
views.get("txtkmh").vw.setLeft((int)(5d * scale));
views.get("txtkmh").vw.setWidth((int)(80d*scale));
// label3 is placed from txtkm's bounds, which have the same 5-unit left and 80-unit width as
// txtkmh.
views.get("label3").vw.setLeft((int)(views.get("txtkm").vw.getLeft() + views.get("txtkm").vw.getWidth()));
views.get("label3").vw.setWidth((int)(15d*scale));
views.get("txtkmm").vw.setLeft((int)(views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth()));
// With the narrower 65-unit field, panel4 becomes 5+80+15+65+5 = 170 units wide.
views.get("txtkmm").vw.setWidth((int)(65d*scale));
//center the panel 4
views.get("panel4").vw.setWidth((int)((views.get("txtkmm").vw.getLeft() + views.get("txtkmm").vw.getWidth())+5d * scale));
views.get("panel4").vw.setLeft((int)(((views.get("pnlforkmh").vw.getWidth()-views.get("panel4").vw.getWidth())/2d)));


}
}
