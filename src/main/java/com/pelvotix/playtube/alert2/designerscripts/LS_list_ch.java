/*
 * Lays out one channel list row from top to bottom: a title, a thin rule, then an icon, text, a
 * button and a remove button in one line, and a closing divider. Each view's top or left comes
 * from views placed before it, so reordering the statements would read bounds that are not yet
 * set.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_list_ch {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        views.get("label1").vw.setHeight((int)(20d*scale));
views.get("label1").vw.setLeft((int)(5d*scale));
views.get("label1").vw.setWidth((int)(1.0d*width-5d*scale-5d*scale));
views.get("label1").vw.setTop((int)(10d*scale));
views.get("label3").vw.setHeight((int)(2d*scale));
views.get("label3").vw.setLeft((int)(5d*scale));
views.get("label3").vw.setWidth((int)(1.0d*width-5d*scale-5d*scale));
// The rule is 2*scale tall and sits 5*scale under the title.
views.get("label3").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+5d*scale));
// The icon row starts below the rule, which must already be placed.
views.get("imageview1").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()+5d*scale));
views.get("imageview1").vw.setHeight((int)(40d*scale));
views.get("imageview1").vw.setLeft((int)(5d*scale));
views.get("imageview1").vw.setWidth((int)(40d*scale));
views.get("label2").vw.setHeight(views.get("imageview1").vw.getHeight());
views.get("label2").vw.setTop(views.get("imageview1").vw.getTop());
views.get("label2").vw.setLeft((int)(views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth()+5d*scale));
// The label width leaves 140*scale for the icon, the buttons and the gaps; with width 720 and
// scale 2, left is 100 and width is 440.
views.get("label2").vw.setWidth((int)(1.0d*width-140d*scale));
views.get("new_mis").vw.setHeight(views.get("imageview1").vw.getHeight());
views.get("new_mis").vw.setTop(views.get("imageview1").vw.getTop());
// new_mis starts right at label2's right edge with no gap, which is 540 in that example.
views.get("new_mis").vw.setLeft((int)(views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth()));
views.get("new_mis").vw.setWidth((int)(40d*scale));
views.get("remove_ch").vw.setHeight((int)(30d*scale));
views.get("remove_ch").vw.setTop(views.get("imageview1").vw.getTop());
// remove_ch starts 15*scale after new_mis, at 650, and ends at 710, 5*scale from the edge. It is
// 30 tall against the row's 40, so it is top-aligned and not centred.
views.get("remove_ch").vw.setLeft((int)(views.get("new_mis").vw.getLeft()+views.get("new_mis").vw.getWidth()+15d*scale));
views.get("remove_ch").vw.setWidth((int)(30d*scale));
views.get("label4").vw.setHeight((int)(2d*scale));
views.get("label4").vw.setLeft((int)(5d*scale));
views.get("label4").vw.setWidth((int)(1.0d*width-5d*scale-5d*scale));
// The divider goes 10*scale below the icon, whose height sets the row's depth.
views.get("label4").vw.setTop((int)(views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight()+10d*scale));


    }}
