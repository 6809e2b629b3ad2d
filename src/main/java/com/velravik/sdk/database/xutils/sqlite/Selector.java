/*
 * Pairs an entity class with a WhereBuilder that DbUtils reads to find or delete rows. where and
 * and both append an AND-joined comparison. For example, from(X).where("a", "=", 1).and("b", ">",
 * 2) selects rows matching "a" = ? AND "b" > ? with the arguments "1" and "2".
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * Picks the rows of an entity's table that match a WHERE clause.
 */
public class Selector {

    private final Class<?> entityType;
    /**
     * Starts empty. A selector with no conditions gives a null clause and so matches every row.
     */
    private final WhereBuilder where = WhereBuilder.b();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Behaves exactly like and: calling where twice keeps both conditions rather than replacing
     * the first.
     */
    public Selector where(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }
}
