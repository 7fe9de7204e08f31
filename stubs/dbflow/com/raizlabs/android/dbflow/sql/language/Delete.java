// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** DELETE FROM &lt;table&gt; [WHERE conditions joined with AND]. */
public class Delete {

    /** Deletes the matching rows, or every row when no condition is given. */
    public static <T> void table(Class<T> table, SQLCondition... conditions) {
        SQLiteDatabase db = FlowManager.getWritableDatabaseForTable(table);
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        ConditionGroup group = ConditionGroup.clause();
        if (conditions != null) {
            for (SQLCondition c : conditions) {
                group.and(c);
            }
        }
        List<String> args = new ArrayList<>();
        String where = group.toSql(args);
        db.delete(tableName, where.isEmpty() ? null : where, args.toArray(new String[0]));
    }
}
