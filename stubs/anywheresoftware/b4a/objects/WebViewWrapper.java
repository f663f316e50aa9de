// Stand-in for the B4A WebView: an android.webkit.WebView; `<event>_pagefinished(url)` when a page has loaded.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    /** A view loaded from a layout keeps its place on screen; only the event name is (re)set. */
    @Override public void Initialize(BA ba, String eventName) {
        if (IsInitialized()) LayoutLoader.wire(ba, getObject(), eventName);
        else super.Initialize(ba, eventName);
    }

    @Override protected WebView newView(Context c) { return new WebView(c); }
    public void LoadHtml(String html) { getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null); }
}
