/*
 * Stand-in for the Firedata tracker (see Firedata.java): the device id is made once and kept in the
 * app's preferences, so it stays the same across starts.
 */
package com.firedata.sdk;

import android.content.SharedPreferences;

import java.util.UUID;

public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized String getGuidSync() {
        if (Firedata.application == null) {
            throw new IllegalStateException("Firedata.init has not run");
        }
        SharedPreferences preferences = Firedata.application.getSharedPreferences("firedata", 0);
        String guid = preferences.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            preferences.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
