// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the one SQLite database of the app ("AppDatabase.db") and the model adapters.
 * An adapter is found by name: {@code <ModelClass>_Adapter} next to the model class, built with
 * (DatabaseHolder, DatabaseDefinition). Its table is created on first use with getCreationQuery().
 */
public class FlowManager {

    static final String DATABASE_NAME = "AppDatabase.db";
    private static final int DATABASE_VERSION = 1;

    private static Context context;
    private static SQLiteOpenHelper openHelper;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private static final DatabaseHolder HOLDER = new DatabaseHolder() {
    };
    private static final DatabaseDefinition DEFINITION = new DatabaseDefinition() {
    };

    public static synchronized void init(FlowConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config must not be null");
        }
        // A new init (for example a new Application instance) starts from a fresh connection.
        if (openHelper != null) {
            try {
                openHelper.close();
            } catch (RuntimeException ignored) {
                // the old connection may already be gone
            }
        }
        Context appContext = config.context.getApplicationContext();
        context = appContext != null ? appContext : config.context;
        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created lazily, one per model class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
    }

    /** Stand-in plumbing (used by the query and model classes): the adapter of a model class. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        if (table == null) {
            throw new IllegalArgumentException("table must not be null");
        }
        ModelAdapter<?> adapter = adapters.get(table);
        if (adapter == null) {
            String adapterName = table.getName() + "_Adapter";
            try {
                Class<?> adapterClass = Class.forName(adapterName, true, table.getClassLoader());
                Constructor<?> constructor =
                        adapterClass.getConstructor(DatabaseHolder.class, DatabaseDefinition.class);
                adapter = (ModelAdapter<?>) constructor.newInstance(HOLDER, DEFINITION);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("No model adapter " + adapterName
                        + " for " + table.getName(), e);
            }
            adapters.put(table, adapter);
        }
        return (ModelAdapter<T>) adapter;
    }

    /**
     * Stand-in plumbing (used by the query and model classes): the open database, with the table of
     * the given model class created if it does not exist yet.
     */
    public static synchronized SQLiteDatabase getWritableDatabaseForTable(Class<?> table) {
        if (openHelper == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        if (!createdTables.contains(table)) {
            db.execSQL(getModelAdapter(table).getCreationQuery());
            createdTables.add(table);
        }
        return db;
    }
}
