/*
 * Builds a SELECT * over one entity table, holding at most one WhereClause with its bound
 * arguments and one ORDER BY. EntityDb supplies the table name and the row limit when it calls
 * toSql, and the arguments come from getArgs.
 */
package com.orm.db.sql.query;

/**
 * A SELECT over one entity table: an optional condition and an optional order.
 */
public class QuerySelector {

    private final Class<?> entityType;
    private WhereClause where;
    private String orderBy;

    private QuerySelector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static QuerySelector from(Class<?> entityType) {
        return new QuerySelector(entityType);
    }

    public QuerySelector where(String column, String op, Object value) {
        // Replaces any earlier condition rather than adding to it; WhereClause.and combines
        // several conditions.
        this.where = WhereClause.of(column, op, value);
        return this;
    }

    public QuerySelector where(WhereClause where) {
        this.where = where;
        return this;
    }

    public QuerySelector orderBy(String column, boolean desc) {
        // Only the last call counts, so orderBy("time", true) stores "time" DESC and drops any
        // earlier order.
        this.orderBy = '"' + column + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The statement for the given table, with LIMIT when limit is positive. */
    public String toSql(String table, int limit) {
        // For table t, a condition on a, order on b and limit 1, this gives SELECT * FROM "t"
        // WHERE "a" = ? ORDER BY "b" ASC LIMIT 1.
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        return where == null ? null : where.getArgs();
    }
}
