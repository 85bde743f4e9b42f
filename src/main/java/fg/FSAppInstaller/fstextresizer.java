package fg.FSAppInstaller;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class fstextresizer {
public BA ba;

public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this);
return "";
}
// With resize set, gives the TextView the largest text size (px, from its inner height down) at which
// text, wrapped only at its own line breaks, fits the inner width and height, times factor; else the size stays.
public String  _dotextresize(ConcreteViewWrapper _view, String _text, float _factor, boolean _resize) throws Exception{
if (!_resize) return "";
TextView tv = (TextView) _view.getObject();
CharSequence text = tv.getTransformationMethod() == null ? _text : tv.getTransformationMethod().getTransformation(_text, tv);
int w = Math.max(1, _view.getWidth() - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight());
int h = _view.getHeight() - tv.getCompoundPaddingTop() - tv.getCompoundPaddingBottom();
int lines = _text.split("\n", -1).length;
TextPaint paint = new TextPaint(tv.getPaint());
float size = Math.max(1, h);
for (; size > 1; size--) {
paint.setTextSize(size);
StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), paint, w).build();
if (l.getLineCount() <= lines && l.getHeight() <= h) break;
}
tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * _factor);
return "";
}
}
