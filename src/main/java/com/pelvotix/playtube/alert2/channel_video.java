/*
 * Runs one screen of a B4A Android app that loads a video feed from a background search service,
 * shows it as a scrolling list of rows and lets the user keep single videos on external storage.
 * The Activity methods create a process-wide BA on first start and poll until the root layout has
 * a size. They then build a per-activity BA and raise "globals", "activity_create" and
 * "activity_resume", whose handlers are the underscore-prefixed static methods below.
 * _activity_create starts the js_search service and timers, and _first_load_tick polls that
 * service's flags. Once the feed is ready, _cus_listview2 builds the rows and passes a thumbnail
 * map to js_dwn. The static handlers reach per-activity state only through mostCurrent.
 */
package com.pelvotix.playtube.alert2;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class channel_video extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout and ResumeMessage check
	 * it for null and for identity before they use it.
	 */
	public static channel_video mostCurrent;
	/**
	 * Reset to false by each onCreate and set once WaitForLayout sees a nonzero width, which stops
	 * further polling posts.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in this process finishes; it decides whether processBA
	 * is built and "SHELL" raised, and activity_create receives it as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once, from the application context, in the first onCreate and reused by every later
	 * instance, so it outlives any single activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while null, onCreateOptionsMenu returns false and no menu is
     * shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; the next non-first onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
         // The process BA and the device density are set up only on the first creation in the
         // process; later creations reuse both.
         processBA = new BA(this.getApplicationContext(), null, null, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.channel_video");
         processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later creation finishes an earlier paused instance, unless the reference is
			// already gone or points at this same activity.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (channel_video).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	// Android requires requestFeature before setContentView, so this must stay ahead of
        	// the layout being set below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		mostCurrent = this;
        // The shared activity BA link stays cleared until afterFirstLayout creates the new one,
        // once the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The create events are not raised yet because the new layout has no size; WaitForLayout
        // retries every 5 ms until it does.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Reposts itself every 5 ms while the root width is 0, then pins the layout params to the
	 * measured size and calls afterFirstLayout once; it stops early if layout is already done or
	 * no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current between the post and this run; only the current
        // one goes on.
        if (this != mostCurrent)
			return;
		// The activity BA wraps this activity and its layout and chains to processBA, and it is
		// published through a weak reference so the process side does not hold the activity.
		activityBA = new BA(this, layout, processBA, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.channel_video");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.pelvotix.playtube.alert2.channel_video", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first (through main's initializeProcessGlobals), then activity
        // globals, then activity_create, because the create handler uses the objects that _globals
        // allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (channel_video) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so its first-time flag is true once per process.
		isFirst = false;
		// Checked again because activity_create runs app code; the resume event is raised only if
		// this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (channel_video) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called by reflection there to show
        // menu items added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are kept in call order and turned into menu entries when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // setShowAsAction is called by reflection on API 11 and later, and only for
                    // items flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return channel_video.class;
	}
    /**
     * Cache the subExists lookups; null until the first key event, then fixed for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and its keypress event is posted for
            // later; other keys, and Back on older versions, are raised inline and fall back to
            // super only when the handler returns false.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                if (hk.runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result consumes the key; only an explicit false passes it on to
            // super.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        /**
         * Raises activity_keypress: null or true counts as handled, and false on Back finishes the
         * activity here, since the posted path already returned true; false on other keys returns
         * false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
		
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that created
		// the activity.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so an activity that never finished
        // creating raises no pause event.
        if (_activity == null)
            return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (channel_video) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // After this, static handlers have no current instance until onResume sets it again.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline; ResumeMessage drops it if another
        	// instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly so a queued message does not keep it alive, and runs only while
     * that activity is still mostCurrent.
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
            BA.LogInfo("** Activity (channel_video) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results are handed to processBA, which routes them to whatever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Looks up the package's main class by name and calls its static initializeProcessGlobals; a
     * missing class or method, or any error it throws, is rethrown as RuntimeException and stops
     * the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Instance fields from here are reallocated by _globals for each new activity; static fields are
 * created by _process_globals and kept across instances.
 */
