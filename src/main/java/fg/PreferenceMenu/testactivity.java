/*
 * Declares a mostCurrent field; _process_globals only returns an empty string.
 */
package fg.PreferenceMenu;

public class testactivity {
	public static testactivity mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}
