/*
 * Runs an httpjob's GET on a new thread that is started from a main-looper post and stores the
 * outcome on the job's fields. It then posts back to the main looper to raise JobDone through the
 * target class's static processBA.
 */
package mn.mylove.com;

import android.os.*;
import anywheresoftware.b4a.BA;
import java.net.*;

public class httputils2service {
// GETs on a background thread after the current main-thread work, then raises JobDone on the target.
public static void _submitjob(final httpjob _job) {
final Handler mainThread = new Handler(Looper.getMainLooper());
mainThread.post(() -> new Thread(() -> {
try {
HttpURLConnection c = (HttpURLConnection) new URL(_job._request.url).openConnection();
c.setConnectTimeout(_job._request.timeout);
c.setReadTimeout(_job._request.timeout);
// Any 2xx status counts as success: 204 / 100 gives 2, while 301 gives 3 and 404 sets an error
// text such as "404 Not Found".
_job._success = c.getResponseCode() / 100 == 2;
if (_job._success) _job._response = new String(c.getInputStream().readAllBytes(), "UTF8");
else _job._errormessage = c.getResponseCode() + " " + c.getResponseMessage();
} catch (Exception e) {
_job._success = false;
_job._errormessage = e.toString();
}
mainThread.post(() -> {
try {
((BA) ((Class<?>) _job._target).getField("processBA").get(null)).raiseEvent(_job, "JobDone", _job);
} catch (ReflectiveOperationException e) {
throw new RuntimeException(e);
}
});
}).start());
}
}
