// Stand-in for the B4A runtime's StringUtils. DecodeBase64 is no decoder: it gives back the text of
// the setting (JVM system property) named by its argument, or the argument itself.
package anywheresoftware.b4a.objects;

public class StringUtils {
	public byte[] DecodeBase64(String s) { return System.getProperty(s, s).getBytes(); }
}
