// Stand-in for shizhefei DBExecutor (com.shizhefei.db): SQLite-backed bean storage used by this project; written for this project, not the library's code.
package com.shizhefei.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.shizhefei.db.database.NameDBHelper;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs Sql statements on the database of a NameDBHelper. Failures are logged and reported
 * through the boolean results (or an empty list for a query), not thrown.
 */
public class DBExecutor {

    private static final String TAG = "DBExecutor";
    private static final Map<NameDBHelper, DBExecutor> INSTANCES = new WeakHashMap<>();

    private final NameDBHelper helper;

    private DBExecutor(NameDBHelper helper) {
        this.helper = helper;
    }

    /** One executor per helper. */
    public static synchronized DBExecutor getInstance(NameDBHelper helper) {
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null");
        }
        DBExecutor executor = INSTANCES.get(helper);
        if (executor == null) {
            executor = new DBExecutor(helper);
            INSTANCES.put(helper, executor);
        }
        return executor;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** The beans a find statement selects; an empty list when none (or on failure). */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> executeQuery(Sql sql) {
        if (sql == null || !sql.isQuery()) {
            throw new IllegalArgumentException("executeQuery needs a find statement: " + sql);
        }
        try {
            return (List<T>) sql.executeOn(db());
        } catch (RuntimeException e) {
            Log.e(TAG, "query failed: " + sql, e);
            return new ArrayList<>();
        }
    }

    /** Runs the statements in order in one transaction; false (and nothing kept) if one fails. */
    public synchronized boolean execute(Sql... sqls) {
        if (sqls == null || sqls.length == 0) {
            return true;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Sql sql : sqls) {
                Object result = sql.executeOn(db);
                if (result instanceof Long && (Long) result == -1L) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "execute failed", e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public <T> List<T> findAll(Class<T> c) {
        return executeQuery(SqlFactory.find(c));
    }

    /** Inserts the bean; its unset id is filled in. */
    public boolean insert(Object bean) {
        return execute(SqlFactory.insert(bean));
    }

    /** Inserts every bean in one transaction; false (and nothing kept) if one fails. */
    public boolean insertAll(List<?> beans) {
        if (beans == null || beans.isEmpty()) {
            return true;
        }
        Sql[] sqls = new Sql[beans.size()];
        try {
            for (int i = 0; i < sqls.length; i++) {
                sqls[i] = SqlFactory.insert(beans.get(i));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "insertAll failed", e);
            return false;
        }
        return execute(sqls);
    }

    /** Rewrites the row with the bean's id; false when no row has that id. */
    public synchronized boolean updateById(Object bean) {
        try {
            return (Integer) SqlFactory.update(bean).executeOn(db()) > 0;
        } catch (RuntimeException e) {
            Log.e(TAG, "updateById failed", e);
            return false;
        }
    }

    /** Deletes the row with this id; false when no row has it. */
    public synchronized boolean deleteById(Class<?> c, Object id) {
        try {
            return (Integer) SqlFactory.deleteAll(c).where("id", "=", id).executeOn(db()) > 0;
        } catch (RuntimeException e) {
            Log.e(TAG, "deleteById failed", e);
            return false;
        }
    }

    /** Empties the table of the class. */
    public boolean deleteAll(Class<?> c) {
        return execute(SqlFactory.deleteAll(c));
    }
}