public mopublibfull.MoPubLibFull _adview2 = null;
public static boolean _first_inter2 = false;
public static anywheresoftware.b4a.objects.Timer _inter = null;
public static anywheresoftware.b4a.objects.Timer _first_load = null;
public static int _timeout = 0;
/**
 * Starts empty each create and is replaced by the map in parametres.dat when that file exists.
 */
public static anywheresoftware.b4a.objects.collections.Map _param = null;
public static anywheresoftware.b4a.objects.Timer _anim = null;
public static anywheresoftware.b4a.objects.Timer _upload = null;
/**
 * Bitmaps keyed by thumbnail URL; cleared each time the list is rebuilt and read by _addpl_click.
 */
public static anywheresoftware.b4a.objects.collections.Map _new_bmp = null;
/**
 * Ids of kept videos; reloaded from myvideos/list_videos.dat before each keep and written back
 * whole.
 */
public static anywheresoftware.b4a.objects.collections.List _list_videos = null;
/**
 * Maps each row's thumbnail URL to that row's ImageView and is handed to js_dwn's Download.
 */
public anywheresoftware.b4a.objects.collections.Map _iv_maps = null;
public anywheresoftware.b4a.objects.StringUtils _sut = null;
public com.pelvotix.playtube.alert2.customlistview _cus = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _load1 = null;
/**
 * Spinner angle in degrees, stepped by 180 and wrapped at 360 in _anim_tick.
 */
public static int _n_prog = 0;
public anywheresoftware.b4a.objects.AnimationWrapper _rotate = null;
public anywheresoftware.b4a.objects.LabelWrapper _baground = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_view = null;
/**
 * _add_bx and _del_bx map a feed index to that row's add or delete button, so a click can swap the
 * pair found through the button tag.
 */
public anywheresoftware.b4a.objects.collections.Map _add_bx = null;
public anywheresoftware.b4a.objects.collections.Map _del_bx = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addpl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _del_fav = null;
public anywheresoftware.b4a.objects.LabelWrapper _my_srh = null;
public anywheresoftware.b4a.objects.LabelWrapper _my_vid = null;
public anywheresoftware.b4a.objects.LabelWrapper _my_chan = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.pelvotix.playtube.alert2.main _main = null;
public com.pelvotix.playtube.alert2.search _search = null;
public com.pelvotix.playtube.alert2.fav_channel _fav_channel = null;
public com.pelvotix.playtube.alert2.fav_video _fav_video = null;
public com.pelvotix.playtube.alert2.js_dwn _js_dwn = null;
public com.pelvotix.playtube.alert2.js_search _js_search = null;
public com.pelvotix.playtube.alert2.hlp _hlp = null;
/**
 * Loads "main", adds the list 50 dip from the top with height 100%y minus 100 dip, then loads
 * "alter" over it. For example, on a 1280 px tall activity at density 2 the list spans y=100 to
 * y=1180. The ad view fills the top 50 dip only when main._type_ads is nonzero.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._cus._initialize(mostCurrent.activityBA,channel_video.getObject(),"cus");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cus._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
mostCurrent._cus._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._activity.LoadLayout("alter",mostCurrent.activityBA);
if (mostCurrent._main._type_ads!=0) { 
mostCurrent._adview2.AddToMopub_StartApp(mostCurrent.activityBA,"YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
mostCurrent._adview2.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_BANNER_AD_UNIT_ID");
mostCurrent._adview2.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._adview2.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview2.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview2.LoadMopub_Banner();
 };
_param.Initialize();
// Timer intervals: first_load polls every 1000 ms and anim steps every 16*15 = 240 ms.
_first_load.Initialize(processBA,"first_load",(long) (1*1000));
_anim.Initialize(processBA,"anim",(long) (16*15));
_upload.Initialize(processBA,"upload",(long) (1*1000));
mostCurrent._iv_maps.Initialize();
_new_bmp.Initialize();
_list_videos.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat")) { 
_param = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat");
 };
// The flag is cleared before the service starts, so a value left by an earlier run cannot end the
// loading state at once.
mostCurrent._js_search._init_finish = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._js_search.getObject()));
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The spinner stays visible until _first_load_tick hides it.
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._add_bx.Initialize();
mostCurrent._del_bx.Initialize();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pending js_dwn tasks are cleared only when the user closes the screen; a plain pause keeps them.
if (_userclosed) { 
mostCurrent._js_dwn._ongoingtasks.Clear();
 };
return "";
}
public static String  _activity_resume() throws Exception{
_my_menu();
return "";
}
/**
 * The sender's tag is the feed index set in _cus_listview2. switchObjectToInt gives 0 for CANCEL
 * and 1 for POSITIVE; any other answer matches no case and nothing is written. A positive answer
 * saves the thumbnail, appends the id to the list file, writes the entry to <id>.dat and swaps the
 * buttons.
 */
