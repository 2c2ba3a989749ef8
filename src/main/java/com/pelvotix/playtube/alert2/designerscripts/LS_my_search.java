/*
 * Places a 50-unit search bar 50 units from the top with a text field and a go button side by
 * side.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_my_search {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        views.get("panel1").vw.setHeight((int)(50d*scale));
views.get("panel1").vw.setTop((int)(50d*scale));
// 0.0*scale is 0, so the panel spans the full width from the left edge.
views.get("panel1").vw.setLeft((int)(0.0d*scale));
views.get("panel1").vw.setWidth((int)(1.0d*width));
views.get("search_key").vw.setLeft((int)(5d*scale));
views.get("search_key").vw.setTop((int)(5d*scale));
// The field leaves 65*scale: a 5 gap, the 50 button and a 5 right margin.
views.get("search_key").vw.setWidth((int)(1.0d*width-65d*scale));
views.get("search_key").vw.setHeight((int)(40d*scale));
// The left edge works out to width-55*scale, so the button ends 5*scale from the right.
views.get("search_go").vw.setLeft((int)(views.get("search_key").vw.getLeft()+views.get("search_key").vw.getWidth()+5d*scale));
views.get("search_go").vw.setTop(views.get("search_key").vw.getTop());
views.get("search_go").vw.setWidth((int)(50d*scale));
views.get("search_go").vw.setHeight((int)(40d*scale));


    }}
