/*
 * An empty public class in the app package, with no members.
 */
package mn.mylove.com;

public class b4xpages {
}
