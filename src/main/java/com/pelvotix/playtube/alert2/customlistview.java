/*
 * Keeps a vertical stack of row panels in one scroll view, with two parallel lists: _items holds
 * each row's value and _panels its wrapper, so index i means the same row in both. _initialize
 * must run first. _add appends a row at the bottom and _removeat closes the gap it leaves. A tap
 * on a wrapper reaches _panel_click, which passes the index and value to the callback.
 */
package com.pelvotix.playtube.alert2;

import anywheresoftware.b4a.BA;

public class customlistview {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.collections.List _panels = null;
public Object _callback = null;
public String _eventname = "";
public int _defaulttextbackgroundcolor = 0;
/**
 * A scrolling list of panels. A tap on an item raises <eventname>_ItemClick(index, value) in the
 * callback module.
 */
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
ba = new BA(_ba,this);
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(ba,(int) (0));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
_panels = new anywheresoftware.b4a.objects.collections.List();
_panels.Initialize();
_callback = _vcallback;
_eventname = _veventname;
return "";
}
public anywheresoftware.b4a.objects.ScrollViewWrapper  _asview() throws Exception{
return _sv;
}
/**
 * Puts the panel under the last item, at the list's width.
 */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _top = 0;
// The inner panel's height is the sum of all row heights, so it is also the new row's top; two
// rows of 80 give top 160, and then height 240.
_top = _sv.getPanel().getHeight();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix "panel" sends taps on every wrapper to _panel_click.
_p.Initialize(ba,"panel");
_p.setColor(_defaulttextbackgroundcolor);
_p.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_sv.getWidth(),_itemheight);
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_top,_sv.getWidth(),_itemheight);
_sv.getPanel().setHeight((int) (_top+_itemheight));
_items.Add(_value);
_panels.Add((Object)(_p.getObject()));
return "";
}
/**
 * Removes an item and moves the items below it up.
 */
public String  _removeat(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _h = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_panels.Get(_index)));
// Rows below move up by the removed height; with rows of 100, removing index 1 moves index 2 from
// top 200 to 100 and shrinks the inner panel from 300 to 200.
_h = _p.getHeight();
_p.RemoveView();
_panels.RemoveAt(_index);
_items.RemoveAt(_index);
{
final int step7 = 1;
final int limit7 = (int) (_panels.getSize()-1);
int i = _index ;
for (;i <= limit7 ;i = i + step7 ) {
_p.setObject((android.view.ViewGroup)(_panels.Get(i)));
_p.setTop((int) (_p.getTop()-_h));
 }
};
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()-_h));
return "";
}
public String  _panel_click() throws Exception{
int _index = 0;
// Sender is the wrapper made in _add, so its place in _panels is the row index; for a screen that
// passed eventname "cus" this calls its _cus_itemclick.
_index = _panels.IndexOf(anywheresoftware.b4a.keywords.Common.Sender(ba));
anywheresoftware.b4a.keywords.Common.CallSub3(ba,_callback,_eventname+"_ItemClick",(Object)(_index),_items.Get(_index));
return "";
}
}
