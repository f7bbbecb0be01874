/*
 * Stand-in for DBFlow's SQLite query starts. A count query and a row query start the same way: the
 * query's last call (queryList or hasData) says what is read.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select();
    }
}
