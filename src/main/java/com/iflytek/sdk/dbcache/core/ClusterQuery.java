package com.iflytek.sdk.dbcache.core;

/**
 * Query conditions for reading records: a where clause with its "?" arguments and an order clause,
 * as SQLiteDatabase.query takes them. An empty query reads every row.
 */
public class ClusterQuery {

    private final String mWhere;
    private final String[] mWhereArgs;
    private final String mOrder;
    private final String[] mColumns;

    /**
     * The arrays are kept as passed, so changing them after build changes the query.
     */
    private ClusterQuery(Builder builder) {
        mColumns = builder.mColumns;
        mWhere = builder.mWhere;
        mWhereArgs = builder.mWhereArgs;
        mOrder = builder.mOrder;
    }

    /** Where clause without "WHERE", or null for all rows. */
    public String getWhere() {
        return mWhere;
    }

    /** Values for the where clause's "?" placeholders, or null. */
    public String[] getWhereArgs() {
        return mWhereArgs;
    }

    /** Order clause without "ORDER BY", or null. */
    public String getOrder() {
        return mOrder;
    }

    /** Columns to read, or null for all. */
    public String[] getColumns() {
        return mColumns;
    }

    public static class Builder {
        private String mWhere;
        private String[] mWhereArgs;
        private String mOrder;
        private String[] mColumns;

        public Builder select(String... columns) {
            mColumns = columns;
            return this;
        }

        /**
         * where(null) reads all rows, and a second call replaces both the clause and the
         * arguments. Example: where("age > ? AND type = ?", "18", "a") binds {"18", "a"}.
         */
        public Builder where(String where, String... whereArgs) {
            mWhere = where;
            mWhereArgs = whereArgs;
            return this;
        }

        public Builder order(String order) {
            // Example: "_id DESC" returns the newest rows first, since _id is assigned in insert
            // order.
            mOrder = order;
            return this;
        }

        public ClusterQuery build() {
            return new ClusterQuery(this);
        }
    }
}
