/*
 * Shows the saved videos as rows of a customlistview, with a tap opening the video in another app
 * and a delete button per row. The lifecycle methods raise globals, activity_create,
 * activity_resume and activity_pause in that order of need: onCreate waits for the layout to get a
 * size, and afterFirstLayout then raises the create events once. _activity_create reads ids from
 * list_videos.dat, with a stored feed and thumbnail per id. _del_fav_click removes the row and
 * then the list entry and the files.
 */
package com.pelvotix.playtube.alert2;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class fav_video extends Activity implements B4AActivity{
	/**
	 * Instance in front, set in onCreate and onResume and cleared in onPause.
	 */
	public static fav_video mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Decides whether onCreate builds processBA and is the _firsttime flag passed to
	 * activity_create.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance hidden but not finishing; a new instance finishes it when created.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA and the handler table are built once per process.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.fav_video");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// The weak link may already be cleared, and this instance is never finished here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fav_video).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		// Views can only be added once the layout is measured, hence the polling below.
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// No width yet: repost in 5 ms rather than raise events against an empty layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			// afterFirstLayout is set first, so a queued poll cannot run the create path twice.
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Skips creation for an instance that is no longer current.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.fav_video");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Starts view ids from zero for the layout about to be loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // The globals event builds _cus, which activity_create needs.
        initializeGlobals();
        BA.LogInfo("** Activity (fav_video) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on the process counts as already created.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fav_video) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return fav_video.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Nothing is raised for a pause that comes before the create events.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (fav_video) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so pending resume messages and polls for this instance do nothing.
        mostCurrent = null;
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted only after the create path has run; before that, afterFirstLayout
        // raises it.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Runs only if the instance that posted it is still in front.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fav_video) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Runs main's process global setup by reflection, rethrowing any failure unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Row list made by _globals and set up in _activity_create.
 */
public com.pelvotix.playtube.alert2.customlistview _cus = null;
public anywheresoftware.b4a.objects.LabelWrapper _mn_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addpl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _del_fav = null;
/**
 * One row per kept video; its delete button shows in place of its add button.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
com.pelvotix.playtube.alert2.js_search._js_feed[] _feed = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
String _id = "";
mostCurrent._activity.LoadLayout("smenu",mostCurrent.activityBA);
mostCurrent._mn_title.setText("My Videos");
mostCurrent._cus._initialize(mostCurrent.activityBA,fav_video.getObject(),"cus");
// 50 dip from the top, full width, and the screen height less 100 dip; at 640 px and scale 1 that
// is 540 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cus._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// Must come before the rows are added, since _add reads it for each wrapper.
mostCurrent._cus._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
// No list file means no rows.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat")==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
_ls = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat");
{
final int step10 = 1;
final int limit10 = (int) (_ls.getSize()-1);
int _i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_id = BA.ObjectToString(_ls.Get(_i));
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// Read-only; one serialized _js_feed array per video, of which entry 0 is shown.
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",_id+".dat",anywheresoftware.b4a.keywords.Common.True);
_feed = (com.pelvotix.playtube.alert2.js_search._js_feed[])(_raf.ReadObject(_raf.CurrentPosition));
_raf.Close();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Loading feed rebinds _label1, _label3, _label4, _imageview1, _addpl and _del_fav to this row's
// views.
_p.LoadLayout("feed",mostCurrent.activityBA);
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label1.setText(_feed[(int) (0)].title);
// publishedAt must have at least ten characters for substring; those ten are shown in parentheses.
mostCurrent._label3.setText("("+_feed[(int) (0)].publishedAt.substring((int) (0),(int) (10))+")");
mostCurrent._imageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",_id+".jpg").getObject());
// The add button is hidden on saved rows, and the delete button is tagged with the id so its click
// finds the row.
mostCurrent._addpl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._del_fav.setTag((Object)(_id));
// Height is _label4's top plus 5 dip, and the video id is the row value.
mostCurrent._cus._add(_p,(int) (mostCurrent._label4.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(_id));
 }
};
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _cus_itemclick(int _pos,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Please wait",anywheresoftware.b4a.keywords.Common.False);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// A view intent whose URI is the scheme in the code plus the video id; the id is also put in the
// VIDEO_ID extra.
_in.Initialize(_in.ACTION_VIEW,"vnd.youtube:"+BA.ObjectToString(_value));
_in.PutExtra("VIDEO_ID",_value);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
/**
 * Takes the video out of the list and deletes its entry and thumbnail.
 */
public static String  _del_fav_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
String _id = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = BA.ObjectToString(_btn.getTag());
// Row removed first, by the index of the tag id in _cus._items, then the list file and the files
// on disk.
mostCurrent._cus._removeat(mostCurrent._cus._items.IndexOf((Object)(_id)));
_ls = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat");
// The id is looked up again in the stored list, since its order can differ from the rows.
_ls.RemoveAt(_ls.IndexOf((Object)(_id)));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat",_ls);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",_id+".dat");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",_id+".jpg");
return "";
}
public static String  _globals() throws Exception{
// A fresh list each time the screen is created.
mostCurrent._cus = new com.pelvotix.playtube.alert2.customlistview();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
