// Stand-in for shizhefei DBExecutor (com.shizhefei.db): SQLite-backed bean storage used by this project; written for this project, not the library's code.
package com.shizhefei.db.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps plain Java beans to tables: the table is named after the class's full name with '.' (and
 * '$') replaced by '_'; the columns are the non-static, non-transient fields of the class and its
 * superclasses; a field "id" of type int/long/Integer/Long is the INTEGER PRIMARY KEY
 * AUTOINCREMENT. Tables are created on first use.
 */
final class BeanTables {

    static final String ID = "id";

    private static final Map<Class<?>, BeanInfo> INFOS = new ConcurrentHashMap<>();
    private static final Map<SQLiteDatabase, Set<Class<?>>> READY = new WeakHashMap<>();

    private BeanTables() {
    }

    static final class BeanInfo {
        final Class<?> type;
        final String table;
        final Field idField;
        /** column name -> field, id first when there is one */
        final Map<String, Field> columns;

        BeanInfo(Class<?> type, String table, Field idField, Map<String, Field> columns) {
            this.type = type;
            this.table = table;
            this.idField = idField;
            this.columns = columns;
        }
    }

    static String quote(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("empty column name");
        }
        return "`" + name.replace("`", "``") + "`";
    }

    static BeanInfo info(Class<?> type) {
        if (type == null) {
            throw new IllegalArgumentException("bean class must not be null");
        }
        BeanInfo info = INFOS.get(type);
        if (info == null) {
            info = build(type);
            INFOS.put(type, info);
        }
        return info;
    }

    private static BeanInfo build(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<>();
        Field idField = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || columns.containsKey(f.getName()) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (ID.equals(f.getName()) && isIdType(f.getType())) {
                    idField = f;
                }
                columns.put(f.getName(), f);
            }
        }
        if (idField != null) {
            // keep the key column first
            Map<String, Field> ordered = new LinkedHashMap<>();
            ordered.put(ID, idField);
            ordered.putAll(columns);
            columns = ordered;
        }
        String table = type.getName().replace('.', '_').replace('$', '_');
        return new BeanInfo(type, table, idField, Collections.unmodifiableMap(columns));
    }

    private static boolean isIdType(Class<?> t) {
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    /** The SQLite type of a field type, or null for types that are not stored. */
    private static String sqlType(Class<?> t) {
        if (t == boolean.class || t == Boolean.class || t == byte.class || t == Byte.class
                || t == short.class || t == Short.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Creates the table of the bean class if needed. */
    static BeanInfo ensureTable(SQLiteDatabase db, Class<?> type) {
        BeanInfo info = info(type);
        synchronized (READY) {
            Set<Class<?>> ready = READY.get(db);
            if (ready == null) {
                ready = new HashSet<>();
                READY.put(db, ready);
            }
            if (ready.contains(type)) {
                return info;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(info.table)).append(" (");
            boolean first = true;
            for (Map.Entry<String, Field> e : info.columns.entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(quote(e.getKey())).append(' ');
                if (e.getValue() == info.idField) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                } else {
                    sql.append(sqlType(e.getValue().getType()));
                }
            }
            if (first) {
                // a bean without storable fields still gets a table
                sql.append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            }
            sql.append(')');
            db.execSQL(sql.toString());

            ready.add(type);
            return info;
        }
    }

    /** Inserts the bean; an unset id (null or 0) is assigned by SQLite and written back. */
    static long insert(SQLiteDatabase db, Object bean) {
        if (bean == null) {
            throw new IllegalArgumentException("bean must not be null");
        }
        BeanInfo info = ensureTable(db, bean.getClass());
        boolean assignId = info.idField != null && isUnset(get(info.idField, bean));
        List<Field> fields = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Map.Entry<String, Field> e : info.columns.entrySet()) {
            if (assignId && e.getValue() == info.idField) {
                continue;
            }
            if (!fields.isEmpty()) {
                names.append(',');
                marks.append(',');
            }
            names.append(quote(e.getKey()));
            marks.append('?');
            fields.add(e.getValue());
        }
        String sql = fields.isEmpty()
                ? "INSERT INTO " + quote(info.table) + " DEFAULT VALUES"
                : "INSERT INTO " + quote(info.table) + " (" + names + ") VALUES (" + marks + ")";
        SQLiteStatement statement = db.compileStatement(sql);
        long rowId;
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, get(fields.get(i), bean));
            }
            rowId = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (assignId && rowId != -1) {
            setId(info.idField, bean, rowId);
        }
        return rowId;
    }

    /** Rewrites every column of the row whose id equals the bean's id; returns the rows changed. */
    static int updateById(SQLiteDatabase db, Object bean) {
        if (bean == null) {
            throw new IllegalArgumentException("bean must not be null");
        }
        BeanInfo info = ensureTable(db, bean.getClass());
        if (info.idField == null) {
            throw new IllegalArgumentException(bean.getClass().getName() + " has no id field");
        }
        Object id = get(info.idField, bean);
        if (id == null) {
            return 0;
        }
        List<Field> fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(info.table)).append(" SET ");
        for (Map.Entry<String, Field> e : info.columns.entrySet()) {
            if (e.getValue() == info.idField) {
                continue;
            }
            if (!fields.isEmpty()) {
                sql.append(',');
            }
            sql.append(quote(e.getKey())).append("=?");
            fields.add(e.getValue());
        }
        if (fields.isEmpty()) {
            return 0;
        }
        sql.append(" WHERE ").append(quote(ID)).append("=?");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            int i = 1;
            for (Field f : fields) {
                bind(statement, i++, get(f, bean));
            }
            bind(statement, i, id);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Runs a SELECT and turns every row into a new bean of the given class. */
    static List<Object> query(SQLiteDatabase db, Class<?> type, String where, String[] args,
                              String orderBy, String limit) {
        BeanInfo info = ensureTable(db, type);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(info.table));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<Object> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(read(info, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    static int delete(SQLiteDatabase db, Class<?> type, String where, String[] args) {
        BeanInfo info = ensureTable(db, type);
        return db.delete(quote(info.table), where, args);
    }

    // ---- values ----

    private static boolean isUnset(Object id) {
        return id == null || ((Number) id).longValue() == 0;
    }

    private static Object get(Field f, Object bean) {
        try {
            return f.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Field f, Object bean, long id) {
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(bean, (int) id);
            } else {
                f.set(bean, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(SQLiteStatement s, int index, Object v) {
        if (v == null) {
            s.bindNull(index);
        } else if (v instanceof Boolean) {
            s.bindLong(index, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            s.bindDouble(index, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            s.bindLong(index, ((Number) v).longValue());
        } else if (v instanceof Date) {
            s.bindLong(index, ((Date) v).getTime());
        } else if (v instanceof byte[]) {
            s.bindBlob(index, (byte[]) v);
        } else if (v instanceof Enum) {
            s.bindString(index, ((Enum<?>) v).name());
        } else {
            s.bindString(index, String.valueOf(v));
        }
    }

    /** A where/compare value as a bound text argument; SQLite's column affinity converts it. */
    static String toArg(Object v) {
        if (v instanceof Boolean) {
            return ((Boolean) v) ? "1" : "0";
        }
        if (v instanceof Date) {
            return String.valueOf(((Date) v).getTime());
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        return String.valueOf(v);
    }

    private static Object read(BeanInfo info, Cursor cursor) {
        Object bean = newInstance(info.type);
        for (Map.Entry<String, Field> e : info.columns.entrySet()) {
            int index = cursor.getColumnIndex(e.getKey());
            if (index == -1) {
                continue;
            }
            Field f = e.getValue();
            Class<?> t = f.getType();
            try {
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        f.set(bean, null);
                    }
                } else if (t == String.class) {
                    f.set(bean, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    f.set(bean, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(bean, cursor.getLong(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(bean, cursor.getLong(index) != 0);
                } else if (t == short.class || t == Short.class) {
                    f.set(bean, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(bean, (byte) cursor.getInt(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(bean, cursor.getDouble(index));
                } else if (t == float.class || t == Float.class) {
                    f.set(bean, cursor.getFloat(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) {
                        f.set(bean, s.charAt(0));
                    }
                } else if (t == Date.class) {
                    f.set(bean, new Date(cursor.getLong(index)));
                } else if (t == byte[].class) {
                    f.set(bean, cursor.getBlob(index));
                } else if (t.isEnum()) {
                    f.set(bean, enumValue(t, cursor.getString(index)));
                }
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return bean;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> t, String name) {
        try {
            return Enum.valueOf((Class) t, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }
}
