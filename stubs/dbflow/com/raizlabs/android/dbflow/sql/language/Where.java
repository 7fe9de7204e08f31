// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** SELECT ... FROM ... WHERE &lt;conditions joined with AND&gt;; runs against the FlowManager database. */
public class Where<T> {

    private final From<T> from;
    private final ConditionGroup group = ConditionGroup.clause();

    Where(From<T> from, SQLCondition... conditions) {
        this.from = from;
        if (conditions != null) {
            for (SQLCondition c : conditions) {
                group.and(c);
            }
        }
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<T> list = query(true);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every matching row; an empty list when none matches. */
    public List<T> queryList() {
        return query(false);
    }

    /**
     * The number of matching rows (or the value of the COUNT(...) select list). The stand-in has a
     * single database, so the wrapper is not needed to find it.
     */
    public long count(DatabaseWrapper wrapper) {
        SQLiteDatabase db = FlowManager.getWritableDatabaseForTable(from.table);
        List<String> args = new ArrayList<>();
        String sql = selectSql(args, false);
        if (!from.select.isSingleCount()) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        return DatabaseUtils.longForQuery(db, sql, args.toArray(new String[0]));
    }

    private String selectSql(List<String> args, boolean single) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(from.select.columnsSql())
                .append(" FROM ")
                .append(adapter.getTableName());
        if (!group.isEmpty()) {
            sql.append(" WHERE ");
            group.appendTo(sql, args);
        }
        if (single) {
            sql.append(" LIMIT 1");
        }
        return sql.toString();
    }

    private List<T> query(boolean single) {
        SQLiteDatabase db = FlowManager.getWritableDatabaseForTable(from.table);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<String> args = new ArrayList<>();
        String sql = selectSql(args, single);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
