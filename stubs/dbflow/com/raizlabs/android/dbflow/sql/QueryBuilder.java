// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql;

/** Identifier quoting helper. */
public class QueryBuilder {

    /** Wraps a name in backticks unless it already is; null stays null. */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name.replace("`", "``") + "`";
    }
}
