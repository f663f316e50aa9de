// Stand-in for the XUI Views utils module: the app only runs its process globals (it has none in use).
package sk.zaldaro;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
