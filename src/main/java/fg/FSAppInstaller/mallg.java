/*
 * Static helpers for activities: decoding image bytes to a bitmap, reading the screen density, and
 * turning a check box into a text toggle whose leading character shows its state.
 */
package fg.FSAppInstaller;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class mallg {
public static String  _process_globals() throws Exception{
return "";
}
public static CanvasWrapper.BitmapWrapper  _decodebitmap(BA _ba, byte[] _bytes) throws Exception{
CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
// decodeByteArray returns null for bytes it cannot decode, which leaves the wrapper holding null.
bmp.setObject(BitmapFactory.decodeByteArray(_bytes, 0, _bytes.length));
return bmp;
}
public static float  _getdensity(BA _ba) throws Exception{
return _ba.context.getResources().getDisplayMetrics().density;
}
// Shows the check box without its box: its text starts with the character of its state, size dip, in color.
// It takes the place of the check box's CheckedChange listener.
public static String  _seticonbutton(BA _ba, ConcreteViewWrapper _view, final String _unchecked, final String _checked, final int _size, final int _color) throws Exception{
CompoundButton cb = (CompoundButton) _view.getObject();
final CharSequence text = cb.getText();
cb.setButtonDrawable((Drawable) null);
CompoundButton.OnCheckedChangeListener l = (b, checked) -> {
SpannableStringBuilder s = new SpannableStringBuilder(checked ? _checked : _unchecked);
// The true flag makes the size count in dip rather than pixels.
s.setSpan(new AbsoluteSizeSpan(_size, true), 0, s.length(), 0);
s.setSpan(new ForegroundColorSpan(_color), 0, s.length(), 0);
// The original text is captured once, so each change replaces the prefix instead of adding another
// one.
b.setText(s.append(" ").append(text));
};
cb.setOnCheckedChangeListener(l);
// Applies the current state at once, before any change happens.
l.onCheckedChanged(cb, cb.isChecked());
return "";
}
}
