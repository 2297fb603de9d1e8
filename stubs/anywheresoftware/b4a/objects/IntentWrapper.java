// Stand-in for the B4A runtime's IntentWrapper.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
	public final android.content.Intent intent;

	public IntentWrapper(android.content.Intent intent) { this.intent = intent; }
}
