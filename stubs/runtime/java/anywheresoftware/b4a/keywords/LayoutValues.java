// Stand-in for the B4A runtime (not served by any registry): the size (px) and scale a layout was
// loaded with.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int width, height;
	public float scale;
}
