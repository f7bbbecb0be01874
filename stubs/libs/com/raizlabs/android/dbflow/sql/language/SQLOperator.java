/*
 * Stand-in for DBFlow's SQLOperator: a condition of a WHERE clause. It writes itself with a
 * placeholder for each value and hands the values on, so they are bound as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendTo(StringBuilder sql, List<Object> args);
}
