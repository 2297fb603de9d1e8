// Stand-in for the B4A runtime's LayoutValues: a type only.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
