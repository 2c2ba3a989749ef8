/*
 * Lays out the main screen. It places a 50-unit bottom bar, a top strip of a logo and three equal
 * buttons, and a label filling the space between them. The three buttons chain left to right, each
 * reading its neighbour's bounds.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        views.get("panel1").vw.setLeft((int)(0.0d*width));
views.get("panel1").vw.setWidth((int)(1.0d*width-0.0d*width));
// Top is height minus 50*scale, and the height expression reduces to 50*scale, pinning the bar to
// the bottom.
views.get("panel1").vw.setTop((int)(1.0d*height-50d*scale));
views.get("panel1").vw.setHeight((int)(1.0d*height-(1.0d*height-50d*scale)));
views.get("mn_logo").vw.setLeft((int)(5d*scale));
views.get("mn_logo").vw.setWidth((int)(40d*scale));
views.get("mn_logo").vw.setTop((int)(5d*scale));
views.get("mn_logo").vw.setHeight((int)(42d*scale));
views.get("my_srh").vw.setTop((int)(5d*scale));
views.get("my_srh").vw.setHeight((int)(40d*scale));
// The three buttons share the width left after 59*scale of logo and gaps; with width 720 and scale
// 2, (720-118)/3 truncates to 200.
views.get("my_srh").vw.setWidth((int)((1.0d*width-59d*scale)/3));
views.get("my_srh").vw.setLeft((int)(views.get("mn_logo").vw.getLeft()+views.get("mn_logo").vw.getWidth()+5d*scale));
views.get("my_chan").vw.setTop((int)(5d*scale));
views.get("my_chan").vw.setHeight(views.get("my_srh").vw.getHeight());
views.get("my_chan").vw.setWidth(views.get("my_srh").vw.getWidth());
// my_chan starts 2*scale after my_srh (304 in that example), and my_vid then starts at 508 and
// ends at 708.
views.get("my_chan").vw.setLeft((int)(views.get("my_srh").vw.getLeft()+views.get("my_srh").vw.getWidth()+2d*scale));
views.get("my_vid").vw.setTop((int)(5d*scale));
views.get("my_vid").vw.setHeight(views.get("my_srh").vw.getHeight());
views.get("my_vid").vw.setWidth(views.get("my_srh").vw.getWidth());
views.get("my_vid").vw.setLeft((int)(views.get("my_chan").vw.getLeft()+views.get("my_chan").vw.getWidth()+2d*scale));
views.get("label1").vw.setLeft((int)(0.0d*width));
views.get("label1").vw.setWidth((int)(1.0d*width-0.0d*width));
views.get("label1").vw.setTop((int)(50d*scale));
// The label height removes 50*scale for the top strip and 50*scale for the bottom bar.
views.get("label1").vw.setHeight((int)(1.0d*height-50d*scale-50d*scale));


    }}
