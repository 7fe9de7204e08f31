// Stand-in for DBFlow 3.1 (com.raizlabs.android.dbflow): SQLite-backed subset used by this project; written for this project, not the library's code.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined with AND. */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();

    ConditionGroup() {
    }

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        if (condition != null) {
            conditions.add(condition);
        }
        return this;
    }

    /**
     * Stand-in plumbing (used by BaseModel): the SQL of this group with "?" placeholders, its values
     * appended to bindArgs; "" when the group is empty.
     */
    public String toSql(List<String> bindArgs) {
        StringBuilder sql = new StringBuilder();
        appendTo(sql, bindArgs);
        return sql.toString();
    }

    boolean isEmpty() {
        for (SQLCondition c : conditions) {
            if (!(c instanceof ConditionGroup) || !((ConditionGroup) c).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    void appendTo(StringBuilder sql, List<String> args) {
        boolean first = true;
        for (SQLCondition c : conditions) {
            if (c instanceof ConditionGroup && ((ConditionGroup) c).isEmpty()) {
                continue;
            }
            sql.append(first ? "(" : " AND ");
            first = false;
            append(c, sql, args);
        }
        if (!first) {
            sql.append(")");
        }
    }

    static void append(SQLCondition c, StringBuilder sql, List<String> args) {
        if (c instanceof Condition) {
            ((Condition) c).appendTo(sql, args);
        } else if (c instanceof ConditionGroup) {
            ((ConditionGroup) c).appendTo(sql, args);
        } else {
            throw new IllegalArgumentException("Unsupported condition: " + c);
        }
    }
}
