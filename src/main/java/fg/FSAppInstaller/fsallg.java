/*
 * Has no process state; _process_globals only returns an empty string.
 */
package fg.FSAppInstaller;

public class fsallg {
	public static String _process_globals() throws Exception {
		return "";
	}
}
