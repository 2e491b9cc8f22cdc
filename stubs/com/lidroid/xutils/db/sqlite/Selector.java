/*
 * Stand-in for xUtils 2 (not served by any registry here): which entity to read, and in what order.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String orderColumn;
    private boolean desc;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector orderBy(String column, boolean desc) {
        this.orderColumn = column;
        this.desc = desc;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The ORDER BY clause, or null for none. */
    public String getOrderBy() {
        return orderColumn == null ? null : orderColumn + (desc ? " DESC" : " ASC");
    }
}
