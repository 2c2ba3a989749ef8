/*
 * Channel search screen. _search_go_click writes a search URL into main's shared fields and starts
 * js_search; then the first_load timer checks js_search's flags every second while the anim timer
 * spins a loading image. When results arrive, _cus_listview2 rebuilds the customlistview with one
 * panel per channel, maps each thumbnail URL to its ImageView for js_dwn to fill, and records each
 * row's add and delete buttons by feed index. Adding saves the thumbnail, appends the id to
 * list_channels.dat and writes the feed to a random-access file; deleting goes through
 * fav_channel, and both flip the row's buttons through _swap. The lifecycle code matches main's,
 * except that process globals are reached through main.
 */
package com.pelvotix.playtube.alert2;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class search extends Activity implements B4AActivity{
	public static search mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * _activity_create ignores its firsttime argument, so this flag only decides whether onCreate
	 * builds this module's processBA.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds this module's own processBA, separate from main's.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.search");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A recreated screen finishes the paused search instance left behind, unless that
			// instance is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (search).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The create and resume events wait until the layout has been measured; the 5 ms delay is
		// the polling interval.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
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
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.search");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the screen was paused or replaced during activity_create, resume is left to
		// onResume's ResumeMessage.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return search.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // With mostCurrent null, pending layout and resume runs return without acting.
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
        if (activityBA != null) {
        	// Resume is posted only for a screen whose create sequence has already run.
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
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (search) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Calls main.initializeProcessGlobals by name under the app's package, so the one-shot
            // flag kept in main covers every screen, whichever starts first.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set true before a search or channel open starts, and false once first_load sees the result.
 */
public static boolean _isunik = false;
/**
 * Written by main: false after the user closes main, true on each resume of main.
 */
public static boolean _app_is_running = false;
/**
 * Created once per process in _process_globals and initialised again in each _activity_create.
 */
public static anywheresoftware.b4a.objects.Timer _first_load = null;
public static anywheresoftware.b4a.objects.Timer _anim = null;
/**
 * Start angle in degrees of the next spin; it steps through 180 and 360, and 360 wraps to 0.
 */
public static int _n_prog = 0;
/**
 * Thumbnail URL to the ImageView of its row; js_dwn receives it to fill the images.
 */
public anywheresoftware.b4a.objects.collections.Map _iv_maps = null;
/**
 * Feed index to that row's add button, and in _del_bx to its delete button, so _swap can still
 * reach any row after later layouts have been loaded.
 */
public anywheresoftware.b4a.objects.collections.Map _add_bx = null;
public anywheresoftware.b4a.objects.collections.Map _del_bx = null;
public anywheresoftware.b4a.objects.StringUtils _sut = null;
public com.pelvotix.playtube.alert2.customlistview _cus = null;
public anywheresoftware.b4a.objects.AnimationWrapper _rotate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _load1 = null;
/**
 * Each LoadLayout of "feed" points these fields at the newest row's views, which is why
 * _cus_listview2 stores them in maps right after loading.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _search_key = null;
public anywheresoftware.b4a.objects.LabelWrapper _mn_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addpl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _del_fav = null;
public com.pelvotix.playtube.alert2.main _main = null;
public com.pelvotix.playtube.alert2.channel_video _channel_video = null;
public com.pelvotix.playtube.alert2.fav_channel _fav_channel = null;
public com.pelvotix.playtube.alert2.js_search _js_search = null;
public com.pelvotix.playtube.alert2.js_dwn _js_dwn = null;
/**
 * The results list sits under the search box (top 100dip) and above the bottom bar.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The list is added after my_search and before alter, so alter's views are added later and drawn
// above it.
mostCurrent._activity.LoadLayout("smenu",mostCurrent.activityBA);
mostCurrent._mn_title.setText("Search");
mostCurrent._activity.LoadLayout("my_search",mostCurrent.activityBA);
_new_list();
mostCurrent._activity.LoadLayout("alter",mostCurrent.activityBA);
// first_load checks every 1000 ms; anim ticks every 16*15 = 240 ms, just under the 250 ms spin it
// starts, so the rotation runs without gaps.
_first_load.Initialize(processBA,"first_load",(long) (1*1000));
_anim.Initialize(processBA,"anim",(long) (16*15));
// The maps are initialised on every creation; _globals only creates them.
mostCurrent._iv_maps.Initialize();
mostCurrent._add_bx.Initialize();
mostCurrent._del_bx.Initialize();
return "";
}
public static String  _addpl_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _fo = null;
com.pelvotix.playtube.alert2.js_search._js_feed[] _list = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
String _id = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is the tapped button; its tag is the feed index that _cus_listview2 set.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_btn.getTag()));
// Any answer other than Ok stops here, before anything is written.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Add to 'My Channels'?","","Ok","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
return "";
 };
// _i indexes js_search._ch_myfeed, which is the array the list was built from.
_id = mostCurrent._js_search._ch_myfeed[_i].channelId;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The row's ImageView is found through its thumbnail URL in _iv_maps.
_iv.setObject((android.widget.ImageView)(mostCurrent._iv_maps.Get((Object)(mostCurrent._js_search._ch_myfeed[_i].tmb_url))));
// Until the thumbnail has arrived, nothing is kept.
if (_iv.getObject().getDrawable()==null) { 
return "";
 };
_bmp.Initialize3(_iv.getBitmap());
// The thumbnail is saved as channelId.jpg at quality 100 without appending; _cus_listview2 takes
// the existence of this file as the sign that a channel is kept.
_fo = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/",_id+".jpg",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_fo.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_fo.Close();
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
// Appends to the stored id list when it exists, otherwise starts a new list.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/","list_channels.dat")) { 
_ls = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/","list_channels.dat");
 };
_ls.Add((Object)(_id));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/","list_channels.dat",_ls);
// Two slots: slot 0 gets this channel's feed and slot 1 stays an empty feed.
_list = new com.pelvotix.playtube.alert2.js_search._js_feed[(int) (2)];
{
int d0 = _list.length;
for (int i0 = 0;i0 < d0;i0++) {
_list[i0] = new com.pelvotix.playtube.alert2.js_search._js_feed();
}
}
;
_list[(int) (0)] = mostCurrent._js_search._ch_myfeed[_i];
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// channelId.dat is opened without read-only, and the feed array is written compressed at the
// current position.
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/",_id+".dat",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteObject((Object)(_list),anywheresoftware.b4a.keywords.Common.True,_raf.CurrentPosition);
_raf.Close();
// Shows the delete button in place of the add button for this row.
_swap(_i,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _anim_tick() throws Exception{
// Trace from 0: tick 1 turns 180 to 360, tick 2 turns 360 to 540 and resets to 0, tick 3 turns 180
// to 360 again; 540 and 180 are the same angle, so the spin has no jump.
_n_prog = (int) (_n_prog+180);
mostCurrent._rotate.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (_n_prog),(float) (_n_prog+180),(android.view.View)(mostCurrent._load1.getObject()));
mostCurrent._rotate.setDuration((long) (250));
mostCurrent._rotate.Start((android.view.View)(mostCurrent._load1.getObject()));
if (_n_prog==360) { 
_n_prog = (int) (0);};
return "";
}
public static String  _btn_back_click() throws Exception{
// Finish closes the screen, and it returns to whatever screen is under it.
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens the channel's latest videos: its uploads playlist has the "UU" id.
 */
public static String  _cus_itemclick(int _pos,Object _value) throws Exception{
// The row's value, which _cus_listview2 sets to the channel id, goes into the URL unchanged;
// vid_search is the mode set before channel_video starts.
mostCurrent._main._typ_ch = "vid_search";
mostCurrent._main._methode = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=20&playlistId="+BA.ObjectToString(_value)+"&key=YOUR_API_KEY";
_isunik = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._channel_video.getObject()));
return "";
}
/**
 * One row per result whose title is not "0"; a channel already kept shows its delete button.
 */
