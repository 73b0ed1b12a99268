/*
 * Boots the app through the launcher activity named in its manifest under Robolectric, lets the
 * main looper's clock run until the splash finishes, checks that it opened MainActivity, then
 * builds that activity and waits for its recharge package list to fill. TestBackend answers when
 * no panda.server property is given, and what the run reaches is printed to standard output.
 */
package com.landalix.panda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.testing.TestBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does (the Application and the launcher activity from the manifest) and prints
 * the screens it reaches. Against the server at -Dpanda.server when one is given (README), else its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesTheHomeTab() throws Exception {
        // With no server property the local TestBackend serves the app's requests.
        if (System.getProperty("panda.server") == null) {
            TestBackend.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the splash is built, so any code that reads first_enter at launch sees
        // false.
        SpUtils.put(app, "first_enter", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the manifest decides which activity is
        // tested; setup() carries it through create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("[launch] " + app.getClass().getSimpleName() + " started " + splash.getClass().getSimpleName()
                + " against " + System.getProperty("panda.server"));
        // The splash's image answer restarts its count whenever it comes, so time runs on until the splash leaves.
        TestBackend.waitFor(() -> {
            // Each call moves the main looper's clock one second and runs what fell due, then asks
            // whether the splash has finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        // Building MainActivity with the intent the splash started gives it the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView packages = main.findViewById(R.id.rvPackage);
        // The list is filled from a server answer, so this waits until it has an adapter holding
        // items.
        TestBackend.waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() > 0);
        LinearLayout menu = main.findViewById(R.id.trTopMenu);
        StringBuilder labels = new StringBuilder();
        // Each menu child must hold a TextView with id tv, or the lookup or the cast fails.
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.append(((TextView) menu.getChildAt(i).findViewById(R.id.tv)).getText()).append(' ');
        }
        System.out.println("[launch] then MainActivity, home tab: menu " + labels.toString().trim() + "; "
                + packages.getAdapter().getItemCount() + " recharge packages from the server");
    }
}
