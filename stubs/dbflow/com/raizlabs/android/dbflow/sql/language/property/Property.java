// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/** A column holding values of type T (strings, booleans stored as 0/1, ...). */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /** column = value, with the value bound as a parameter (a null value gives IS NULL). */
    public Condition eq(T value) {
        return new Condition(getCursorKey(), value);
    }
}