public static String  _cus_listview2(com.pelvotix.playtube.alert2.js_search._js_feed[] _foundfeed) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
boolean _kept = false;
// The old list view is removed and a fresh one built and added, so rows of an earlier search never
// mix with these.
mostCurrent._cus._asview().RemoveView();
_new_list();
// The map is cleared so that js_dwn gets only this search's thumbnails.
mostCurrent._iv_maps.Clear();
{
final int step4 = 1;
// The limit is inclusive; an empty array gives -1 and no row is built.
final int limit4 = (int) (_foundfeed.length-1);
int _i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Entries titled "0" are skipped but still use up their index, so tags match positions in
// _ch_myfeed rather than row positions.
if ((_foundfeed[_i].title).equals("0") == false) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.LoadLayout("feed",mostCurrent.activityBA);
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label1.setText(_foundfeed[_i].title);
mostCurrent._label2.setText(_foundfeed[_i].description);
// Keeps the date part of publishedAt, e.g. "2020-01-01T00:00:00Z" becomes "(2020-01-01)";
// publishedAt must have at least 10 characters.
mostCurrent._label3.setText("("+_foundfeed[_i].publishedAt.substring((int) (0),(int) (10))+")");
mostCurrent._iv_maps.Put((Object)(_foundfeed[_i].tmb_url),(Object)(mostCurrent._imageview1.getObject()));
mostCurrent._addpl.setTag((Object)(_i));
mostCurrent._add_bx.Put((Object)(_i),(Object)(mostCurrent._addpl.getObject()));
mostCurrent._del_fav.setTag((Object)(_i));
mostCurrent._del_bx.Put((Object)(_i),(Object)(mostCurrent._del_fav.getObject()));
// A channel counts as kept when channelId.jpg exists in mychannels, as _addpl_click writes it.
_kept = anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/",_foundfeed[_i].channelId+".jpg");
mostCurrent._del_fav.setVisible(_kept);
mostCurrent._addpl.setVisible(!_kept);
// Row height is label4's top plus 5dip, so the panel ends just under label4; the row's value is
// the channel id that _cus_itemclick receives.
mostCurrent._cus._add(_p,(int) (mostCurrent._label4.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(_foundfeed[_i].channelId));
 };
 }
};
// The delayed call runs js_dwn's Download from the message queue after this sub returns, and only
// after every row is in the map.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._js_dwn.getObject()),"Download",(Object)(mostCurrent._iv_maps));
return "";
}
public static String  _del_fav_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _i = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_btn.getTag()));
// Removes the channel by id through fav_channel, then shows the row's add button again.
mostCurrent._fav_channel._delete_channel(mostCurrent._js_search._ch_myfeed[_i].channelId);
_swap(_i,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Polled every second after a search until the search service reports its result or an error.
 */
public static String  _first_load_tick() throws Exception{
// Either flag ends the wait: both timers stop and load1 hides. The error flag wins, and it is
// cleared before the dialog so that the next search does not report it again.
if (mostCurrent._js_search._init_finish || mostCurrent._js_search._data_error) { 
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isunik = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._js_search._data_error) { 
mostCurrent._js_search._data_error = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Data Error, Try again!!","OUUPS!",mostCurrent.activityBA);
 }else {
// init_finish is cleared before the list is built, so later ticks of a new search do not rebuild
// from this result.
mostCurrent._js_search._init_finish = anywheresoftware.b4a.keywords.Common.False;
_cus_listview2(mostCurrent._js_search._ch_myfeed);
 };
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._iv_maps = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._add_bx = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._del_bx = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._sut = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._cus = new com.pelvotix.playtube.alert2.customlistview();
mostCurrent._rotate = new anywheresoftware.b4a.objects.AnimationWrapper();
_n_prog = 0;
return "";
}
public static String  _new_list() throws Exception{
// The list reports its events to this module under the prefix "cus", which gives _cus_itemclick.
mostCurrent._cus._initialize(mostCurrent.activityBA,search.getObject(),"cus");
// Top at 100dip, full width, height of the screen minus 150dip: on a screen 800 px high at density
// 1 it is 650 px tall and ends 50 px above the bottom.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cus._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
mostCurrent._cus._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
return "";
}
public static String  _process_globals() throws Exception{
_isunik = anywheresoftware.b4a.keywords.Common.False;
_app_is_running = anywheresoftware.b4a.keywords.Common.False;
// The timers are created once per process, so their state outlives the screen between creations.
_first_load = new anywheresoftware.b4a.objects.Timer();
_anim = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Builds the search url for the words typed, and starts the search service in key_search mode.
 */
public static String  _search_go_click() throws Exception{
// The typed words are URL-encoded as UTF-8, e.g. "cats dogs" becomes "cats+dogs".
mostCurrent._main._methode = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=channel&maxResults=20&q="+mostCurrent._sut.EncodeUrl(mostCurrent._search_key.getText(),"UTF8")+"&key=YOUR_API_KEY";
mostCurrent._main._typ_ch = "key_search";
_isunik = anywheresoftware.b4a.keywords.Common.True;
// init_finish is cleared before the service starts, so the poll waits for this search instead of
// seeing the last one.
mostCurrent._js_search._init_finish = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._js_search.getObject()));
// The poll and the spinner start only after the service request is made.
_first_load.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_anim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._load1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the row's delete button once its channel is kept, its add button once it is not.
 */
public static String  _swap(int _i,boolean _kept) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// One wrapper serves both buttons, moved between them with setObject.
_b.setObject((android.widget.Button)(mostCurrent._add_bx.Get((Object)(_i))));
_b.setVisible(!_kept);
_b.setObject((android.widget.Button)(mostCurrent._del_bx.Get((Object)(_i))));
_b.setVisible(_kept);
return "";
}
}
