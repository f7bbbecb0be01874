/*
 * Declares the DBFlow database, by name and schema version, that the HistoryVideo table is
 * registered under.
 */
package com.wellelix.vmoiengs.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {

    public static final String NAME = "historyVideo";

    public static final int VERSION = 1;
}