public static String  _addpl_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _fo = null;
com.pelvotix.playtube.alert2.js_search._js_feed[] _list = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
anywheresoftware.b4a.objects.ButtonWrapper _del = null;
anywheresoftware.b4a.objects.ButtonWrapper _add = null;
int _answer = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_btn.getTag()));
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Add to 'My Videos'?","","Ok","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_answer,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0:
 return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
case 1:
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The thumbnail is taken from _new_bmp, keyed by the feed entry's tmb_url. Until it has arrived,
// nothing is kept.
if (_new_bmp.ContainsKey((Object)(mostCurrent._js_search._myfeed[_i].tmb_url))==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// If the thumbnail is present, it is written as myvideos/<id>.jpg at JPEG quality 100, and that
// file's presence later marks the row as kept.
_bmp.Initialize3((android.graphics.Bitmap)(_new_bmp.Get((Object)(mostCurrent._js_search._myfeed[_i].tmb_url))));
// The myvideos directory is not created here, so it is expected to exist; append is false, so an
// older file of the same name is replaced.
_fo = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",mostCurrent._js_search._myfeed[_i].id+".jpg",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_fo.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_fo.Close();
// The kept videos are read from the file on each keep, so that a new keep appends to what it holds.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat")) { 
_list_videos = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat");
 };
_list_videos.Add((Object)(mostCurrent._js_search._myfeed[_i].id));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/","list_videos.dat",_list_videos);
// Two slots are allocated and only slot 0 gets the feed entry, so slot 1 is written as a fresh
// empty entry.
_list = new com.pelvotix.playtube.alert2.js_search._js_feed[(int) (2)];
{
int d0 = _list.length;
for (int i0 = 0;i0 < d0;i0++) {
_list[i0] = new com.pelvotix.playtube.alert2.js_search._js_feed();
}
}
;
_list[(int) (0)] = mostCurrent._js_search._myfeed[_i];
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",mostCurrent._js_search._myfeed[_i].id+".dat",anywheresoftware.b4a.keywords.Common.False);
// The array is written compressed at the file's current position.
_raf.WriteObject((Object)(_list),anywheresoftware.b4a.keywords.Common.True,_raf.CurrentPosition);
_raf.Close();
// swap the row's add button for its delete button
_add = new anywheresoftware.b4a.objects.ButtonWrapper();
_add.setObject((android.widget.Button)(mostCurrent._add_bx.Get((Object)(_i))));
_add.setVisible(anywheresoftware.b4a.keywords.Common.False);
_del = new anywheresoftware.b4a.objects.ButtonWrapper();
_del.setObject((android.widget.Button)(mostCurrent._del_bx.Get((Object)(_i))));
_del.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
public static String  _anim_tick() throws Exception{
// Each tick turns the spinner half a turn over 250 ms. Trace: n=180 animates 180 to 360; next
// n=360 animates 360 to 540 and wraps to 0; next n=180 again, so the motion looks continuous.
_n_prog = (int) (_n_prog+180);
mostCurrent._rotate.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (_n_prog),(float) (_n_prog+180),(android.view.View)(mostCurrent._load1.getObject()));
mostCurrent._rotate.setDuration((long) (250));
mostCurrent._rotate.Start((android.view.View)(mostCurrent._load1.getObject()));
if (_n_prog==360) { 
_n_prog = (int) (0);};
return "";
}
/**
 * Counts entries whose title is non-null; an empty array gives limit -1, so the loop never runs
 * and 0 is returned.
 */
