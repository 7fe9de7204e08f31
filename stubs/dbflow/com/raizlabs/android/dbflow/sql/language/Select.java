// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT &lt;properties or *&gt; ... */
public class Select {

    final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties != null ? properties : new IProperty[0];
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    /** The select list: "*" when no property was given. */
    String columnsSql() {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            sql.append(columnSql(properties[i]));
        }
        return sql.toString();
    }

    /** True for a select list that is exactly one COUNT(...). */
    boolean isSingleCount() {
        return properties.length == 1 && properties[0] instanceof Method
                && ((Method) properties[0]).isCount();
    }

    static String columnSql(IProperty property) {
        if (property instanceof BaseProperty) {
            return QueryBuilder.quoteIfNeeded(((BaseProperty) property).getCursorKey());
        }
        if (property instanceof Method) {
            return ((Method) property).toSql();
        }
        throw new IllegalArgumentException("Unsupported property: " + property);
    }
}
