/*
 * Runs as an Android background service that downloads JSON result pages over HTTP, saves them to
 * external storage, and parses them into fixed 100-slot feed arrays held in static fields. A start
 * intent reaches handleStart, which raises service_start. That routine resets state, reschedules
 * the service one hour ahead, builds a url-to-name map (from the saved channel list, or from a
 * single search url) and passes it to _download_rssfeed. Each finished httpjob returns through
 * _jobdone, which writes the body to a file and raises a flag once no download is pending. The
 * tm_rss timer polls that flag every second and, depending on main._typ_ch, calls the update,
 * search or channel-video parser.
 */
package com.pelvotix.playtube.alert2;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class js_search extends Service {
	/**
	 * Forwards every broadcast it receives to this service, packing the received intent into the
	 * "b4a_internal_intent" extra so that handleStart can unpack it.
	 */
	public static class js_search_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, js_search.class);
            // With a null intent the service starts without the extra, and handleStart then wraps
            // the service's own start intent.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Points at the live instance from onCreate until onDestroy clears it.
     */
    static js_search mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return js_search.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs main's initializeProcessGlobals
        // and loads the sub table. Later recreations reuse them, so all static feed and map state
        // outlives individual service instances.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.js_search");
            try {
                // Any reflection failure is rethrown unchecked, so the service fails to create
                // rather than running without globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, the table handleStart searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.pelvotix.playtube.alert2.js_search", processBA, _service);
        }
        
        BA.LogInfo("** Service (js_search) Create **");
        processBA.raiseEvent(null, "service_create");
	}
     @Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // The system does not recreate the service after killing it. Periodic runs come only from
        // the StartServiceAt call in _service_start.
        return android.app.Service.START_NOT_STICKY;
    }

    /**
     * Looks up the service_start sub. If that sub takes a parameter, it receives an IntentWrapper
     * holding either the forwarded broadcast or the start intent itself. A null intent gives an
     * empty wrapper. If no such sub is registered, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (js_search) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent)intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (js_search) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public Common __c = null;
public httputils2service _httputils2service = null;
public main _main = null;
public search _search = null;
public channel_video _channel_video = null;
public fav_channel _fav_channel = null;
public fav_video _fav_video = null;
public js_dwn _js_dwn = null;
public hlp _hlp = null;
/**
 * Root object of the most recently parsed JSON file.
 */
public static Map _root = null;
/**
 * Holds "new_<channel>" flags of "1" or "0". It is loaded from parametres.dat at start and written
 * back by _update_ch_vid.
 */
public static Map _extra_data = null;
/**
 * Entries parsed by _update_ch_vid and _pars_ch_vid. Slots are filled from index 0 in item order.
 */
public static _js_feed[] _myfeed = null;
/**
 * Search results parsed by _pars_search, indexed like the values in _list_bmp.
 */
public static _js_feed[] _ch_myfeed = null;
/**
 * Feed last saved for a channel, read back from its xml_<channel>.dat file.
 */
public static _js_feed[] _old_feed = null;
/**
 * Request urls built in _service_start; entry 0 holds the search url.
 */
public static String[] _xml = null;
public static anywheresoftware.b4a.objects.Timer _tm_rss = null;
public static anywheresoftware.b4a.objects.Timer _tm_xmlprs = null;
public static Map _xcache = null;
/**
 * Every url ever requested in the current start, including skipped ones.
 */
public static Map _xtasks = null;
/**
 * Urls whose download has started and not yet reached _jobdone. Its size reaching 0 marks the
 * batch as complete.
 */
public static Map _xongoingtasks = null;
/**
 * Maps each request url to the channel id used as its file name, or to "" for a search request.
 */
public static Map _xml_map = null;
/**
 * Set by _jobdone after the last pending download; cleared by _tm_rss_tick after dispatch.
 */
public static boolean _dwn_rss_finished = false;
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in_xml = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notif_up = null;
/**
 * Set when a download fails or no network address is found; only _process_globals resets it.
 */
