/*
 * Hosts the items as a vertical LinearLayout inside a ScrollView that _designercreateview adds to
 * the designer's base panel, so that call must come before _add or _clear. _values holds one value
 * per child, in the same order. A click looks up the item's position at click time and passes it
 * along with that value.
 */
package fg.FSAppInstaller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

// A vertical list of panels in a ScrollView; a click on an item raises <event>_ItemClick(position, value).
public class fscustomlistview {
public BA ba;
private Object _callback;
private String _eventname = "";
private PanelWrapper _base;
private ScrollView _sv;
private LinearLayout _items;
/**
 * Index i holds the value of child i. _add and _clear change both together to keep them aligned.
 */
private final ArrayList<Object> _values = new ArrayList<>();

public String  _initialize(BA _ba, Object _cb, String _event) throws Exception{
ba = new BA(_ba, this);
_callback = _cb;
_eventname = _event;
return "";
}
public String  _designercreateview(Object _b, LabelWrapper _lbl, Map _props) throws Exception{
_base = (PanelWrapper) _b;
_sv = new ScrollView(ba.context);
_items = new LinearLayout(ba.context);
_items.setOrientation(LinearLayout.VERTICAL);
// The width matches the scroll view and the height wraps the items, so the list scrolls once the
// items exceed it.
_sv.addView(_items, new FrameLayout.LayoutParams(-1, -2));
_base.AddView(_sv, 0, 0, _base.getWidth(), _base.getHeight());
return "";
}
public String  _base_resize(double _width, double _height) throws Exception{
_sv.setLayoutParams(new BALayout.LayoutParams(0, 0, (int) _width, (int) _height));
return "";
}
public B4XViewWrapper  _asview() throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base.getObject());
}
public String  _clear() throws Exception{
_items.removeAllViews();
_values.clear();
return "";
}
public String  _add(PanelWrapper _pnl, Object _value) throws Exception{
// Each item keeps the size of the panel as passed in.
_items.addView(_pnl.getObject(), new LinearLayout.LayoutParams(_pnl.getWidth(), _pnl.getHeight()));
_values.add(_value);
_pnl.getObject().setOnClickListener(v -> {
// The position is computed at click time, so it reflects the current order of the items.
int i = _items.indexOfChild(v);
Common.CallSubNew3(ba, _callback, _eventname + "_ItemClick", i, _values.get(i));
});
return "";
}
public Object  _getvalue(int _index) throws Exception{
return _values.get(_index);
}
public int  _getsize() throws Exception{
return _values.size();
}
public int  _indexofview(ConcreteViewWrapper _view) throws Exception{
// Walks up from the view to the ancestor that is a direct child of the list. A button inside item
// 2's panel gives 2; a view outside the list gives -1.
for (View v = _view.getObject(); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
if (v.getParent() == _items) return _items.indexOfChild(v);
return -1;
}
}
