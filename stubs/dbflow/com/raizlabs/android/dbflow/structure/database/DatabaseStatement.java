// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.structure.database;

/** A compiled statement with 1-based parameter indexes (as used by the generated adapters). */
public interface DatabaseStatement {

    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);
}
