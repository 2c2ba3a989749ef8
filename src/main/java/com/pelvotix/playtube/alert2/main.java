/*
 * Home screen that also does the process-wide startup. On the first creation it builds the process
 * BA and sets the device scale, and later it runs every module's process globals once. onCreate
 * shows an empty BALayout and polls every 5 ms until that layout has a width; only then does
 * afterFirstLayout build the activity BA and raise globals, activity_create and activity_resume in
 * that order. The static mostCurrent points at the live instance and is cleared on pause, so
 * posted runnables check it before acting. The event subs below make the data folders, start the
 * js_search service and open the other screens from the menu labels.
 */
package com.pelvotix.playtube.alert2;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event subs below dereference
	 * it, so they may only run while an instance is active.
	 */
	public static main mostCurrent;
	/**
	 * Makes WaitForLayout start the create sequence once; every onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until this module's first activity_create in the process; it decides whether onCreate
	 * builds processBA and is passed to activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    /**
     * One-shot flag for initializeProcessGlobals, which other modules reach through reflection, so
     * it is the only such flag in the process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built on the first onCreate from the application context; every event of
	 * this module is raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused instance that is not finishing, so that a later onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads the event subs; later
        // creations reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.main");
			processBA.loadHtSubs(this.getClass());
	        // Density is the pixels per dip, e.g. 2.0 on a 320 dpi screen, and scales every dip
	        // value the layouts use.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Android accepts window feature requests only before content is set, so this comes before
        // setContentView.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // The shared link to an activity BA stays empty until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Events wait until the layout has a real size; the 5 ms delay is the polling interval.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls until the root layout has a non-zero width, then writes its size into the layout
	 * params and starts the create sequence once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view has not been measured yet, so the check is posted again
			// in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so a poll that is already queued returns at once
			// instead of creating twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the wait; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come first, then activity globals, then activity_create, because each
        // sub reads fields that the step before it sets.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Flipped only after the event, so activity_create saw true on the first run and every
		// later creation passes false.
		isFirst = false;
		// If the screen was paused or replaced during activity_create, mostCurrent no longer
		// points here; the resume event is then left to the ResumeMessage that onResume posts.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // The screen was paused before afterFirstLayout ran, so no create event was raised and no
        // pause is raised either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is true when the user or Finish closed the screen, and it is passed as the
        // UserClosed argument.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // With mostCurrent null, pending WaitForLayout and ResumeMessage runs return without
        // acting.
        mostCurrent = null;
        // Only a screen that can come back is remembered for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
    }
	@Override
	public void onResume() {
		super.onResume();
        // activityBA is null until the first layout is handled, and in that case the create
        // sequence raises resume itself; so only a screen that is already built posts a resume
        // here.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Posted rather than run inline, so activity_resume runs after onResume returns; the weak
     * reference and the mostCurrent check drop the message if the screen was paused or replaced
     * first.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Runs the process globals of every module, once per process.
     */
    public static void initializeProcessGlobals() {
        // Each module's _process_globals runs in a fixed order on the first call only; the flag is
        // set before the calls, so a failure, which is rethrown unchecked, does not cause a second
        // run.
        if (main.processGlobalsRun == false) {
		    main.processGlobalsRun = true;
		    try {
		        main._process_globals();
		        search._process_globals();
		        channel_video._process_globals();
		        fav_channel._process_globals();
		        fav_video._process_globals();
		        js_search._process_globals();
		        js_dwn._process_globals();
		        hlp._process_globals();
		    } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _type_ads = 0;
/**
 * Request mode and URL, which search writes before it starts js_search or channel_video; both are
 * reset to empty once per process.
 */
public static String _typ_ch = "";
public static String _methode = "";
/**
 * Menu labels: a click turns one green, and _my_menu sets all three back to white and enabled on
 * every resume.
 */
public anywheresoftware.b4a.objects.LabelWrapper _my_srh = null;
public anywheresoftware.b4a.objects.LabelWrapper _my_vid = null;
public anywheresoftware.b4a.objects.LabelWrapper _my_chan = null;
public com.pelvotix.playtube.alert2.search _search = null;
public com.pelvotix.playtube.alert2.fav_channel _fav_channel = null;
public com.pelvotix.playtube.alert2.fav_video _fav_video = null;
public com.pelvotix.playtube.alert2.js_search _js_search = null;
public com.pelvotix.playtube.alert2.hlp _hlp = null;
/**
 * The first start makes the data folders, then starts the search service, which arms its hourly
 * check.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loaded on every creation, since each new instance has a fresh view tree.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
if (_firsttime) { 
// The folders are made only when _firsttime is true, under the default external directory; search
// writes its kept channels under mychannels.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"myvideos");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"mychannels");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"search");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"update");
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._js_search.getObject()));
 };
return "";
}
/**
 * The background check skips its runs while the app is open.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a real close clears the flag; a pause under another screen of this app leaves it set.
if (_userclosed) { 
mostCurrent._search._app_is_running = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Sets back to white the label that its click turned green, once the user returns here.
_my_menu();
// Also set on the first show, since the create sequence raises activity_resume too.
mostCurrent._search._app_is_running = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._my_srh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._my_vid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._my_chan = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The mn_logo tap opens the hlp screen.
 */
public static String  _mn_logo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hlp.getObject()));
return "";
}
public static String  _my_chan_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fav_channel.getObject()));
// The label stays green while its screen is open; _my_menu sets it back on resume.
mostCurrent._my_chan.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _my_menu() throws Exception{
mostCurrent._my_srh.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._my_srh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._my_vid.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._my_vid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._my_chan.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._my_chan.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _my_srh_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._search.getObject()));
mostCurrent._my_srh.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _my_vid_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fav_video.getObject()));
mostCurrent._my_vid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
/**
 * Called once per process from initializeProcessGlobals, before any activity globals.
 */
public static String  _process_globals() throws Exception{
_type_ads = 1;
_typ_ch = "";
_methode = "";
return "";
}
}
