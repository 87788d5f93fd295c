package report.db.table;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the open report database, set by SplashActivity before MainActivity starts.
 */
public class DatabaseHolder {
    /**
     * Stays null until assigned. ReportFragment queries it with no null check.
     */
    public static SQLiteDatabase database;
}
