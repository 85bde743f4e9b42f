/*
 * Has no process state; _process_globals only returns an empty string.
 */
package fg.PreferenceMenu;

public class mallgemein {
	public static String _process_globals() throws Exception {
		return "";
	}
}
