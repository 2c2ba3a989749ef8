/*
 * Scales every view in the map at the 0.3 rate, then centres the view keyed load1 in the given
 * width and height; a missing key makes get return null and the call throw.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_alter {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // Left is half the width minus half the view's own width, so 720 wide with a 200-wide view
        // gives 260.
        views.get("load1").vw.setLeft((int)(0.5*width-(views.get("load1").vw.getWidth()/2)));
		views.get("load1").vw.setTop((int)(0.5*height-(views.get("load1").vw.getHeight()/2)));

    }}
