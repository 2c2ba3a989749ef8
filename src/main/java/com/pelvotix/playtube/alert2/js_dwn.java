/*
 * Downloads thumbnails into image views as a service. _download starts one HTTP job per url not
 * yet in flight. _jobdone puts each finished bitmap into the view last given for its url and into
 * channel_video._new_bmp. _ongoingtasks holds the urls in flight and _tasks maps each url to its
 * view; _process_globals must create both before any download.
 */
package com.pelvotix.playtube.alert2;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httpjob;

/**
 * Service that downloads thumbnails into the image views of a list.
 */
public class js_dwn extends Service {
    static js_dwn mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return js_dwn.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Process setup runs once: BA, main's process globals, handlers, ServiceHelper.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.pelvotix.playtube.alert2", "com.pelvotix.playtube.alert2.js_dwn");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (js_dwn) Create **");
        processBA.raiseEvent(null, "service_create");
	}
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (js_dwn) Start **");
        processBA.raiseEvent(null, "service_start");
        // Not restarted if the system kills it.
        return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (js_dwn) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _ongoingtasks = null;
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
/**
 * Each key is a thumbnail url and its value the image view that shows it. A url that is still
 * being downloaded is not fetched again; its result goes to the last view given for it.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imagesmap) throws Exception{
String _link = "";
httpjob _j = null;
{
final int step1 = 1;
final int limit1 = (int) (_imagesmap.getSize()-1);
int i = (int) (0) ;
for (;i <= limit1 ;i = i + step1 ) {
_link = BA.ObjectToString(_imagesmap.GetKeyAt(i));
// A repeated url overwrites its view, so the last view wins.
_tasks.Put((Object)(_link),_imagesmap.GetValueAt(i));
if (_ongoingtasks.ContainsKey((Object)(_link))==anywheresoftware.b4a.keywords.Common.False) { 
_ongoingtasks.Put((Object)(_link),(Object)(""));
_j = new httpjob();
// The job is named by its url, which _jobdone uses as its key.
_j._initialize(processBA,_link,getObject());
_j._download(_link);
 };
 }
};
return "";
}
/**
 * A result whose url left _ongoingtasks (its screen was closed) is dropped. The bitmap is kept in
 * channel_video._new_bmp under its url, once that screen has made the map.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
// Finished jobs leave _ongoingtasks, so the same url can be fetched again.
if (_ongoingtasks.ContainsKey((Object)(_job._jobname))) { 
_ongoingtasks.Remove((Object)(_job._jobname));
if (_job._success) { 
_bmp = _job._getbitmap();
// Caches the bitmap only if channel_video has created its map.
if (channel_video._new_bmp.IsInitialized()) { 
channel_video._new_bmp.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
 };
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_tasks.Get((Object)(_job._jobname))));
_iv.setBitmap(_bmp.getObject());
 };
 };
// Every job is released, failed or dropped ones too.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
_ongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
_ongoingtasks.Initialize();
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_tasks.Initialize();
return "";
}
}
