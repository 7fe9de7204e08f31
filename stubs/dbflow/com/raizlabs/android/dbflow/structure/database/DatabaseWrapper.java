// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.structure.database;

/** Handle on the database a query runs against (the stand-in has only one). */
public interface DatabaseWrapper {
}