public static boolean _data_error = false;
/**
 * Maps a search-result thumbnail url to its index in _ch_myfeed.
 */
public static Map _list_bmp = null;
public static boolean _must_update = false;
public static anywheresoftware.b4a.objects.collections.List _mylist_chain = null;
/**
 * Set at the end of each parser.
 */
public static boolean _init_finish = false;
  /**
   * Enables the poll timer, then starts one httpjob per new url in the map. Each job's name is its
   * url, which lets _jobdone find its pending entry and output file name.
   */
  public static String _download_rssfeed(Map _map) throws Exception{
String _url = "";
httpjob _j = null;
// If the map is empty or every url is skipped, no job runs, nothing sets _dwn_rss_finished, and
// the timer ticks without dispatching.
_tm_rss.setEnabled(anywheresoftware.b4a.keywords.Common.True);
{
final int step2 = 1;
// For an empty map the limit is -1, so the loop body never runs.
final int limit2 = (int) (_map.getSize()-1);
int i = (int) (0) ;
for (;i <= limit2 ;i = i + step2 ) {
_xtasks.Put(_map.GetKeyAt(i),_map.GetValueAt(i));
// the key is the url to download
_url = BA.ObjectToString(_map.GetKeyAt(i));
// skip urls that are cached or already being downloaded
if (_url== null || _xcache.ContainsKey(_url) || _xongoingtasks.ContainsKey(_url)) { 
continue;
 };
// The url is marked pending before the job starts, so _jobdone always finds an entry to remove.
_xongoingtasks.Put((Object)(_url),(Object)(""));
_j = new httpjob();
// Passing this class as the target routes the completion callback to _jobdone.
_j._initialize(processBA,_url,getObject());
_j._download(_url);
 }
};
return "";
}
/**
 * Removes the job's url from the pending set whatever the outcome. On success it copies the
 * response body to a file chosen by search._isunik and releases the job. On failure it stops the
 * HTTP helper service, sets _data_error and stops the service.
 */
public static String  _jobdone(httpjob _j) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_xongoingtasks.Remove((Object)(_j._jobname));
if (_j._success) { 
_in_xml = _j._getinputstream();
if (search._isunik) { 
// The append flag is false, so each search overwrites the same rss_search.json, which _pars_search
// and _pars_ch_vid both read.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/search/","rss_search.json",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in_xml.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 }else {
// A url mapped to "UUabc" is written to update/UUabc.json, the same name _update_ch_vid reads for
// that channel.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/update/",BA.ObjectToString(_xml_map.Get((Object)(_j._jobname)))+".json",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in_xml.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 };
_j._release();
// Only the last completion sets the flag. With three channel urls, the flag is set after the third
// successful job and the HTTP service is then stopped.
if (_xongoingtasks.getSize()==0) { 
_dwn_rss_finished = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StopService(processBA,httputils2service.getObject());
 };
 }else {
anywheresoftware.b4a.keywords.Common.StopService(processBA,httputils2service.getObject());
_data_error = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Writes "0" into every string field of all 100 _myfeed slots. This way, slots not overwritten by
 * the next parse read as "0" instead of keeping older entries. my_tick and IsInitialized are left
 * unchanged.
 */
public static String  _mizero() throws Exception{
{
final int step1 = 1;
final int limit1 = (int) (99);
int i = (int) (0) ;
for (;i <= limit1 ;i = i + step1 ) {
_myfeed[i].aut_nam = "0";
_myfeed[i].ch_url = "0";
_myfeed[i].channelId = "0";
_myfeed[i].channelTitle = "0";
_myfeed[i].description = "0";
_myfeed[i].id = "0";
_myfeed[i].publishedAt = "0";
_myfeed[i].subCount = "0";
_myfeed[i].title = "0";
_myfeed[i].tmb_url = "0";
_myfeed[i].viewCount = "0";
 }
};
return "";
}
/**
 * Parses search/rss_search.json as a playlist-item list. Each item's snippet supplies the date,
 * title and description, snippet.resourceId supplies the video id, and snippet.thumbnails.default
 * supplies the thumbnail url. Results go into _myfeed from slot 0.
 */
public static String  _pars_ch_vid() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp1 = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _m3 = null;
anywheresoftware.b4a.objects.collections.Map _m4 = null;
int _i = 0;
_jp1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp1.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/search/","rss_search.json"));
_root = _jp1.NextObject();
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.setObject((java.util.List)(_root.Get((Object)("items"))));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m3 = new anywheresoftware.b4a.objects.collections.Map();
_m4 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step10 = 1;
final int limit10 = (int) (_ls.getSize()-1);
int l = (int) (0) ;
for (;l <= limit10 ;l = l + step10 ) {
// The four Map wrappers are reused; setObject rebinds them to the current item's nested maps on
// each pass.
_m1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(l)));
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m1.Get((Object)("snippet"))));
_myfeed[_i].publishedAt = BA.ObjectToString(_m2.Get((Object)("publishedAt")));
_m3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m2.Get((Object)("resourceId"))));
_myfeed[_i].id = BA.ObjectToString(_m3.Get((Object)("videoId")));
_myfeed[_i].title = BA.ObjectToString(_m2.Get((Object)("title")));
_myfeed[_i].description = BA.ObjectToString(_m2.Get((Object)("description")));
_m3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m2.Get((Object)("thumbnails"))));
_m4.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m3.Get((Object)("default"))));
_myfeed[_i].tmb_url = BA.ObjectToString(_m4.Get((Object)("url")));
_i = (int) (_i+1);
 }
};
_init_finish = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Resets all 100 search slots and the thumbnail index, then parses search/rss_search.json. Each
 * item's snippet fills channel and thumbnail fields in _ch_myfeed, in item order.
 */
