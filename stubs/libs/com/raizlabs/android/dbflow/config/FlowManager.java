/*
 * Stand-in for DBFlow's FlowManager (DBFlow is not served), written from the app's calls. DBFlow's
 * generated holder classes are absent, so a model's table is registered on first use: its @Table
 * names the database, whose @Database gives the file name and version, and the adapter is the
 * app's <Model>_Table class, made with that database's definition.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    /** Called from Application.onCreate; a new start forgets the databases opened before. */
    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        databases.clear();
        adapters.clear();
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        Class<?> database = table.getAnnotation(Table.class).database();
        DatabaseDefinition definition = databases.get(database);
        if (definition == null) {
            if (context == null) {
                throw new IllegalStateException("FlowManager.init has not run");
            }
            definition = new DatabaseDefinition(context, database);
            databases.put(database, definition);
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<?> adapter = adapters.get(table);
        if (adapter == null) {
            DatabaseDefinition definition = getDatabaseForTable(table);
            try {
                adapter = (ModelAdapter<?>) Class.forName(table.getName() + "_Table", true, table.getClassLoader())
                        .getConstructor(DatabaseDefinition.class).newInstance(definition);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No table class for " + table.getName(), e);
            }
            definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(table, adapter);
        }
        return (ModelAdapter<T>) adapter;
    }
}
