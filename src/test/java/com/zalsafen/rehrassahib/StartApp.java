/*
 * Runs the app the way a launcher would. It gets the launch intent from the package manager,
 * builds that activity, and waits for the screen the splash starts. It builds that screen from the
 * same intent, then prints its class name, its action bar title and, when it has a RecyclerView,
 * the text of each row's direct TextView children.
 */
package com.zalsafen.rehrassahib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app in Robolectric from the launcher activity that the manifest
 * names, lets the splash pass and prints what the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity is built with the launch intent itself, so it receives the same intent a
        // launcher would give it.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = AppTestSupport.awaitStartedActivity(splash);
        AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getSupportActionBar().getTitle());
        // The whole decor view is searched; a screen without a list prints only its name and
        // title.
        RecyclerView rows = AppTestSupport.find(screen.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            StringBuilder line = new StringBuilder("Row " + i + ":");
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                // Only direct TextView children are read, so text nested deeper inside a row is
                // skipped.
                if (child instanceof TextView) {
                    line.append(" | ").append(((TextView) child).getText());
                }
            }
            System.out.println(line);
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded by name and checked against Activity; asSubclass throws
        // ClassCastException for any other class.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