public static String  _pars_search() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _m3 = null;
anywheresoftware.b4a.objects.collections.Map _m4 = null;
// clear the search results
{
final int step2 = 1;
final int limit2 = (int) (99);
int i = (int) (0) ;
for (;i <= limit2 ;i = i + step2 ) {
_ch_myfeed[i].aut_nam = "0";
_ch_myfeed[i].ch_url = "0";
_ch_myfeed[i].channelId = "0";
_ch_myfeed[i].channelTitle = "0";
_ch_myfeed[i].description = "0";
_ch_myfeed[i].id = "0";
_ch_myfeed[i].publishedAt = "0";
_ch_myfeed[i].subCount = "0";
_ch_myfeed[i].title = "0";
_ch_myfeed[i].tmb_url = "0";
_ch_myfeed[i].viewCount = "0";
 }
};
_list_bmp.Clear();
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/search/","rss_search.json"));
_root = _jp.NextObject();
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.setObject((java.util.List)(_root.Get((Object)("items"))));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m3 = new anywheresoftware.b4a.objects.collections.Map();
_m4 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step17 = 1;
final int limit17 = (int) (_ls.getSize()-1);
int l = (int) (0) ;
for (;l <= limit17 ;l = l + step17 ) {
_m1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(l)));
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m1.Get((Object)("snippet"))));
_ch_myfeed[_i].publishedAt = BA.ObjectToString(_m2.Get((Object)("publishedAt")));
_ch_myfeed[_i].title = BA.ObjectToString(_m2.Get((Object)("title")));
_ch_myfeed[_i].channelId = BA.ObjectToString(_m2.Get((Object)("channelId")));
// replace the two-letter prefix of the channel id with "UU"
_ch_myfeed[_i].channelId = "UU"+_ch_myfeed[_i].channelId.substring((int) (2));
_ch_myfeed[_i].description = BA.ObjectToString(_m2.Get((Object)("description")));
_ch_myfeed[_i].channelTitle = BA.ObjectToString(_m2.Get((Object)("channelTitle")));
_m3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m2.Get((Object)("thumbnails"))));
_m4.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m3.Get((Object)("default"))));
_ch_myfeed[_i].tmb_url = BA.ObjectToString(_m4.Get((Object)("url")));
// thumbnail url -> index of the result
_list_bmp.Put((Object)(_ch_myfeed[_i].tmb_url),(Object)(_i));
_i = (int) (_i+1);
 }
};
_init_finish = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Allocates every static container. Each of the three feed arrays gets 100 fresh _js_feed objects
 * whose Initialize is not run, so their strings start null and IsInitialized starts false.
 */
