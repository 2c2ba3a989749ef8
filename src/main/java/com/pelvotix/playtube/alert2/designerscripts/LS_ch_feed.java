/*
 * Lays out one row of a channel feed list. After the general scaling pass, each view gets bounds
 * in scaled units: a 90-unit image column on the right, text labels on the left and a thin divider
 * at the bottom. Later views read the bounds of views placed earlier, so the order of statements
 * matters. Bounds set here replace whatever scaleAll gave those views.
 */
package com.pelvotix.playtube.alert2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_ch_feed {	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
		//rate was: 0.3
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // The right column is 90*scale wide, ending 5*scale from the edge; with width 720 and
        // scale 2, left is 530 and width is 180.
        views.get("imageview1").vw.setTop((int)(10d*scale));
views.get("imageview1").vw.setHeight((int)(50d*scale));
views.get("imageview1").vw.setLeft((int)(1.0d*width-95d*scale));
views.get("imageview1").vw.setWidth((int)(1.0d*width-5d*scale-(1.0d*width-95d*scale)));
// baground has the same column as imageview1 but spans 5 to 65 in scaled units, framing the 10 to
// 60 image.
views.get("baground").vw.setTop((int)(5d*scale));
views.get("baground").vw.setHeight((int)(60d*scale));
views.get("baground").vw.setLeft((int)(1.0d*width-95d*scale));
views.get("baground").vw.setWidth((int)(1.0d*width-5d*scale-(1.0d*width-95d*scale)));
views.get("addpl").vw.setHeight((int)(25d*scale));
// This reads baground's bounds, so baground must be placed first; the button sits 5*scale below
// it.
views.get("addpl").vw.setTop((int)(views.get("baground").vw.getTop()+views.get("baground").vw.getHeight()+5d*scale));
views.get("addpl").vw.setLeft(views.get("baground").vw.getLeft());
views.get("addpl").vw.setWidth((int)(25d*scale));
// del_fav gets exactly the same bounds as addpl, so the two overlap in one spot.
views.get("del_fav").vw.setHeight((int)(25d*scale));
views.get("del_fav").vw.setTop((int)(views.get("baground").vw.getTop()+views.get("baground").vw.getHeight()+5d*scale));
views.get("del_fav").vw.setLeft(views.get("baground").vw.getLeft());
views.get("del_fav").vw.setWidth((int)(25d*scale));
views.get("label1").vw.setHeight((int)(30d*scale));
// The text width leaves 100*scale for the right column plus a 5*scale margin.
views.get("label1").vw.setWidth((int)(1.0d*width-100d*scale-5d*scale));
views.get("label1").vw.setLeft((int)(5d*scale));
views.get("label1").vw.setTop((int)(5d*scale));
views.get("lab_view").vw.setHeight((int)(30d*scale));
views.get("lab_view").vw.setWidth((int)(50d*scale));
views.get("lab_view").vw.setLeft((int)(5d*scale));
// lab_view and label2 both start below label1 but with gaps of 10 and 5, so they overlap
// vertically.
views.get("lab_view").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+10d*scale));
views.get("label2").vw.setHeight((int)(25d*scale));
views.get("label2").vw.setWidth((int)(1.0d*width-100d*scale-10d*scale));
views.get("label2").vw.setLeft((int)(5d*scale));
views.get("label2").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+5d*scale));
// label3 copies label2's already set height, so label2 must be sized first.
views.get("label3").vw.setHeight(views.get("label2").vw.getHeight());
views.get("label3").vw.setWidth((int)(1.0d*width-100d*scale-10d*scale));
views.get("label3").vw.setLeft((int)(5d*scale));
views.get("label3").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()+5d*scale));
views.get("label4").vw.setHeight((int)(2d*scale));
views.get("label4").vw.setLeft((int)(5d*scale));
views.get("label4").vw.setWidth((int)(1.0d*width-5d*scale-5d*scale));
// The divider is placed below addpl, so it moves whenever addpl's top or height changes.
views.get("label4").vw.setTop((int)(views.get("addpl").vw.getTop()+views.get("addpl").vw.getHeight()+5d*scale));


    }}
