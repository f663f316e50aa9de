// Stand-in for the B4A runtime's Colors keyword.
package anywheresoftware.b4a.keywords.constants;

/**
 * Holds only four named colors, unlike B4A's Colors, which also has Blue, Green, Yellow, Gray and
 * more.
 */
public class Colors {
	public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return 0xFF000000 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
	}
}