public static String  _process_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.collections.Map();
_extra_data = new anywheresoftware.b4a.objects.collections.Map();
_myfeed = new _js_feed[(int) (100)];

{
int d0 = _myfeed.length;
for (int i0 = 0;i0 < d0;i0++) {
_myfeed[i0] = new _js_feed();
}
}
_ch_myfeed = new _js_feed[(int) (100)];

{
int d0 = _ch_myfeed.length;
for (int i0 = 0;i0 < d0;i0++) {
_ch_myfeed[i0] = new _js_feed();
}
}
_old_feed = new _js_feed[(int) (100)];

{
int d0 = _old_feed.length;
for (int i0 = 0;i0 < d0;i0++) {
_old_feed[i0] = new _js_feed();
}
}
_xml = new String[(int) (10)];
// Every url slot starts as an empty string rather than null.
java.util.Arrays.fill(_xml,"");
_tm_rss = new anywheresoftware.b4a.objects.Timer();
_tm_xmlprs = new anywheresoftware.b4a.objects.Timer();
_xcache = new anywheresoftware.b4a.objects.collections.Map();
_xtasks = new anywheresoftware.b4a.objects.collections.Map();
_xongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
_xml_map = new anywheresoftware.b4a.objects.collections.Map();
_dwn_rss_finished = false;
_in_xml = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_notif_up = new anywheresoftware.b4a.objects.NotificationWrapper();
_data_error = false;
_list_bmp = new anywheresoftware.b4a.objects.collections.Map();
_must_update = false;
_mylist_chain = new anywheresoftware.b4a.objects.collections.List();
_init_finish = false;
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Each start first resets _myfeed and schedules the next start, so the hourly cycle continues even
 * when this routine returns early. It then chooses between a channel update and a single search
 * and starts the downloads, unless the device reports only a loopback address.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
_mizero();
// run again in one hour
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+3600000,anywheresoftware.b4a.keywords.Common.True);
// Re-initializing the maps discards any tasks and pending urls left from an earlier start.
_xcache.Initialize();
_xtasks.Initialize();
_xongoingtasks.Initialize();
_xml_map.Initialize();
_extra_data.Initialize();
_list_bmp.Initialize();
_mylist_chain.Initialize();
// Both timers tick every 1000 ms once enabled; _download_rssfeed enables tm_rss.
_tm_rss.Initialize(processBA,"tm_rss",(long) (1000));
_tm_xmlprs.Initialize(processBA,"tm_xmlprs",(long) (1000));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat")) { 
// The stored flags replace the empty map, so flags for channels not checked in this run survive
// the later WriteMap.
_extra_data = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat");
 };
_xml_map.Clear();
// The notification is configured on every start but is shown only by _update_ch_vid.
_notif_up.Initialize();
_notif_up.setIcon("icon");
_notif_up.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notif_up.setSound(anywheresoftware.b4a.keywords.Common.True);
_notif_up.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Log("is unik "+BA.ObjectToString(search._isunik));
if (search._isunik==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("is runing "+BA.ObjectToString(search._app_is_running));
 };
