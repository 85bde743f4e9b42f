/*
 * Performs httpjob requests with HttpURLConnection, each on a thread of its own, and writes the
 * outcome into the job's fields.
 */
package fg.FSAppInstaller;

import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}

	/** Runs the job's request off the main thread, then raises JobDone(job) on its target module. */
	public static String _submitjob(final httpjob _job) throws Exception {
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(_job.url).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				// Only a job with a body is sent as a POST. Its bytes go out unchanged, under a
				// form content type.
				if (_job.postData != null) {
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = c.getOutputStream()) {
						out.write(_job.postData);
					}
				}
				int status = c.getResponseCode();
				// Any 2xx status counts as success. Other statuses keep the error body or, if
				// there is none, the status message.
				if (status >= 200 && status < 300) {
					try (InputStream in = c.getInputStream()) {
						_job.response = in.readAllBytes();
					}
					_job._success = true;
				} else {
					InputStream err = c.getErrorStream();
					_job._errormessage = err == null ? c.getResponseMessage() : new String(err.readAllBytes(), StandardCharsets.UTF_8);
					_job._success = false;
				}
				c.disconnect();
			} catch (Exception e) {
				_job._errormessage = e.toString();
				_job._success = false;
			}
			// JobDone is raised on success and on failure alike, so targets must check _success.
			Common.CallSubDelayed2(_job.ba, _job._target, "JobDone", _job);
		}).start();
		return "";
	}
}
