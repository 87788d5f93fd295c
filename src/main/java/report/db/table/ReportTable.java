package report.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Creates a report table in the given database. Column names are quoted with backticks, as the
 * queries that update the report do.
 */
public class ReportTable {

    public ReportTable(Context context, SQLiteDatabase.CursorFactory factory, SQLiteDatabase database,
                       String tableName, int columnCount, String[] columnNames, String[] columnTypes) {
        StringBuilder columns = new StringBuilder();
        // columnCount, not the array lengths, sets the number of columns; arrays shorter than it
        // throw.
        for (int i = 0; i < columnCount; i++) {
            if (i > 0) {
                columns.append(",");
            }
            columns.append("`").append(columnNames[i]).append("` ").append(columnTypes[i]);
        }
        // IF NOT EXISTS makes a repeat call harmless, but an existing table keeps its old columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "` (" + columns + ")");
    }
}