// background check of the saved channels for new videos
if (search._isunik==anywheresoftware.b4a.keywords.Common.False) { 
// Without a saved channel list there is nothing to check.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/","list_channels.dat")==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// No background check runs while search._app_is_running is true.
if (search._app_is_running==anywheresoftware.b4a.keywords.Common.True) { 
return "";
 };
_mylist_chain = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/mychannels/","list_channels.dat");
// Makes _tm_rss_tick dispatch to _update_ch_vid. The search branch leaves main._typ_ch as the
// caller set it.
main._typ_ch = "update_ch";
{
final int step14 = 1;
final int limit14 = (int) (_mylist_chain.getSize()-1);
int i = (int) (0) ;
for (;i <= limit14 ;i = i + step14 ) {
// Each saved playlist id becomes a request for up to 20 items, and the url is mapped back to that
// id for naming the output file.
_xml[i] = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=20&playlistId="+BA.ObjectToString(_mylist_chain.Get(i))+"&key=YOUR_API_KEY";
_xml_map.Put((Object)(_xml[i]),_mylist_chain.Get(i));
 }
};
anywheresoftware.b4a.keywords.Common.Log("chek update ");
 }else {
anywheresoftware.b4a.keywords.Common.Log("search ");
// The search request url arrives complete in main._methode. Its map value is "" because search
// output always goes to rss_search.json.
_xml[(int) (0)] = main._methode;
_xml_map.Put((Object)(_xml[(int) (0)]),(Object)(""));
 };
// The server socket on port 8080 is opened and closed only so that GetMyIP can report the device
// address.
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
if (_server.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_server.Initialize(processBA,(int) (8080),"sSocket");
_server.Close();
 };
// a loopback address means there is no network connection
if ((_server.GetMyIP()).equals("127.0.0.1")) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
_data_error = anywheresoftware.b4a.keywords.Common.True;
 }else {
_download_rssfeed(_xml_map);
 };
return "";
}
/**
 * Does nothing until the batch-finished flag is set. It then runs one parser chosen by
 * main._typ_ch in the order "update_ch", "key_search", "vid_search". Any other value runs no
 * parser.
 */
