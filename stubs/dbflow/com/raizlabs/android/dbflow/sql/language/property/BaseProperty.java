// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a model table. */
public abstract class BaseProperty implements IProperty {

    private final Class<?> table;
    private final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        if (columnName == null) {
            throw new IllegalArgumentException("columnName must not be null");
        }
        this.table = table;
        this.columnName = columnName;
    }

    /** The plain (unquoted) column name: the key in ContentValues and in a Cursor. */
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String toString() {
        return (table != null ? table.getSimpleName() + "." : "") + columnName;
    }
}
