// Stand-in for shizhefei DBExecutor (com.shizhefei.db): SQLite-backed bean storage used by this project; written for this project, not the library's code.
package com.shizhefei.db.sql;

/** Builds the statements that DBExecutor runs. */
public class SqlFactory {

    /** SELECT * from the bean class's table; narrow it with where/and/or, orderBy, limit. */
    public static Sql find(Class<?> c) {
        return new Sql(Sql.FIND, c, null);
    }

    /** DELETE every row of the bean class's table (or only the rows a where() selects). */
    public static Sql deleteAll(Class<?> c) {
        return new Sql(Sql.DELETE, c, null);
    }

    /** INSERT of one bean; an unset id is assigned by SQLite and written back to the bean. */
    public static Sql insert(Object bean) {
        if (bean == null) {
            throw new IllegalArgumentException("bean must not be null");
        }
        return new Sql(Sql.INSERT, bean.getClass(), bean);
    }

    /** Stand-in plumbing (used by DBExecutor.updateById): UPDATE of the row with the bean's id. */
    public static Sql update(Object bean) {
        if (bean == null) {
            throw new IllegalArgumentException("bean must not be null");
        }
        return new Sql(Sql.UPDATE, bean.getClass(), bean);
    }
}
