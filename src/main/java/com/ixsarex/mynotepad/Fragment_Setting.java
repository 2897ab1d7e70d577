/*
 * Sets up a settings screen. onCreateView inflates the fragment_setting layout and finds its title
 * and editor fields. It then loads the default SharedPreferences and commits a transaction that
 * puts a QutePreferences fragment into the activity's container_main slot. onActivityResult
 * reloads the preferences when a preferences request comes back. Two private helpers restyle the
 * same two fields: one picks a background colour and shadow from a theme id, and the other picks a
 * text size and an asset font from a font id.
 */
package com.ixsarex.mynotepad;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

public class Fragment_Setting extends Fragment {
    /**
     * Filled in onCreateView from the inflated root view (ed1 from R.id.titlen, ed2 from
     * R.id.editor), so both stay null until the view exists; setnewTheme and setQuteFont style
     * these two fields.
     */
    EditText ed1,ed2;
    Fragment frg;
    private static final int MENU_OPEN = 0;
    private static final int MENU_SAVE = 1;
    private static final int MENU_DISCARD = 2;
    private static final int MENU_FULLSCREEN = 3;
    private static final int MENU_HELP = 4;
    private static final int MENU_PREFERENCES = 5;

    //Themes and Fonts

    private static final int THEME_WHITE = 0;
    private static final int THEME_BLACK = 1;
    private static final int THEME_PINK = 2;
    private static final int THEME_RED = 3;
    private static final int THEME_PURPLE = 4;
    private static final int THEME_BLUE = 5;
    private static final int THEME_INDIGO = 6;
    private static final int THEME_GREY = 7;
    private static final int THEME_ORANGE = 8;
    private static final int THEME_GREEN = 9;
    private static final int COLOR_BLACK = 10;


    /**
     * Font ids 0 to 10 that setQuteFont maps to .ttf files in the app's assets folder.
     */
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

    /**
     * Request code that onActivityResult matches before it reloads preferences.
     */
    private static final int REQUEST_PREFERENCES = 1;



    private ArrayAdapter<String> listAdapter;
    private boolean mFullscreen = false;
    private ListView mylist;
    /**
     * Assigned by applyPreferences and null before the first call.
     */
    SharedPreferences prefs;
    LayoutInflater inflater;
    Fragment_New fnew = new Fragment_New();


    private static String MY_PREFS="My_Preference";
    /**
     * While this is false, the null-field log lines in setnewTheme and setQuteFont are never
     * written.
     */
    private static boolean DEBUG=false;
    public Fragment_Setting() {
        // Required empty public constructor
    }

