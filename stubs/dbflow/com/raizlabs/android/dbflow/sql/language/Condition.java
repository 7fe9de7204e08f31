// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

/** An equality test of one column; the value is always a bound parameter. */
public class Condition implements SQLCondition {

    private final String columnName;
    private final Object value;

    /** Stand-in plumbing (used by the property classes' eq): column = value. */
    public Condition(String columnName, Object value) {
        if (columnName == null) {
            throw new IllegalArgumentException("columnName must not be null");
        }
        this.columnName = columnName;
        this.value = value;
    }

    void appendTo(StringBuilder sql, List<String> args) {
        sql.append(QueryBuilder.quoteIfNeeded(columnName));
        if (value == null) {
            sql.append(" IS NULL");
        } else {
            sql.append("=?");
            args.add(toArg(value));
        }
    }

    /** Values are bound as text; SQLite's column affinity turns them back into numbers. */
    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
