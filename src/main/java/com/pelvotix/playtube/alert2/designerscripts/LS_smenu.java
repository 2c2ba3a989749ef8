/*
 * Lays out a sub-menu header and a 50-unit bottom bar. Back, logo and title chain from the left,
 * and synchro is pinned to the right. The title's width is what remains between them, so logo and
 * synchro must be placed before it.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_smenu {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        views.get("fake_mn").vw.setLeft((int)(0.0d*width));
views.get("fake_mn").vw.setWidth((int)(1.0d*width-0.0d*width));
// The height expression reduces to 50*scale, so the bar sits flush with the bottom.
views.get("fake_mn").vw.setTop((int)(1.0d*height-50d*scale));
views.get("fake_mn").vw.setHeight((int)(1.0d*height-(1.0d*height-50d*scale)));
views.get("btn_back").vw.setLeft((int)(5d*scale));
views.get("btn_back").vw.setWidth((int)(25d*scale));
views.get("btn_back").vw.setTop((int)(10d*scale));
views.get("btn_back").vw.setHeight((int)(30d*scale));
views.get("mn_logo").vw.setLeft((int)(views.get("btn_back").vw.getLeft()+views.get("btn_back").vw.getWidth()+5d*scale));
views.get("mn_logo").vw.setWidth((int)(40d*scale));
views.get("mn_logo").vw.setTop((int)(5d*scale));
views.get("mn_logo").vw.setHeight((int)(42d*scale));
// synchro ends 5*scale from the right edge; with width 720 and scale 2, its left is 610.
views.get("synchro").vw.setLeft((int)(1.0d*width-55d*scale));
views.get("synchro").vw.setWidth((int)(50d*scale));
views.get("synchro").vw.setTop((int)(5d*scale));
views.get("synchro").vw.setHeight((int)(42d*scale));
views.get("mn_title").vw.setLeft((int)(views.get("mn_logo").vw.getLeft()+views.get("mn_logo").vw.getWidth()+5d*scale));
// Width is synchro's left minus a 5*scale gap minus the title's left; in that example 610-10-160 =
// 440. It goes negative if the width is too small.
views.get("mn_title").vw.setWidth((int)(views.get("synchro").vw.getLeft()-5d*scale-(views.get("mn_logo").vw.getLeft()+views.get("mn_logo").vw.getWidth()+5d*scale)));
views.get("mn_title").vw.setTop((int)(5d*scale));
views.get("mn_title").vw.setHeight((int)(40d*scale));


    }}
