/*
 * Lays out one row of a general feed list. It places a 90-unit image column on the right and a
 * title on the left. Under the title it sets a row of lab_view, label3 and label2, with the action
 * buttons just left of the image. A divider closes the row. Each step reads bounds set by earlier
 * steps, so the statement order must be kept.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_feed {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // Same right column as the channel feed row: 90*scale wide, ending 5*scale from the right
        // edge.
        views.get("imageview1").vw.setTop((int)(10d*scale));
views.get("imageview1").vw.setHeight((int)(50d*scale));
views.get("imageview1").vw.setLeft((int)(1.0d*width-95d*scale));
views.get("imageview1").vw.setWidth((int)(1.0d*width-5d*scale-(1.0d*width-95d*scale)));
views.get("baground").vw.setTop((int)(5d*scale));
views.get("baground").vw.setHeight((int)(60d*scale));
views.get("baground").vw.setLeft((int)(1.0d*width-95d*scale));
views.get("baground").vw.setWidth((int)(1.0d*width-5d*scale-(1.0d*width-95d*scale)));
views.get("label1").vw.setHeight((int)(30d*scale));
views.get("label1").vw.setWidth((int)(1.0d*width-100d*scale-5d*scale));
views.get("label1").vw.setLeft((int)(5d*scale));
views.get("label1").vw.setTop((int)(5d*scale));
views.get("lab_view").vw.setHeight((int)(30d*scale));
views.get("lab_view").vw.setWidth((int)(50d*scale));
views.get("lab_view").vw.setLeft((int)(5d*scale));
views.get("lab_view").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+10d*scale));
views.get("label3").vw.setHeight((int)(30d*scale));
// label3 takes 3/8 of the text column width - 105*scale; with width 720 and scale 2 that is
// 510*3/8 = 191.25, truncated to 191.
views.get("label3").vw.setWidth((int)((1.0d*width-100d*scale-5d*scale)*3/8));
views.get("label3").vw.setLeft((int)(views.get("lab_view").vw.getLeft()+views.get("lab_view").vw.getWidth()+5d*scale));
views.get("label3").vw.setTop(views.get("lab_view").vw.getTop());
views.get("label2").vw.setHeight(views.get("label3").vw.getHeight());
// label2 takes a third of the same column, 170 in that example, and starts 5*scale after label3's
// right edge.
views.get("label2").vw.setWidth((int)((1.0d*width-100d*scale-5d*scale)/3));
views.get("label2").vw.setLeft((int)(views.get("label3").vw.getLeft()+views.get("label3").vw.getWidth()+5d*scale));
// This matches lab_view's top, which is also label1's bottom plus 10*scale.
views.get("label2").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+10d*scale));
views.get("addpl").vw.setHeight(views.get("label3").vw.getHeight());
views.get("addpl").vw.setTop(views.get("label2").vw.getTop());
// The buttons sit 35*scale left of baground and are 30 wide, leaving a 5*scale gap before the
// image column.
views.get("addpl").vw.setLeft((int)(views.get("baground").vw.getLeft()-35d*scale));
views.get("addpl").vw.setWidth((int)(30d*scale));
// del_fav takes the same bounds as addpl, so both occupy one slot.
views.get("del_fav").vw.setHeight(views.get("label3").vw.getHeight());
views.get("del_fav").vw.setTop(views.get("label2").vw.getTop());
views.get("del_fav").vw.setLeft((int)(views.get("baground").vw.getLeft()-35d*scale));
views.get("del_fav").vw.setWidth((int)(30d*scale));
views.get("label4").vw.setHeight((int)(2d*scale));
views.get("label4").vw.setLeft((int)(5d*scale));
views.get("label4").vw.setWidth((int)(1.0d*width-5d*scale-5d*scale));
views.get("label4").vw.setTop((int)(views.get("addpl").vw.getTop()+views.get("addpl").vw.getHeight()+5d*scale));


    }}
