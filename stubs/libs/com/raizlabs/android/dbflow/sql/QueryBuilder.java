/*
 * Stand-in for DBFlow's QueryBuilder: only the quoting of names.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** Backtick-quotes a name unless it already is quoted. */
    public static String quoteIfNeeded(String name) {
        return name == null || name.startsWith("`") ? name : "`" + name + "`";
    }
}
