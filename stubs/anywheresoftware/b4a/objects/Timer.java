// Stand-in for the B4A runtime's Timer: ticks on BA.handler, raising <event>_tick on its ba.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Unlike B4A's Timer, this stub has no Interval setter or IsInitialized.
 */
public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private Runnable tick;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean on) {
		if (tick != null)
			BA.handler.removeCallbacks(tick);
		tick = null;
		if (on && ba != null) {
			final Runnable r = tick = new Runnable() {
				public void run() {
					if (tick != this)
						return;
					BA.handler.postDelayed(this, interval);
					ba.raiseEvent(Timer.this, event);
				}
			};
			BA.handler.postDelayed(r, interval);
		}
	}
}
