/*
 * Builds a modal dialog inside a given parent panel. Calls must come in this order: _initialize,
 * then _setsize, which creates the dimmed frame and loads laydialog. Title, content and style are
 * optional after that, and _show last adds the buttons and makes the frame visible. Closing
 * through a button or Back removes the frame and sets _pnlback to null, so the next dialog needs a
 * new _setsize.
 */
package fg.FSAppInstaller;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

// A dialog over a dimmed parent: frame of layout laydialog, content in pnlviewholder, one button per text;
// closing it raises <eventName>_Result(buttonText) on the callback ("" for the Back key).
public class fscustomdialog {
public BA ba;
private Object _callback;
private String _eventname = "", _title = "";
/**
 * Index into STYLE_COLORS; with its single entry, only 0, as returned by _style_info, is valid at
 * _show.
 */
private int _style;
// the badge colour of each style: STYLE_INFO
private static final int[] STYLE_COLORS = {0xFF2196F3};
/**
 * _pnlback is the dimmed frame over the whole parent. It is null before _setsize and after
 * closing.
 */
private PanelWrapper _parent, _pnlback;
/**
 * These stay null until _setsize loads laydialog, so the methods that use them need _setsize
 * first.
 */
public PanelWrapper _pnlfristtransparent = null;
public PanelWrapper _pnlcustomdialog = null;
public PanelWrapper _pnldialogstyle = null;
public PanelWrapper _pnltitel = null;
public LabelWrapper _lbltitel = null;
public PanelWrapper _pnlviewholder = null;
public PanelWrapper _pnlbutton = null;

public String  _initialize(BA _ba, Object _cb, PanelWrapper _p, String _event) throws Exception{
ba = new BA(_ba, this);
_callback = _cb;
_parent = _p;
_eventname = _event;
_title = "";
return "";
}
public boolean IsInitialized() {
return ba != null;
}
public int  _style_info() throws Exception{
return 0;
}
public String  _setstyle(int _s) throws Exception{
_style = _s;
return "";
}
public String  _settitle(String _text) throws Exception{
_title = _text;
// Without a frame the title is only stored, and _setsize applies it later through
// _placeviewholder.
if (_pnlback != null) _placeviewholder();
return "";
}
// Creates the frame, width x height, centred over the parent.
public String  _setsize(int _width, int _height) throws Exception{
// A repeated _setsize replaces the earlier frame instead of stacking a second one.
if (_pnlback != null) _pnlback.RemoveView();
_pnlback = new PanelWrapper();
_pnlback.Initialize(ba, "");
_parent.AddView(_pnlback.getObject(), 0, 0, _parent.getWidth(), _parent.getHeight());
_pnlback.setColor(0x80000000);
// the views below the dialog get no touches
_pnlback.getObject().setClickable(true);
_pnlback.setVisible(false);
PanelWrapper dialog = new PanelWrapper();
dialog.Initialize(ba, "");
// Example: a parent of 1080x1920 and a dialog of 800x600 place the dialog at left 140, top 660.
_pnlback.AddView(dialog.getObject(), (_parent.getWidth() - _width) / 2, (_parent.getHeight() - _height) / 2, _width, _height);
dialog.LoadLayout("laydialog", ba);
_lbltitel.setGravity(Gravity.CENTER);
// pnlbutton keeps to the bottom of pnlcustomdialog
_pnlbutton.setTop(_pnlcustomdialog.getHeight() - _pnlbutton.getHeight());
_placeviewholder();
return "";
}
// The view holder reaches down to pnlbutton, from the title's bottom or, without title, from its top.
private void _placeviewholder() {
boolean t = _title.length() > 0;
_lbltitel.setText(_title);
_pnltitel.setVisible(t);
// Example: with the title panel at top 0 and height 100 and the buttons at top 500, a title makes
// the holder span 100 to 500 (height 400). Without a title it spans 0 to 500.
int top = _pnltitel.getTop() + (t ? _pnltitel.getHeight() : 0);
_pnlviewholder.SetLayout(_pnlviewholder.getLeft(), top, _pnlviewholder.getWidth(), _pnlbutton.getTop() - top);
}
public String  _setviewname(String _layout) throws Exception{
_pnlviewholder.RemoveAllViews();
_pnlviewholder.LoadLayout(_layout, ba);
return "";
}
public ConcreteViewWrapper  _getcontentpanel(int _index) throws Exception{
return _pnlviewholder.GetView(_index);
}
public String  _addview(ConcreteViewWrapper _view) throws Exception{
_pnlviewholder.getObject().addView(_view.getObject());
return "";
}
public int  _getviewwidth() throws Exception{
return _pnlviewholder.getWidth();
}
// content text is not larger than the title's
public float  _getmaxtextsize() throws Exception{
return _lbltitel.getTextSize();
}
public String  _show(List _buttons, CanvasWrapper.BitmapWrapper _icon) throws Exception{
_pnlbutton.RemoveAllViews();
// Buttons share the bar width evenly: 900 px and three texts give 300 px each. Math.max keeps an
// empty list from dividing by zero, and then no buttons are added.
int n = _buttons.getSize(), w = _pnlbutton.getWidth() / Math.max(1, n);
for (int i = 0; i < n; i++) {
final String text = String.valueOf(_buttons.Get(i));
ButtonWrapper b = new ButtonWrapper();
b.Initialize(ba, "");
b.setText(text);
b.getObject().setOnClickListener(v -> _close(text));
_pnlbutton.AddView(b.getObject(), i * w, 0, w, _pnlbutton.getHeight());
}
GradientDrawable badge = new GradientDrawable();
badge.setShape(GradientDrawable.OVAL);
badge.setColor(STYLE_COLORS[_style]);
_pnldialogstyle.getObject().setBackground(badge);
_pnldialogstyle.RemoveAllViews();
if (_icon.IsInitialized()) {
ImageView img = new ImageView(ba.context);
img.setImageBitmap(_icon.getObject());
int s = _pnldialogstyle.getWidth();
// The icon is inset by a fifth on each side: a badge 100 px wide places it at 20,20 with size 60.
_pnldialogstyle.AddView(img, s / 5, s / 5, s * 3 / 5, s * 3 / 5);
}
_pnlback.setVisible(true);
_pnlback.BringToFront();
return "";
}
private void _close(String _text) {
_pnlback.RemoveView();
// This is cleared before the callback runs, so _getisvisible is false inside the callback.
_pnlback = null;
Common.CallSubNew2(ba, _callback, _eventname + "_Result", _text);
}
public boolean  _getisvisible() throws Exception{
return _pnlback != null && _pnlback.getVisible();
}
public boolean  _handlekeypress(int _keycode) throws Exception{
// Returns false for other keys or a hidden dialog, which leaves the key to the caller.
if (_keycode != KeyCodes.KEYCODE_BACK || !_getisvisible()) return false;
_close("");
return true;
}
}
