/*
 * Holds one HTTP GET. Initialization records a job name and a target, and download builds a
 * Request and hands the job to httputils2service, which later fills the success flag and the
 * response or error text before raising JobDone.
 */
package mn.mylove.com;

public class httpjob {
public static class Request {
String url;
/**
 * Milliseconds, default 30000; httputils2service uses it for both the connect and the read
 * timeout.
 */
int timeout = 30000;
public void setTimeout(int ms) { timeout = ms; }
}
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
Request _request = null;
String _response = "";
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _target) throws Exception{
_jobname = _name;
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
_request = new Request();
_request.url = _link;
httputils2service._submitjob(this);
return "";
}
public Request  _getrequest() throws Exception{
return _request;
}
public String  _getstring() throws Exception{
return _response;
}
public String  _release() throws Exception{
return "";
}
}
