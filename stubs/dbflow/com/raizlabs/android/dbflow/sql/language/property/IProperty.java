// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language.property;

/** Something that can appear in a select list: a column property or a Method such as COUNT. */
public interface IProperty {
}
