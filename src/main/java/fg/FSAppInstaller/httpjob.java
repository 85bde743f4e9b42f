/*
 * Describes one HTTP request and its outcome. _download, which sends no body, or _poststring sets
 * url and postData and hands the job to httputils2service. That service fills response, _success
 * and _errormessage on a worker thread and raises JobDone on _target.
 */
package fg.FSAppInstaller;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.nio.charset.StandardCharsets;

public class httpjob {
	public BA ba;
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public Object _tag = null;
	/** The request (url, body to post or null) and the response's body. */
	String url;
	byte[] postData;
	byte[] response;

	public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
		ba = new BA(_ba, this);
		_jobname = _name;
		_target = _targetmodule;
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public String _download(String _link) throws Exception {
		url = _link;
		postData = null;
		httputils2service._submitjob(this);
		return "";
	}

	public String _poststring(String _link, String _text) throws Exception {
		url = _link;
		// The text is sent as UTF-8 bytes, and a non-null body is what makes the service post.
		postData = _text.getBytes(StandardCharsets.UTF_8);
		httputils2service._submitjob(this);
		return "";
	}

	public String _getstring() throws Exception {
		// Valid only after a successful job and before _release; otherwise response is null.
		return new String(response, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.InitializeFromBytesArray(response, 0, response.length);
		return in;
	}

	public String _release() throws Exception {
		response = null;
		return "";
	}
}
