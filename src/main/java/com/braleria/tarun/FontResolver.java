/*
 * Maps a stored font key to its asset path. Each of the five known keys has its own file, and any
 * other key falls back to the solaimanlipi path. A null key throws NullPointerException in the
 * string switch.
 */
package com.braleria.tarun;

public class FontResolver {
	
	public static String getFontPath(String fontName){
		String fontPath = "fonts/solaimanlipi.ttf";
		
		switch(fontName){
			case "solaimanlipi":fontPath = "fonts/solaimanlipi.ttf";break;
			case "shonar":fontPath = "fonts/Shonar.ttf";break;
			case "kalpurush":fontPath = "fonts/kalpurush.ttf";break;
			case "siyamrupali":fontPath = "fonts/Siyamrupali.ttf";break;
			case "dhanshiri":fontPath = "fonts/DHANSHIRHIAMJ.TTF";break;
		} 
		
		return fontPath;
	}

}
