package com.orm.db.sql.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND; each value is bound as a parameter.
 */
public class WhereClause {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereClause() {
    }

    public static WhereClause of(String column, String op, Object value) {
        return new WhereClause().and(column, op, value);
    }

    public WhereClause and(String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    /** The condition text with '?' in place of each value. */
    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
