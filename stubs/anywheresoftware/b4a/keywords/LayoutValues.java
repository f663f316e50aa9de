// Stand-in for the B4A runtime's LayoutValues: screen size in pixels and its scale (density).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width, Height;
	public float Scale;
}
