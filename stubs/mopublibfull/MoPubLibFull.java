// Stand-in for the MoPubLibFull ad library (an ad service is not rebuilt): the banner is a blank
// view, the interstitial reports itself loaded at once and showing it only logs.
package mopublibfull;

import android.util.Log;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class MoPubLibFull extends ViewWrapper<View> {
	public void AddToMopub_StartApp(BA ba, String developerId, String appId) {
	}

	public void InitializeMopub_Banner(BA ba, String eventName, String adUnitId) {
		setObject(new View(ba.context));
	}

	/** Raises <eventName>_mopub_interstitial_loaded once the current event is over. */
	public void InitializeMopub_Interstitial(final BA ba, final String eventName, String adUnitId) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(null, eventName + "_mopub_interstitial_loaded");
			}
		});
	}

	public void LoadMopub_Banner() {
	}

	public void ShowMopub_Interstitial() {
		Log.i("MoPubLibFull", "interstitial shown");
	}
}
