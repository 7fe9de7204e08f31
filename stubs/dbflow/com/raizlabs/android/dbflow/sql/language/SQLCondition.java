// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

/** A WHERE term: a Condition or a ConditionGroup. */
public interface SQLCondition {
}
