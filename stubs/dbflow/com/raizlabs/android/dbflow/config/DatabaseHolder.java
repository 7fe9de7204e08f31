// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.config;

/** Marker handed to generated model adapters; the stand-in keeps one database in FlowManager. */
public abstract class DatabaseHolder {
}
