// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** SELECT ... FROM &lt;table of T&gt;. */
public class From<T> {

    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        if (table == null) {
            throw new IllegalArgumentException("table must not be null");
        }
        this.select = select;
        this.table = table;
    }

    /** All conditions are joined with AND. */
    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    /** The first row, or null when the table is empty. */
    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    /** Every row; an empty list when there is none. */
    public List<T> queryList() {
        return new Where<>(this).queryList();
    }
}