public static int  _countelements(com.pelvotix.playtube.alert2.js_search._js_feed[] _gfeed) throws Exception{
int _cnt = 0;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_gfeed.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_gfeed[_i].title!= null) { 
_cnt = (int) (_cnt+1);};
 }
};
return _cnt;
}
public static String  _cus_additems(int _lastpos,int _direction) throws Exception{
return "";
}
/**
 * The list position indexes js_search._myfeed directly; the id is passed both in the vnd.youtube:
 * URI and as the VIDEO_ID extra.
 */
public static String  _cus_itemclick(int _pos,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Please wait",anywheresoftware.b4a.keywords.Common.False);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"vnd.youtube:"+mostCurrent._js_search._myfeed[_pos].id);
_in.PutExtra("VIDEO_ID",(Object)(mostCurrent._js_search._myfeed[_pos].id));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
/**
 * Rebuilds the list with the same geometry as in create, then adds one row for each of the first
 * 20 entries whose title is not "0". Each entry needs a non-null title and a publishedAt of at
 * least 10 characters, or substring throws. Once the rows exist, the thumbnail map is handed to
 * js_dwn.
 */
public static String  _cus_listview2(com.pelvotix.playtube.alert2.js_search._js_feed[] _foundfeed) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _id = "";
int _i = 0;
int _h = 0;
int _y = 0;
mostCurrent._cus._initialize(mostCurrent.activityBA,channel_video.getObject(),"cus");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cus._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
mostCurrent._cus._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._iv_maps.Clear();
// the feed holds 20 entries
{
final int step9 = 1;
final int limit9 = (int) (19);
_i = 0 ;
for (;_i <= limit9 ;_i = _i + step9 ) {
if ((_foundfeed[_i].title).equals("0") == false) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_id = _foundfeed[_i].id;
// LoadLayout rebinds label1 to label4, imageview1, addpl, del_fav and lab_view to this row's
// views, so the settings and map entries below apply only to the new row.
_p.LoadLayout("ch_feed",mostCurrent.activityBA);
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lab_view.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label1.setText(_foundfeed[_i].title);
// Only the first ten characters of publishedAt are shown, in parentheses.
mostCurrent._label3.setText("("+_foundfeed[_i].publishedAt.substring((int) (0),(int) (10))+")");
_h = (int) (mostCurrent._sut.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._label1.getObject()),(java.lang.CharSequence)(mostCurrent._label1.getText())));
// The title keeps at least 30 dip even when its measured text is shorter.
mostCurrent._label1.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_h)));
mostCurrent._label3.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._label3.setTop(mostCurrent._label1.getTop()+mostCurrent._label1.getHeight());
mostCurrent._lab_view.setTop(mostCurrent._label3.getTop());
mostCurrent._label2.setTop(mostCurrent._label3.getTop());
mostCurrent._label4.setTop((int) (mostCurrent._label3.getTop()+mostCurrent._label3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// rows are at least 100dip high
if ((mostCurrent._label4.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))>(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))) { 
// Density 1 with label1 at top 0: a 20 px title gives label3 top 30 and label4 top 65; 65+5=70 is
// not above 100, so label4 moves to 95 and the row is 100. An 80 px title gives label4 top 115 and
// a row 120 high.
_y = (int) (mostCurrent._label4.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
mostCurrent._label4.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95)));
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
 };
