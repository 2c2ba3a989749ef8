/*
 * Stretches panel1 and imageview1 over the full width and height after the general scaling pass.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_help {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // The terms 0.0*width and 1.0*width-0.0*width work out to 0 and the full width, so each
        // view fills the whole area.
        views.get("panel1").vw.setLeft((int)(0.0d*width));
views.get("panel1").vw.setWidth((int)(1.0d*width-0.0d*width));
views.get("panel1").vw.setTop((int)(0.0d*height));
views.get("panel1").vw.setHeight((int)(1.0d*height-0.0d*height));
views.get("imageview1").vw.setLeft((int)(0.0d*width));
views.get("imageview1").vw.setWidth((int)(1.0d*width-0.0d*width));
views.get("imageview1").vw.setTop((int)(0.0d*height));
views.get("imageview1").vw.setHeight((int)(1.0d*height-0.0d*height));


    }}
