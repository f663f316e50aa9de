// Stand-in for the B4A WebView: an android.webkit.WebView; `<event>_pagefinished(url)` when a page has loaded.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override protected WebView newView(Context c) { return new WebView(c); }
    public void LoadHtml(String html) { getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null); }
}
