/*
 * Opens the report from the navigation drawer and checks its table: a header row, then one row per
 * book with its pages, pages read and percent. A switch chooses between the automatic count and
 * the mark-read count, and the choice stays when the report is opened again. openReport selects
 * the drawer item and returns the fragment's view, and cells joins a row's texts with "|".
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braleria.tarun.ui.BookFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feedback.report.ReportFragment;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void theDrawerReportShowsEachBooksPagesReadAndKeepsTheChosenTable() {
        MainActivity main = App.start();
        View report = openReport(main);
        TableLayout table = report.findViewById(R.id.report_table);
        // There are 41 rows: the header plus one per book, matching the 40 report rows that
        // StartTest finds.
        assertEquals(41, table.getChildCount());
        assertEquals("বই|পৃষ্ঠা|পঠিত|শতকরা", cells(table, 0));
        assertEquals("কুরআন বুঝা সহজ|43|0|0.0%", cells(table, 2));

        main.onBackPressed();
        App.openChapter(main, 1, 0);
        assertTrue(App.shown(main) instanceof BookFragment);
        report = openReport(main);
        table = report.findViewById(R.id.report_table);
        Switch auto = report.findViewById(R.id.report_switch);
        assertTrue(auto.isChecked());
        // Opening that chapter recorded two of the 43 pages; 2*10000/43 rounds to 465, which shows
        // as 4.65%.
        assertEquals("কুরআন বুঝা সহজ|43|2|4.65%", cells(table, 2));

        // Turning the switch off swaps in the mark-read numbers, and no page has been checked yet.
        auto.performClick();
        assertEquals(41, table.getChildCount());
        assertEquals("কুরআন বুঝা সহজ|43|0|0.0%", cells(table, 2));
        // A freshly opened report must still show the switch off and the mark-read row.
        report = openReport(main);
        assertFalse(((Switch) report.findViewById(R.id.report_switch)).isChecked());
        assertEquals("কুরআন বুঝা সহজ|43|0|0.0%", cells(report.findViewById(R.id.report_table), 2));
    }

    private static View openReport(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.report));
        assertTrue(App.shown(main) instanceof ReportFragment);
        return App.shown(main).getView();
    }

    private static String cells(TableLayout table, int row) {
        TableRow cells = (TableRow) table.getChildAt(row);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            // The separator goes only between cells, so a row of four cells gives three bars.
            text.append(i > 0 ? "|" : "").append(((TextView) cells.getChildAt(i)).getText());
        }
        return text.toString();
    }
}
