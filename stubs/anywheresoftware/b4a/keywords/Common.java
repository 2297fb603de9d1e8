// Stand-in for the B4A runtime's keywords: the constants, log, file and time calls the project makes.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.nio.file.*;

/**
 * Maps B4A keywords to platform calls; LogImpl passes only the message to BA.LogInfo and ignores
 * its id and color.
 */
public class Common {
	public static final boolean True = true, False = false;
	public static float Density = android.content.res.Resources.getSystem().getDisplayMetrics().density;

	public static void LogImpl(String id, String message, int color) { BA.LogInfo(message); }
	public static Exception LastException(BA ba) { return ba.lastException; }
	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception { return new String(data, start, length, charset); }

	public static class File {
		public static String getDirInternal() { return BA.applicationContext.getFilesDir().getPath(); }
		public static boolean Exists(String dir, String name) { return Files.exists(Path.of(dir, name)); }
		public static String ReadString(String dir, String name) throws Exception { return Files.readString(Path.of(dir, name)); }
		public static void WriteString(String dir, String name, String text) throws Exception { Files.writeString(Path.of(dir, name), text); }
	}

	public static class DateTime {
		public static long getNow() { return System.currentTimeMillis(); }
	}
}
