/*
 * Robolectric tests of settings reaching the editor and of the note search screen. One test picks
 * a theme and a font size on QutePreferences and checks the colours and text size of the editor on
 * the next New note screen. The others start Fragment_Search from the toolbar's Search item and
 * type into its box. They wait for the filter running in the background, then check the
 * suggestions and the view intent a chosen suggestion starts.
 */
package com.ixsarex.mynotepad;

import static com.ixsarex.mynotepad.MainActivityTest.NOTES;
import static com.ixsarex.mynotepad.MainActivityTest.choose;
import static com.ixsarex.mynotepad.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsSearchTest {

    @Before
    public void setUp() {
        MainActivityTest.mountStorage();
    }

    private static void pick(QutePreferences screen, String key, String entry) {
        ListPreference preference = (ListPreference) screen.findPreference(key);
        // Entries and values share positions, so the index of the visible label selects the
        // matching stored value.
        preference.setValueIndex(Arrays.asList(preference.getEntries()).indexOf(entry));
    }

    @Test
    public void chosenThemeAndSizeReachTheNextNote() {
        MainActivity activity = start();
        QutePreferences screen = (QutePreferences) choose(activity, R.id.nav_setting);
        pick(screen, "prefsTheme", "Black");
        pick(screen, "prefsFontSize", "20");

        choose(activity, R.id.nav_new);
        EditText body = (EditText) activity.findViewById(R.id.editor);
        // The Black theme gives the editor the R.color.Black background and white text.
        assertEquals(activity.getResources().getColor(R.color.Black),
                ((ColorDrawable) body.getBackground()).getColor());
        assertEquals(Color.WHITE, body.getCurrentTextColor());
        // The size 20 is taken in sp, so the expected pixel size depends on display density. The
        // 0.01 allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                activity.getResources().getDisplayMetrics()), body.getTextSize(), 0.01);
    }

    /** Starts Fragment_Search from the toolbar's Search item, and types into it. */
    private static AutoCompleteTextView search(MainActivity activity, String typed) throws Exception {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.search));
        // Robolectric only records the intent from the Search item, so Fragment_Search is built
        // from that intent here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Fragment_Search search = Robolectric.buildActivity(Fragment_Search.class, started).setup().get();
        AutoCompleteTextView atv = (AutoCompleteTextView) search.findViewById(R.id.search_notes);
        atv.setText(typed);
        // The filter runs on its own thread and posts its result to the main looper.
        for (int i = 0; i < 100; i++) {
            // One hundred rounds of 10 ms give the filter thread about a second to post its
            // result.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return atv;
    }

    @Test
    public void searchSuggestsMatchingNotesAndOpensTheChosenOne() throws Exception {
        MainActivity activity = start();
        NotesTest.save(activity, "shopping", "milk");
        NotesTest.save(activity, "ideas", "fly");
        AutoCompleteTextView atv = search(activity, "sho");
        // Only shopping.txt begins with sho, so ideas.txt is left out.
        assertEquals(1, atv.getAdapter().getCount());
        assertEquals("shopping.txt", atv.getAdapter().getItem(0));

        // Chosen from the drop-down with the keyboard: down to the first suggestion, then Enter.
        atv.showDropDown();
        // Idling lets the drop-down list lay out before the keys move its selection.
        shadowOf(Looper.getMainLooper()).idle();
        atv.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        atv.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        atv.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The view intent is recorded on the activity that owns the box, Fragment_Search, not on
        // MainActivity.
        Intent view = shadowOf((Activity) atv.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(Uri.fromFile(new File(NOTES, "shopping.txt")), view.getData());
    }

    @Test
    public void searchWithNoNotesFolderSuggestsNothing() throws Exception {
        // No note was saved, so the notes folder does not exist, list() gives null, and the
        // adapter starts empty.
        AutoCompleteTextView atv = search(start(), "sho");
        assertEquals(0, atv.getAdapter().getCount());
        // Nothing was picked, so no intent was started.
        assertNull(shadowOf((Activity) atv.getContext()).getNextStartedActivity());
    }
}
