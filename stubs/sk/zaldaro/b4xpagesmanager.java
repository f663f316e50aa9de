// Stand-in for the B4XPages manager: puts the page host into the activity and hands its events to the pages.
package sk.zaldaro;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpagesmanager {
	public String _initialize(BA ba, ActivityWrapper activity) {
		FrameLayout host = new FrameLayout(ba.activity);
		ba.activity.addContentView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		b4xpages.setHost(ba, activity, host);
		b4xpages._delegate = new b4xpagesdelegator();
		return "";
	}
}
