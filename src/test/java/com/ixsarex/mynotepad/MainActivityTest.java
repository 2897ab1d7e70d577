/*
 * Robolectric tests of MainActivity's frame: the toolbar acting as the action bar, the Home screen
 * shown at start, the navigation drawer closing on Back, and each drawer item swapping the
 * fragment in container_main. NotesTest and SettingsSearchTest reuse its static helpers.
 * mountStorage resets the fake external storage before every test, start builds an activity
 * carried through to resumed and visible, and choose picks a drawer item and returns the fragment
 * it put in place.
 */
package com.ixsarex.mynotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Fragment_Open.DEFAULT_STORAGE_LOCATION is read once, so every test pins the same folder. */
    static final File NOTES = new File("target/storage/easynote").getAbsoluteFile();

    @Before
    public void setUp() {
        mountStorage();
    }

    /** Mounts external storage at the pinned folder, with no notes folder in it. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The external storage root becomes target/storage, so the app's notes folder resolves to
        // NOTES itself.
        ShadowEnvironment.setExternalStorageDirectory(NOTES.getParentFile().toPath());
        // The files are removed before the folder because deleting a directory that still has
        // entries fails. listFiles is null when the folder is absent, and the loop condition
        // covers that.
        File[] notes = NOTES.listFiles();
        for (int i = 0; notes != null && i < notes.length; i++) {
            notes[i].delete();
        }
        NOTES.delete();
    }

    static MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the menus and the first
        // fragment exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses a drawer item through nav_view's own menu, and lets the transaction run. */
    static Fragment choose(MainActivity activity, int id) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        activity.onNavigationItemSelected(menu.findItem(id));
        // Fragment transactions commit later on the main looper, so idling it runs them before
        // container_main is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.container_main);
    }

    /** DrawerLayout moves its drawer only while it is drawn. */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give the drawer about a second of simulated time to finish sliding.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void startsWithToolbarHomeAndClosedDrawerThatBackCloses() {
        MainActivity activity = start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The theme has no action bar: only setSupportActionBar(toolbar) gives one.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The title is set through the action bar and read back from the toolbar, which shows that
        // the toolbar is the action bar.
        activity.getSupportActionBar().setTitle("notes");
        assertEquals("notes", toolbar.getTitle());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container_main) instanceof Fragment_Home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back closes it and the activity keeps running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachDrawerItemShowsItsScreen() {
        MainActivity activity = start();
        // The choices run in sequence, each replacing the last fragment. The sequence ends on Home
        // to show that going back there works.
        assertTrue(choose(activity, R.id.nav_new) instanceof Fragment_New);
        assertTrue(choose(activity, R.id.nav_setting) instanceof QutePreferences);
        assertTrue(choose(activity, R.id.nav_open) instanceof Fragment_Open);
        assertTrue(choose(activity, R.id.nav_home) instanceof Fragment_Home);
    }
}
