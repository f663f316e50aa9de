// Stand-in for the B4XCollections module: the app only runs its process globals (it has none in use).
package sk.zaldaro;

public class b4xcollections {
	public static String _process_globals() throws Exception {
		return "";
	}
}