mostCurrent._cus._add(_p,_y,_id);
// Keyed by thumbnail URL, so two rows sharing a URL leave only the later row's ImageView in the
// map.
mostCurrent._iv_maps.Put((Object)(_foundfeed[_i].tmb_url),(Object)(mostCurrent._imageview1.getObject()));
// Both tags hold the feed index i, not the list position, because _addpl_click uses them to index
// _myfeed.
mostCurrent._addpl.setTag((Object)(_i));
mostCurrent._add_bx.Put((Object)(_i),(Object)(mostCurrent._addpl.getObject()));
mostCurrent._del_fav.setTag((Object)(_i));
mostCurrent._del_bx.Put((Object)(_i),(Object)(mostCurrent._del_fav.getObject()));
// Whether a row shows delete or add depends only on whether <id>.jpg exists in myvideos.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/myvideos/",_foundfeed[_i].id+".jpg")) { 
mostCurrent._del_fav.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._addpl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._del_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._addpl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
};
_new_bmp.Clear();
// CallSubDelayed2 runs js_dwn's Download after the current event finishes, passing the row
// ImageView map.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._js_dwn.getObject()),"Download",(Object)(mostCurrent._iv_maps));
return "";
}
public static String  _first_load_tick() throws Exception{
// feed ready: stop the loader and build the list
if (mostCurrent._js_search._init_finish==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._js_search._data_error==anywheresoftware.b4a.keywords.Common.False || mostCurrent._js_search._must_update==anywheresoftware.b4a.keywords.Common.False)) { 
// After a successful build, init_finish is false, so the error check below only increments
// _timeout; the timer is already off by then.
_timeout = (int) (0);
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._js_search._init_finish = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._search._isunik = anywheresoftware.b4a.keywords.Common.False;
_cus_listview2(mostCurrent._js_search._myfeed);
 };
// data error or timeout: report and close, otherwise keep counting
if ((mostCurrent._js_search._init_finish==anywheresoftware.b4a.keywords.Common.True && _timeout>60) || mostCurrent._js_search._data_error==anywheresoftware.b4a.keywords.Common.True) { 
// If the service reports data_error while must_update is false, the list is built above and this
// branch then still runs, showing the message and finishing the activity.
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._js_search._init_finish = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._js_search._data_error = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Data Error, Try again!!","OUUPS!",mostCurrent.activityBA);
mostCurrent._activity.Finish();
_timeout = (int) (0);
mostCurrent._js_search._data_error = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._search._isunik = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Ticks are one second apart, so the count above 60 in the error check is about a minute of ticks.
_timeout = (int) (_timeout+1);
 };
if (mostCurrent._js_search._init_finish==anywheresoftware.b4a.keywords.Common.True && mostCurrent._js_search._must_update==anywheresoftware.b4a.keywords.Common.False) { 
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._js_search._init_finish = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._search._isunik = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers for each new activity, and resets _n_prog so the spinner starts again at
// 0.
mostCurrent._adview2 = new mopublibfull.MoPubLibFull();
mostCurrent._iv_maps = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._sut = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._cus = new com.pelvotix.playtube.alert2.customlistview();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._load1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_n_prog = 0;
mostCurrent._rotate = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._baground = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_view = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._add_bx = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._del_bx = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._addpl = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._del_fav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._my_srh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._my_vid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._my_chan = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _inter_tick() throws Exception{
// The timer disables itself on its first tick, so it fires at most once per enabling.
_inter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _interstitial_mopub_interstitial_loaded() throws Exception{
// The interstitial is shown as soon as it reports loaded.
mostCurrent._adview2.ShowMopub_Interstitial();
anywheresoftware.b4a.keywords.Common.LogColor("Interstitial Loaded",anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
return "";
}
public static String  _my_chan_click() throws Exception{
// The tapped label turns green; _my_menu sets all three back to white and enabled on each resume,
// so the green mark lasts until this screen resumes.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._fav_channel.getObject()));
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
 * Creates the process-wide timers and collections that keep their values across activity
 * instances, and resets _timeout to 0.
 */
public static String  _process_globals() throws Exception{
_first_inter2 = anywheresoftware.b4a.keywords.Common.False;
_inter = new anywheresoftware.b4a.objects.Timer();
_first_load = new anywheresoftware.b4a.objects.Timer();
_timeout = 0;
_param = new anywheresoftware.b4a.objects.collections.Map();
_anim = new anywheresoftware.b4a.objects.Timer();
_upload = new anywheresoftware.b4a.objects.Timer();
_new_bmp = new anywheresoftware.b4a.objects.collections.Map();
_list_videos = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
