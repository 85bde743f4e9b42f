/*
 * Builds its views in _designercreateview: a horizontal bar filling the base panel, with a
 * navigation button, a title column, and menu buttons appended by _addmenubutton. That call must
 * therefore come before the setters. Every text view takes the text colour the designer label had
 * at that moment. Clicks raise <event>_NavigationItemClick, or <event>_ToolbarClick with the
 * clicked view.
 */
package fg.FSAppInstaller;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

// A bar with a navigation button, title and subtitle and menu buttons, in the text colour of the layout's view.
public class fstoolbar {
public BA ba;
private Object _callback;
private String _eventname = "";
/**
 * This colour is read once, so later changes to the designer label do not reach the toolbar.
 */
private int _textcolor;
private LinearLayout _bar;
private TextView _title, _subtitle;

public String  _initialize(BA _ba, Object _cb, String _event) throws Exception{
ba = new BA(_ba, this);
_callback = _cb;
_eventname = _event;
return "";
}
private TextView _newtext(String _text, float _size) {
TextView t = new TextView(ba.context);
t.setText(_text);
// Sizes are in sp. Each text stays on one line and is cut with an ellipsis at its end.
t.setTextSize(_size);
t.setTextColor(_textcolor);
t.setSingleLine(true);
t.setEllipsize(TextUtils.TruncateAt.END);
return t;
}
private TextView _newbutton(String _text, View.OnClickListener _click) {
TextView b = _newtext(_text, 24);
b.setGravity(Gravity.CENTER);
b.setOnClickListener(_click);
return b;
}
public String  _designercreateview(Object _b, LabelWrapper _lbl, Map _props) throws Exception{
PanelWrapper base = (PanelWrapper) _b;
_textcolor = _lbl.getTextColor();
_bar = new LinearLayout(ba.context);
_bar.setGravity(Gravity.CENTER_VERTICAL);
// The navigation button is 56 dip wide and spans the bar's full height.
_bar.addView(_newbutton("\u2261", v -> Common.CallSubNew(ba, _callback, _eventname + "_NavigationItemClick")),
new LinearLayout.LayoutParams(Common.DipToCurrent(56), -1));
LinearLayout titles = new LinearLayout(ba.context);
titles.setOrientation(LinearLayout.VERTICAL);
_title = _newtext("", 18);
_title.setTypeface(Typeface.DEFAULT_BOLD);
_subtitle = _newtext("", 14);
titles.addView(_title);
titles.addView(_subtitle);
// Width 0 with weight 1 takes the space that is left, which pushes the menu buttons to the right
// end.
_bar.addView(titles, new LinearLayout.LayoutParams(0, -2, 1));
base.AddView(_bar, 0, 0, base.getWidth(), base.getHeight());
return "";
}
public String  _base_resize(double _width, double _height) throws Exception{
_bar.setLayoutParams(new BALayout.LayoutParams(0, 0, (int) _width, (int) _height));
return "";
}
public String  _settitle(String _text) throws Exception{
_title.setText(_text);
return "";
}
public String  _setsubtitle(String _text) throws Exception{
_subtitle.setText(_text);
return "";
}
// The button is tagged with its name; visible tells whether it is shown.
public String  _addmenubutton(String _iconchar, String _name, boolean _visible) throws Exception{
// The callback receives the view itself, so it can tell buttons apart by the tag set below.
TextView b = _newbutton(_iconchar, v -> Common.CallSubNew2(ba, _callback, _eventname + "_ToolbarClick", v));
b.setTag(_name);
// GONE takes no space, so hidden buttons leave no gap in the bar.
b.setVisibility(_visible ? View.VISIBLE : View.GONE);
_bar.addView(b, new LinearLayout.LayoutParams(Common.DipToCurrent(48), -1));
return "";
}
}
