/*
 * Rewrites an HTML page so it links the bundled stylesheet and its html tag carries class names
 * taken from preferences. Those classes are the font name, one text-size class and, when enabled,
 * nightMode.
 */
package com.braleria.tarun.prefs;

import android.content.Context;

import com.braleria.tarun.PreferenceStore;

public class HtmlStyler {


    Context context;

    public HtmlStyler(Context context) {
        this.context = context;
    }

    public String styleHtml(String content) {

        String css = "file:///android_asset/Style.css";
        String stylesheet = "<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\">";
        String formattedStylesheet = String.format(stylesheet, css);
        // Every "</head>" gets the link placed before it; a page with no head is left unchanged
        // here.
        String replacedContent = content.replace("</head>", formattedStylesheet + "\n" + "</head>");
        String htmlElement = " " + PreferenceStore.getFontName(context) + " ";
        // Sizes 0 to 7 map to textSizeOne through textSizeEight; any other value adds no size
        // class.
        switch (PreferenceStore.getFontSize(context)) {
            case 0:
                htmlElement += " textSizeOne";
                break;

            case 1:
                htmlElement += " textSizeTwo";
                break;

            case 2:
                htmlElement += " textSizeThree";
                break;

            case 3:
                htmlElement += " textSizeFour";
                break;

            case 4:
                htmlElement += " textSizeFive";
                break;

            case 5:
                htmlElement += " textSizeSix";
                break;

            case 6:
                htmlElement += " textSizeSeven";
                break;

            case 7:
                htmlElement += " textSizeEight";
                break;
        }
        if (PreferenceStore.isNightModeEnabled(context)) {
            htmlElement += " nightMode ";
        }
        // Only "<html " followed by a space matches, so a bare "<html>" tag gets no classes. With
        // size 2 and night mode the attribute ends in " textSizeThree nightMode ".
        replacedContent = replacedContent.replace("<html ", "<html class=\"" + htmlElement + "\" ");

        return replacedContent;

    }
}
