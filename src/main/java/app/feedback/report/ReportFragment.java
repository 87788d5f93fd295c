/*
 * Displays one report table from DatabaseHolder.database as a grid of text cells, with a switch
 * choosing which table to show. onCreateView restores the switch from PreferenceStore, renders
 * once, and then listens for changes. Each toggle saves the new state and rebuilds the grid
 * through showReport, which clears the TableLayout and adds a header row of column names followed
 * by one row per record through addRow.
 */
package app.feedback.report;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.ui.BaseFragment;

import report.db.table.DatabaseHolder;

/**
 * Shows the rows of one report table: REPORT_AUTO (pages reached by scrolling) while the switch
 * is on, REPORT_MARK_READ (pages ticked read) while it is off.
 */
public class ReportFragment extends BaseFragment {

    /**
     * The grid that showReport rebuilds; it is set in onCreateView before the first render uses
     * it.
     */
    private TableLayout table;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report, container, false);
        table = rootView.findViewById(R.id.report_table);
        Switch selector = rootView.findViewById(R.id.report_switch);
        // The saved state is applied before the listener is attached, so restoring it neither
        // writes the preference back nor renders twice; the first render is done explicitly on the
        // next line.
        selector.setChecked(PreferenceStore.isReportSelectorEnabled(getActivity()));
        showReport(selector.isChecked());
        selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.setReportSelectorEnabled(getActivity(), isChecked);
                showReport(isChecked);
            }
        });
        return rootView;
    }

    private void showReport(boolean auto) {
        // Clearing first keeps rows from piling up: without it, each toggle would append a second
        // header and table below the first.
        table.removeAllViews();
        // All-null arguments select every column and row with no ORDER BY; DatabaseHolder.database
        // must already be open, or this throws NullPointerException.
        Cursor cursor = DatabaseHolder.database.query(auto ? "REPORT_AUTO" : "REPORT_MARK_READ",
                null, null, null, null, null, null);
        // The header comes from the cursor's column names, so an empty table still shows one row
        // of headings.
        addRow(cursor.getColumnNames());
        while (cursor.moveToNext()) {
            String[] cells = new String[cursor.getColumnCount()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = cursor.getString(i);
            }
            addRow(cells);
        }
        cursor.close();
    }

    private void addRow(String[] cells) {
        TableRow row = new TableRow(getActivity());
        for (String cell : cells) {
            TextView textView = new TextView(getActivity());
            // Padding is in pixels: 8 on the left and right, 4 on the top and bottom.
            textView.setPadding(8, 4, 8, 4);
            textView.setText(cell);
            row.addView(textView);
        }
        table.addView(row);
    }

    @Override
    public String getTitle() {
        return "ReportFragment";
    }

    @Override
    public boolean onBackPressed() {
        // Pops the back stack at once and returns true to mark the press as handled.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    /**
     * Sets the action bar title once the view exists; the cast requires the host activity to be a
     * MainActivity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setActionBarTitle(" রিপোর্ট ");
    }
}