    /**
     * Order matters: the fields are looked up in rootView before anything styles them, and
     * applyPreferences needs getActivity(), which the fragment has once it is attached and
     * creating its view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        ed1=(EditText)rootView.findViewById(R.id.titlen);
        ed2=(EditText)rootView.findViewById(R.id.editor);

        applyPreferences();

        // This is looked up in the activity's view hierarchy, not in rootView, so it is null if
        // the activity layout has no R.id.lv.
        mylist=(ListView)getActivity().findViewById(R.id.lv);
        // commit() only schedules the transaction. MainActivity puts Fragment_Setting itself into
        // container_main, so when this runs the setting fragment is replaced there by a new
        // QutePreferences fragment.
        getFragmentManager().beginTransaction().replace(R.id.container_main,
                new QutePreferences()).commit();
        return rootView;
    }

    /**
     * Only REQUEST_PREFERENCES is handled, and resultCode is ignored, so a cancelled result still
     * reloads the preferences. Other request codes fall through with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PREFERENCES:
                applyPreferences();
                break;
        }
    }

    /**
     * Reads nothing out of the preferences; it only stores the default SharedPreferences of the
     * activity's base context in prefs. It needs an attached activity, because getActivity()
     * returns null otherwise.
     */
    public void applyPreferences ()
    {
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity()
                        .getBaseContext());
    }

    /**
     * Returns early only when both fields are null; in every other case it applies the shared
     * padding and fade settings, then the theme-specific colours.
     */
    private void setnewTheme(int id){
        if(ed2==null&&ed1==null)
        {
            if(DEBUG)
                Log.e("QuteEditor.setTheme", "mText is null");
            return;
        }
        // These padding values are in pixels: 5 on every side of the title and 15 on every side of
        // the editor, applied before the switch whatever the theme.
        ed1.setPadding(5, 5, 5, 5);
        ed2.setPadding(15,15,15,15);
        ed2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ed2.setHorizontalFadingEdgeEnabled(false);
        ed2.setVerticalFadingEdgeEnabled(true);

        // Each case sets the editor background from a colour resource, sets a white shadow as
        // (radius, dx, dy), and makes both fields' text white. For example, id 3 (THEME_RED) gives
        // the R.color.Red background with shadow (1, 1, 1). An id with no case, such as 10,
        // changes only the padding and fade settings above.
        switch(id){
            case THEME_BLUE:
                ed2.setBackgroundColor(getResources().getColor(R.color.Blue));
                ed2.setShadowLayer(4, 2, 2, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_WHITE:
                ed2.setBackgroundColor(getResources().getColor(R.color.White));
                ed2.setShadowLayer(4, 2, 2, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;

            case THEME_PINK:
                ed2.setBackgroundColor(getResources().getColor(R.color.Pink));
                ed2.setShadowLayer(2, 1, 1, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_BLACK:
                ed2.setBackgroundColor(getResources().getColor(R.color.Black));
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_PURPLE:
                ed2.setBackgroundColor(getResources().getColor(R.color.Purple));
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_RED:
                ed2.setBackgroundColor(getResources().getColor(R.color.Red));
                ed2.setShadowLayer(1, 1, 1, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_GREEN:
                ed2.setBackgroundColor(getResources().getColor(R.color.Green));
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_GREY:
                ed2.setBackgroundColor(getResources().getColor(R.color.Grey));
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_INDIGO:
                ed2.setBackgroundColor(getResources().getColor(R.color.Indigo));
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;
            case THEME_ORANGE:
                ed2.setBackgroundColor(getResources().getColor(R.color.Orange));
                ed2.setShadowLayer(2, 0, 0, Color.WHITE);
                ed2.setTextColor(Color.WHITE);
                ed1.setTextColor(Color.WHITE);
                break;

        }
    }
    /**
     * The size goes through TextView.setTextSize(float), so it is read as scaled pixels. It is
     * applied to both fields before the switch, so an unknown id such as 11 still resizes the text
     * but keeps the current typeface.
     */
    private void setQuteFont(int id,int size)
    {
        if(ed2==null&&ed1==null)
        {
            if(DEBUG)
                Log.e("QuteEditor.setFont", "mText is null");
            return;
        }
        // Each matched case builds a new Typeface from the named asset on every call;
        // Typeface.createFromAsset throws a RuntimeException if that file is missing from assets.
        Typeface font=null;
        ed2.setTextSize(size);
        ed1.setTextSize(size);
        switch(id)
        {
            case FONT_BOYFRIENDS:
                font=Typeface.createFromAsset(getActivity().getAssets(), "boyfriends.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;

            case FONT_COSMETICA:
                font=Typeface.createFromAsset(getActivity().getAssets(), "mgopencosmeticaregular.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_JUNICODE:
                font=Typeface.createFromAsset(getActivity().getAssets(), "junicoderegular.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_UBUNTU:
                font=Typeface.createFromAsset(getActivity().getAssets(), "ubunturegular.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_GENTIUM:
                font=Typeface.createFromAsset(getActivity().getAssets(), "genbkbasr.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_DJB:
                font=Typeface.createFromAsset(getActivity().getAssets(), "djb.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_MARITIME:
                font=Typeface.createFromAsset(getActivity().getAssets(), "maritime.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_JACKED:
                font=Typeface.createFromAsset(getActivity().getAssets(), "jacked.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_NOTIME:
                font=Typeface.createFromAsset(getActivity().getAssets(), "no_time.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_RAINBOW:
                font=Typeface.createFromAsset(getActivity().getAssets(), "rainbow.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
            case FONT_ROOM:
                font=Typeface.createFromAsset(getActivity().getAssets(), "room.ttf");
                ed2.setTypeface(font);
                ed1.setTypeface(font);
                break;
        }
    }




}
