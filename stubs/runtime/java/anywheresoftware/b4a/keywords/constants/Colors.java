// Stand-in for the B4A runtime (not served by any registry): Android's colour values.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, DarkGray = 0xFF444444, Gray = 0xFF888888, LightGray = 0xFFCCCCCC,
			White = 0xFFFFFFFF, Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF, Transparent = 0;
}
