// Stand-in for shizhefei DBExecutor (com.shizhefei.db): SQLite-backed bean storage used by this project; written for this project, not the library's code.
package com.shizhefei.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file {@code name}. Tables are created by DBExecutor on first use; a version
 * change (up or down) is reported to the UpgradeListener.
 */
public class NameDBHelper extends SQLiteOpenHelper {

    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final UpgradeListener upgradeListener;

    /** The last argument is accepted for signature compatibility and not used. */
    public NameDBHelper(Context context, String name, int version, UpgradeListener upgradeListener,
                        Object unused) {
        super(context, name, null, version);
        this.upgradeListener = upgradeListener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // bean tables are created on first use
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (upgradeListener != null) {
            upgradeListener.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (upgradeListener != null) {
            upgradeListener.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
