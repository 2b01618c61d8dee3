package com.dbkit.core.sql.statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One SQL text with its positional arguments, in the order of the '?' placeholders.
 */
public class SqlStatement {
    private String sql;
    private final List<Object> args = new ArrayList<Object>();

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    /**
     * Appends the values after the ones already added.
     */
    public void addArgs(Object... values) {
        if (values != null) {
            Collections.addAll(args, values);
        }
    }

    public List<Object> getArgs() {
        return args;
    }
}
