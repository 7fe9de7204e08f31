// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A model stored through its generated adapter, synchronously, in the FlowManager database.
 */
public class BaseModel {

    private static final DatabaseWrapper WRAPPER = new DatabaseWrapper() {
    };

    /** Updates the row when adapter.exists(...) finds it, otherwise inserts a new one. */
    public void save() {
        ModelAdapter<BaseModel> adapter = adapter();
        if (adapter.exists(this, WRAPPER) && updateRow(adapter) > 0) {
            return;
        }
        insertRow(adapter);
    }

    /** Rewrites the row matched by the primary condition; does nothing when there is none. */
    public void update() {
        updateRow(adapter());
    }

    /** Removes the row matched by the primary condition. */
    public void delete() {
        ModelAdapter<BaseModel> adapter = adapter();
        Delete.table(adapter.getModelClass(), adapter.getPrimaryConditionClause(this));
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    private void insertRow(ModelAdapter<BaseModel> adapter) {
        SQLiteDatabase db = FlowManager.getWritableDatabaseForTable(adapter.getModelClass());
        ContentValues values = new ContentValues();
        adapter.bindToInsertValues(values, this);
        String nullColumnHack = values.size() == 0 ? adapter.getAutoIncrementingColumnName() : null;
        long rowId = db.insertOrThrow(adapter.getTableName(), nullColumnHack, values);
        adapter.updateAutoIncrement(this, rowId);
    }

    private int updateRow(ModelAdapter<BaseModel> adapter) {
        SQLiteDatabase db = FlowManager.getWritableDatabaseForTable(adapter.getModelClass());
        ContentValues values = new ContentValues();
        adapter.bindToContentValues(values, this);
        ConditionGroup clause = adapter.getPrimaryConditionClause(this);
        List<String> args = new ArrayList<>();
        String where = clause != null ? clause.toSql(args) : "";
        if (where.isEmpty()) {
            // without a primary condition no single row can be addressed
            return 0;
        }
        return db.update(adapter.getTableName(), values, where, args.toArray(new String[0]));
    }
}
