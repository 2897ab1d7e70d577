/*
 * Runs the app's main screen: a toolbar, a navigation drawer, and a container_main slot that holds
 * one fragment at a time. onCreate starts with Fragment_Home in that slot, and drawer selections
 * swap in the home, new, open or setting fragment. The search menu item launches Fragment_Search
 * through an Intent. When a result for the preferences request returns, applyPreferences reads the
 * stored "prefsTheme" number and setnewTheme applies the matching drawable background and white
 * text to the title and editor fields.
 */
package com.ixsarex.mynotepad;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final int MENU_OPEN = 0;
    private static final int MENU_SAVE = 1;
    private static final int MENU_DISCARD = 2;
    private static final int MENU_FULLSCREEN = 3;
    private static final int MENU_HELP = 4;
    private static final int MENU_PREFERENCES = 5;

    //Themes and Fonts
    Fragment frg;
    /**
     * Theme ids 0 to 8 that setnewTheme matches against the parsed "prefsTheme" value; the
     * numbering differs from Fragment_Setting's, where 0 means white.
     */
    private static final int THEME_BLACK = 0;
    private static final int THEME_WOOD = 1;
    private static final int THEME_PAPER = 2;
    private static final int THEME_CUTE = 3;
    private static final int THEME_LOVE = 4;
    private static final int THEME_NIGHT = 5;
    private static final int THEME_FOREST = 6;
    private static final int THEME_KIDS = 7;
    private static final int THEME_SUMMER = 8;
    private static final int COLOR_BLACK = 10;

    private static final int FONT_COSMETICA = 0;
    private static final int FONT_JUNICODE = 1;
    private static final int FONT_UBUNTU = 2;
    private static final int FONT_GENTIUM = 3;
    private static final int FONT_DJB = 4;
    private static final int FONT_MARITIME = 5;
    private static final int FONT_JACKED = 6;
    private static final int FONT_NOTIME = 7;
    private static final int FONT_RAINBOW = 8;
    private static final int FONT_ROOM = 9;
    private static final int FONT_BOYFRIENDS = 10;

    AutoCompleteTextView atv;

    /**
     * Passed by showPreferencesDialog and matched in onActivityResult to trigger applyPreferences.
     */
    private static final int REQUEST_PREFERENCES = 1;

    Menu menu;
    EditText ed1,ed2;
    private ArrayAdapter<String> listAdapter;
    private boolean mFullscreen = false;
    private ListView mylist;
    private GoogleApiClient client;

    private static boolean DEBUG=false;

    /**
     * setContentView must come before any findViewById. The title and editor lookups search only
     * activity_main, because the Fragment_Home transaction is only scheduled by commit() and its
     * views are not attached yet; either field stays null if activity_main lacks that id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FragmentManager fm1 = getFragmentManager();
        FragmentTransaction ft1 = fm1.beginTransaction();
        frg=new Fragment_Home();
        ed1=(EditText)findViewById(R.id.titlen);
        ed2=(EditText)findViewById(R.id.editor);
        ft1.replace(R.id.container_main, frg);
        ft1.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. setDrawerListener lets
        // it follow open and close events, and syncState sets the indicator to match the drawer's
        // current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The first back press closes an open drawer on the START edge; only when the drawer is closed
     * does back reach the default handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returning true makes the inflated R.menu.main items show in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Starts QutePreferences as an activity for a result; when it finishes, onActivityResult
     * receives REQUEST_PREFERENCES and reapplies the theme.
     */
    private void showPreferencesDialog() {

        Intent preferencesActivity = new Intent(getBaseContext(),
                QutePreferences.class);
        startActivityForResult(preferencesActivity, REQUEST_PREFERENCES);
    }

     /**
      * Only the search item has its own action, starting Fragment_Search with the application
      * context. Every item, search included, is still passed to super, and super's return value is
      * returned.
      */
     public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()==R.id.search) {
            Intent in = new Intent(getApplicationContext(), Fragment_Search.class);
            startActivity(in);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each branch builds a fresh fragment and replaces whatever occupies container_main. nav_home
     * is checked in its own if, outside the else-if chain, but because item ids are distinct at
     * most one branch runs. An unknown id only closes the drawer, and returning true marks the
     * item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {

            FragmentManager fm1 = getFragmentManager();
            FragmentTransaction ft1 = fm1.beginTransaction();
            frg=new Fragment_Home();
            ft1.replace(R.id.container_main, frg);
            ft1.commit();

        }
             if (id == R.id.nav_new) {
                 FragmentManager fm1 = getFragmentManager();
                 FragmentTransaction ft1 = fm1.beginTransaction();
                 frg=new Fragment_New();
                 ft1.replace(R.id.container_main, frg);
                 ft1.commit();
            }
        else if (id == R.id.nav_open) {
                 FragmentManager fm1 = getFragmentManager();
                 FragmentTransaction ft1 = fm1.beginTransaction();
                 frg=new Fragment_Open();
                 ft1.replace(R.id.container_main, frg);
                 ft1.commit();
        } else if (id == R.id.nav_setting) {
                 FragmentManager fm1 = getFragmentManager();
                 FragmentTransaction ft1 = fm1.beginTransaction();
                 frg=new Fragment_Setting();
                 ft1.replace(R.id.container_main, frg);
                 ft1.commit();
             }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * "prefsTheme" is stored as a string and defaults to "0" (THEME_BLACK). For example, "5"
     * parses to THEME_NIGHT, which selects R.drawable.bgnight. A stored value that is not an
     * integer string makes Integer.parseInt throw NumberFormatException.
     */
    public void applyPreferences ()
    {
        setnewTheme(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("prefsTheme", "0")));
    }

    /**
     * Works like Fragment_Setting's method of the same name but sets drawable backgrounds rather
     * than colours; it returns early only when both fields are null.
     */
    private void setnewTheme(int id) {
        if(ed2==null&&ed1==null)
        {
            if(DEBUG)
                Log.e("QuteEditor.setTheme", "mText is null");
            return;
        }
        ed1.setPadding(5, 5, 5, 5);
        ed2.setPadding(15,15,15,15);
        ed2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ed2.setHorizontalFadingEdgeEnabled(false);
        ed2.setVerticalFadingEdgeEnabled(true);

        // Ids outside 0 to 8 match no case, leaving only the padding and fade settings above. For
        // example, id 2 (THEME_PAPER) gives the bgpaper drawable with shadow radius 1 and offset
        // (1, 1).
        switch (id) {
            case THEME_BLACK:
                ed2.setBackgroundResource(R.drawable.bgblack);
                ed2.setShadowLayer(4, 2, 2, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_CUTE:
                ed2.setBackgroundResource(R.drawable.bgcute);
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;

            case THEME_WOOD:
                ed2.setBackgroundResource(R.drawable.bgwood);
                ed2.setShadowLayer(2, 1, 1, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_LOVE:
                ed2.setBackgroundResource(R.drawable.bglove);
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;

            case THEME_PAPER:
                ed2.setBackgroundResource(R.drawable.bgpaper);
                ed2.setShadowLayer(1, 1, 1, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;

            case THEME_NIGHT:
                ed2.setBackgroundResource(R.drawable.bgnight);
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_FOREST:
                ed2.setBackgroundResource(R.drawable.bgforest);
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_KIDS:
                ed2.setBackgroundResource(R.drawable.bgkids);
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_SUMMER:
                ed2.setBackgroundResource(R.drawable.bgsummer);
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Only REQUEST_PREFERENCES is acted on, and resultCode is not checked, so the theme is
     * reapplied even when the preferences screen returns a cancel result.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PREFERENCES:
                applyPreferences();
                break;
        }
    }
}
