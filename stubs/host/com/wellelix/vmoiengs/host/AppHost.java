/*
 * The app's host here: Robolectric stands in for the device. The README's start command runs this
 * class; it starts the stub server (unless server.url already names a running one), then the app
 * from its launcher as the manifest names it, follows every activity the app starts, and prints
 * what each screen shows.
 */
package com.wellelix.vmoiengs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final long RUN_MILLIS = Long.getLong("host.millis", 8000);

    @Test
    public void run() throws Exception {
        if (System.getProperty("server.url") == null) {
            System.setProperty("server.url", StubServer.start(0).url());
        }
        System.out.println("[host] server " + System.getProperty("server.url"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        System.out.println("[host] application " + RuntimeEnvironment.getApplication().getClass().getName() + " started");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<?> launcher;
        try {
            launcher = Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[host] the launcher " + launch.getComponent().getClassName() + " is not in the build yet");
            return;
        }
        List<Activity> started = new ArrayList<>();
        started.add(start(launcher, launch));
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (Activity activity : new ArrayList<>(started)) {
                Intent next;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    started.add(start(Class.forName(next.getComponent().getClassName()), next));
                }
            }
        }
        for (Activity activity : started) {
            print(activity);
        }
    }

    private Activity start(Class<?> cls, Intent intent) {
        System.out.println("[host] start " + cls.getName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        return activity;
    }

    private void print(Activity activity) {
        System.out.println("[host] screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