public static String  _tm_rss_tick() throws Exception{
if (_dwn_rss_finished==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(main._typ_ch,"update_ch","key_search","vid_search")) {
case 0:
_update_ch_vid();
 break;
case 1:
_pars_search();
 break;
case 2:
_pars_ch_vid();
 break;
}
// Disabling the timer and clearing the flag ensures each downloaded batch is parsed exactly once.
_tm_rss.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_dwn_rss_finished = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * For each saved channel, parses update/<channel>.json into _myfeed and compares the newest item's
 * thumbnail url with the copy stored in xml_<channel>.dat. It sets that channel's "new_" flag,
 * saves parametres.dat, notifies when a stored feed changed, and stops the service.
 */
public static String  _update_ch_vid() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp1 = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _m3 = null;
anywheresoftware.b4a.objects.collections.Map _m4 = null;
int _i = 0;
int _new_count = 0;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rand = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _randw = null;
{
final int step3 = 1;
final int limit3 = (int) (_mylist_chain.getSize()-1);
int l = (int) (0) ;
for (;l <= limit3 ;l = l + step3 ) {
_jp1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp1.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/update/",BA.ObjectToString(_mylist_chain.Get(l))+".json"));
_root = _jp1.NextObject();
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.setObject((java.util.List)(_root.Get((Object)("items"))));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m3 = new anywheresoftware.b4a.objects.collections.Map();
_m4 = new anywheresoftware.b4a.objects.collections.Map();
// Each channel refills _myfeed from slot 0. Slots past its item count keep the previous channel's
// entries.
_i = (int) (0);
{
final int step27 = 1;
final int limit27 = (int) (_ls.getSize()-1);
int m = (int) (0) ;
for (;m <= limit27 ;m = m + step27 ) {
_m1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(m)));
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m1.Get((Object)("snippet"))));
_myfeed[_i].publishedAt = BA.ObjectToString(_m2.Get((Object)("publishedAt")));
_m3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m2.Get((Object)("resourceId"))));
_myfeed[_i].id = BA.ObjectToString(_m3.Get((Object)("videoId")));
_myfeed[_i].title = BA.ObjectToString(_m2.Get((Object)("title")));
_myfeed[_i].description = BA.ObjectToString(_m2.Get((Object)("description")));
_m3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m2.Get((Object)("thumbnails"))));
_m4.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m3.Get((Object)("default"))));
_myfeed[_i].tmb_url = BA.ObjectToString(_m4.Get((Object)("url")));
_i = (int) (_i+1);
 }
};
// compare the newest video with the stored feed of this channel
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/update/","xml_"+BA.ObjectToString(_mylist_chain.Get(l))+".dat")==anywheresoftware.b4a.keywords.Common.True) { 
_rand = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rand.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/update/","xml_"+BA.ObjectToString(_mylist_chain.Get(l))+".dat",anywheresoftware.b4a.keywords.Common.False);
// Deserializes the whole feed array written earlier by WriteObject, starting at the file's current
// position.
_old_feed = (_js_feed[])(_rand.ReadObject(_rand.CurrentPosition));
_rand.Close();
// Only slot 0, the first item returned, is compared. A stored ".../a.jpg" against a fresh
// ".../b.jpg" counts one new channel, sets its flag to "1" and overwrites the stored feed.
if ((_old_feed[(int) (0)].tmb_url).equals(_myfeed[(int) (0)].tmb_url) == false) { 
_new_count = (int) (_new_count+1);
_must_update = anywheresoftware.b4a.keywords.Common.True;
_extra_data.Put((Object)("new_"+BA.ObjectToString(_mylist_chain.Get(l))),(Object)("1"));
_randw = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_randw.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/update/","xml_"+BA.ObjectToString(_mylist_chain.Get(l))+".dat",anywheresoftware.b4a.keywords.Common.False);
// Stores all 100 slots, compressed, as the baseline for the next comparison.
_randw.WriteObject(_myfeed,anywheresoftware.b4a.keywords.Common.True,_randw.CurrentPosition);
_randw.Close();
anywheresoftware.b4a.keywords.Common.Log("New video=1 ");
 }else {
_extra_data.Put((Object)("new_"+BA.ObjectToString(_mylist_chain.Get(l))),(Object)("0"));
anywheresoftware.b4a.keywords.Common.Log("video=0 ");
 };
 }else {
// On a channel's first check the feed is stored and flagged "1", but _new_count and _must_update
// stay unchanged, so no notification counts it.
_randw = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_randw.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/update/","xml_"+BA.ObjectToString(_mylist_chain.Get(l))+".dat",anywheresoftware.b4a.keywords.Common.False);
_randw.WriteObject(_myfeed,anywheresoftware.b4a.keywords.Common.True,_randw.CurrentPosition);
_randw.Close();
_extra_data.Put((Object)("new_"+BA.ObjectToString(_mylist_chain.Get(l))),(Object)("1"));
anywheresoftware.b4a.keywords.Common.Log("New video=1 ");
 };
 }
};
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"parametres.dat",_extra_data);
if (_must_update==anywheresoftware.b4a.keywords.Common.True) { 
// With two changed channels the text reads "2 New Video(s)". Tapping the notification opens
// fav_channel, and id 2 makes each notice replace the previous one.
_notif_up.SetInfo(processBA,"Play Tube Alert",BA.NumberToString(_new_count)+" New Video(s)",fav_channel.getObject());
_notif_up.Notify((int) (2));
_must_update = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
_init_finish = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Record for one feed entry, shared by the search and update parsers and serialized whole into the
 * xml_<channel>.dat files. Each parser writes only some fields; the rest keep "0", null or their
 * previous value.
 */
public static class _js_feed{
public boolean IsInitialized;
public String id;
public String publishedAt;
public String title;
public String description;
public String channelId;
public String channelTitle;
public String tmb_url;
public String viewCount;
public String subCount;
public String ch_url;
public String aut_nam;
public long my_tick;
/**
 * Sets every string to "" and my_tick to 0, and marks the record initialized.
 */
public void Initialize() {
IsInitialized = true;
id = "";
publishedAt = "";
title = "";
description = "";
channelId = "";
channelTitle = "";
tmb_url = "";
viewCount = "";
subCount = "";
ch_url = "";
aut_nam = "";
my_tick = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
