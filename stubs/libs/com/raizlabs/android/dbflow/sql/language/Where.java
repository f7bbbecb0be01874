/*
 * Stand-in for DBFlow's Where: the conditions are joined with AND and their values bound as
 * parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /** True when at least one row matches. */
    public boolean hasData(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ")
                .append(FlowManager.getModelAdapter(from.table).getTableName()).append(" WHERE ");
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        List<Object> args = new ArrayList<>();
        group.appendTo(sql, args);
        DatabaseStatement statement = wrapper.compileStatement(sql.toString());
        try {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value instanceof Number) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    statement.bindStringOrNull(i + 1, value == null ? null : value.toString());
                }
            }
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }
}
