// Stand-in for shizhefei DBExecutor (com.shizhefei.db): SQLite-backed bean storage used by this project; written for this project, not the library's code.
package com.shizhefei.db.sql;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One statement on a bean table, built by SqlFactory: a find, a delete, an insert or an update.
 * where/and/or add conditions whose values are bound parameters; orderBy and limit shape a find
 * (ORDER BY always precedes LIMIT, whatever the call order).
 */
public class Sql {

    static final int FIND = 1;
    static final int DELETE = 2;
    static final int INSERT = 3;
    static final int UPDATE = 4;

    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE", "IS", "IS NOT"));

    private final int kind;
    private final Class<?> table;
    private final Object bean;
    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<>();
    private final StringBuilder orderBy = new StringBuilder();
    private Integer limit;

    Sql(int kind, Class<?> table, Object bean) {
        if (table == null) {
            throw new IllegalArgumentException("table class must not be null");
        }
        this.kind = kind;
        this.table = table;
        this.bean = bean;
    }

    /** First condition (a further where() is joined with AND). */
    public Sql where(String column, String op, Object value) {
        return condition("AND", column, op, value);
    }

    public Sql and(String column, String op, Object value) {
        return condition("AND", column, op, value);
    }

    public Sql or(String column, String op, Object value) {
        return condition("OR", column, op, value);
    }

    /** Adds a sort key; asc true sorts ascending, false descending. */
    public Sql orderBy(String column, boolean asc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(BeanTables.quote(column)).append(asc ? " ASC" : " DESC");
        return this;
    }

    public Sql limit(int n) {
        this.limit = n;
        return this;
    }

    private Sql condition(String join, String column, String op, Object value) {
        String operator = op == null ? "" : op.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("Unsupported operator: " + op);
        }
        if (where.length() > 0) {
            where.append(' ').append(join).append(' ');
        }
        where.append(BeanTables.quote(column));
        if (value == null) {
            boolean negated = operator.equals("!=") || operator.equals("<>") || operator.equals("IS NOT");
            boolean equality = negated || operator.equals("=") || operator.equals("==")
                    || operator.equals("IS");
            if (equality) {
                where.append(negated ? " IS NOT NULL" : " IS NULL");
            } else {
                where.append(' ').append(operator).append(" NULL");
            }
        } else {
            where.append(' ').append(operator).append(" ?");
            whereArgs.add(BeanTables.toArg(value));
        }
        return this;
    }

    /**
     * Stand-in plumbing (used by DBExecutor): runs this statement. A find returns the List of
     * beans, an insert the new row id (Long), a delete or update the number of rows (Integer).
     */
    public Object executeOn(SQLiteDatabase db) {
        String w = where.length() > 0 ? where.toString() : null;
        String[] args = whereArgs.toArray(new String[0]);
        switch (kind) {
            case FIND:
                return BeanTables.query(db, table, w, args,
                        orderBy.length() > 0 ? orderBy.toString() : null,
                        limit != null ? String.valueOf(limit) : null);
            case DELETE:
                return BeanTables.delete(db, table, w, args);
            case INSERT:
                return BeanTables.insert(db, bean);
            case UPDATE:
                return BeanTables.updateById(db, bean);
            default:
                throw new IllegalStateException("unknown statement kind " + kind);
        }
    }

    /** Stand-in plumbing (used by DBExecutor): true for a find. */
    public boolean isQuery() {
        return kind == FIND;
    }

    @Override
    public String toString() {
        return "Sql{kind=" + kind + ", table=" + table.getName() + ", where=" + where
                + ", args=" + whereArgs + ", orderBy=" + orderBy + ", limit=" + limit + "}";
    }
}
