// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** An SQL function in a select list; only COUNT is used. */
public class Method implements IProperty {

    private final String name;
    private final IProperty[] arguments;

    private Method(String name, IProperty[] arguments) {
        this.name = name;
        this.arguments = arguments != null ? arguments : new IProperty[0];
    }

    /** COUNT(*) without arguments, else COUNT(column, ...). */
    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    boolean isCount() {
        return "COUNT".equals(name);
    }

    String toSql() {
        StringBuilder sql = new StringBuilder(name).append('(');
        if (arguments.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < arguments.length; i++) {
                if (i > 0) {
                    sql.append(',');
                }
                sql.append(Select.columnSql(arguments[i]));
            }
        }
        return sql.append(')').toString();
    }
}
