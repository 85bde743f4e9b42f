/*
 * Creates a side panel from laymenu that covers three quarters of the parent's width and holds the
 * list clvmenu, an fscustomlistview. Entries are kept in _entries and turned into rows by _addrow,
 * all at once in _build, or one by one once the menu is built. A row click reaches
 * _clvmenu_itemclick, which hides the menu and forwards the position and the entry's event name to
 * the callback.
 */
package fg.FSAppInstaller;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

// A side menu over the left part of the activity; a click on an entry hides it and raises clvMenu_ItemClick(position, eventName).
public class fsmenu {
public BA ba;
private Object _callback;
private PanelWrapper _pnlmenu;
/**
 * Each entry is {text, eventName, iconChar, enabled, textColor, iconColor}, and _addrow reads them
 * by these indexes.
 */
private final ArrayList<Object[]> _entries = new ArrayList<>();
private boolean _built;
public PanelWrapper _pnltitel = null;
public LabelWrapper _lbltitel = null;
public PanelWrapper _pnlseparator = null;
public fscustomlistview _clvmenu = null;

public String  _initialize(BA _ba, Object _cb, B4XViewWrapper _parent) throws Exception{
ba = new BA(_ba, this);
_callback = _cb;
_pnlmenu = new PanelWrapper();
_pnlmenu.Initialize(ba, "");
// Example: a parent 1080 px wide gives a menu 810 px wide.
_parent.AddView(_pnlmenu.getObject(), 0, 0, (int) (_parent.getWidth() * 0.75), _parent.getHeight());
// touches on the menu do not reach the views below it
_pnlmenu.getObject().setClickable(true);
_pnlmenu.LoadLayout("laymenu", ba);
_pnlmenu.setVisible(false);
return "";
}
public boolean IsInitialized() {
return ba != null;
}
public String  _setheadertext(String _text) throws Exception{
_lbltitel.setText(_text);
return "";
}
public String  _setcolors(int _menucolor, int _headercolor) throws Exception{
_pnlmenu.setColor(_menucolor);
_pnltitel.setColor(_headercolor);
_pnlseparator.setColor(_headercolor);
return "";
}
public String  _clearmenu() throws Exception{
_entries.clear();
// Both the stored entries and the rows are dropped, so a later _build starts empty.
_clvmenu._clear();
return "";
}
// Entries added before _build are shown by _build, later ones at once; a disabled entry is dimmed and takes no clicks.
public String  _addmenuentry(String _text, String _eventname, String _iconchar, boolean _enabled, int _textcolor, int _iconcolor) throws Exception{
Object[] e = {_text, _eventname, _iconchar, _enabled, _textcolor, _iconcolor};
_entries.add(e);
if (_built) _addrow(e);
return "";
}
public String  _build() throws Exception{
// Clearing first lets _build run again without doubling the rows.
_clvmenu._clear();
for (Object[] e : _entries) _addrow(e);
_built = true;
return "";
}
private void _addrow(Object[] _e) throws Exception {
PanelWrapper p = new PanelWrapper();
p.Initialize(ba, "");
p.SetLayout(0, 0, _clvmenu._asview().getWidth(), Common.DipToCurrent(48));
p.LoadLayout("laymenuitemdefault", ba);
// laymenuitemdefault must have the icon label as view 0 and the text label as view 1.
TextView icon = (TextView) p.GetView(0).getObject(), text = (TextView) p.GetView(1).getObject();
icon.setGravity(Gravity.CENTER);
text.setGravity(Gravity.CENTER_VERTICAL);
icon.setText((String) _e[2]);
icon.setTextColor((Integer) _e[5]);
text.setText((String) _e[0]);
text.setTextColor((Integer) _e[4]);
// The entry's event name becomes the list value that a click forwards.
_clvmenu._add(p, _e[1]);
p.getObject().setEnabled((Boolean) _e[3]);
p.getObject().setAlpha((Boolean) _e[3] ? 1 : 0.5f);
}
public String  _setvisible(boolean _visible) throws Exception{
_pnlmenu.setVisible(_visible);
if (_visible) _pnlmenu.BringToFront();
return "";
}
public String  _hide() throws Exception{
return _setvisible(false);
}
public String  _clvmenu_itemclick(int _position, Object _value) throws Exception{
_hide();
Common.CallSubNew3(ba, _callback, "clvMenu_ItemClick", _position, _value);
return "";
}
}
