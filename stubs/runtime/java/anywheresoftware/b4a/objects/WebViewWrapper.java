// Stand-in for the B4A runtime (not served by any registry): a web view that shows HTML text.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView newView(Context context) {
		return new WebView(context);
	}

	/** Shows the HTML; relative links point into the assets. */
	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}
}
