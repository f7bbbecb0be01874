package com.wellelix.vmoiengs.ui.my;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;

/**
 * The Mine tab as the app shows it, and the taps its screens need: a view in a list row, a button
 * of a dialog fragment.
 */
public abstract class MineTestBase extends AppTestBase {
    protected static final long ME = 10001;

    /** Starts the app's main screen and switches to the Mine tab. */
    protected MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_mine));
        return main;
    }

    /** Taps an entry of the Mine tab and starts the screen it asked for. */
    protected <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        click(main.findViewById(entry));
        return startedFrom(main, screen);
    }

    /** The view id in row pos of the list (the row itself for 0), scrolled into sight. */
    protected static View row(RecyclerView list, int pos, int id) {
        View item = row(list, pos);
        return id == 0 ? item : item.findViewById(id);
    }

    /** The view id in the dialog fragment shown under tag, or null when none is shown. */
    protected static View inDialog(FragmentActivity host, String tag, int id) {
        android.support.v4.app.Fragment f = host.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getView() == null ? null : f.getView().findViewById(id);
    }
}
