/*
 * Robolectric tests of the note files. They cover saving from the New note screen, listing notes
 * on the Open screen, and the View, Delete and Share items of each row's popup, plus leaving the
 * Open screen. Each test starts with no notes folder, through MainActivityTest.mountStorage, and
 * saves notes through save. It then checks the files under NOTES, the latest toast and the intents
 * the activity started, which Robolectric records instead of launching.
 */
package com.ixsarex.mynotepad;

import static com.ixsarex.mynotepad.MainActivityTest.NOTES;
import static com.ixsarex.mynotepad.MainActivityTest.choose;
import static com.ixsarex.mynotepad.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() {
        MainActivityTest.mountStorage();
    }

    /** Types a note on the New note screen and taps the FAB. */
    static void save(MainActivity activity, String title, String body) {
        // Fails early if the New note item no longer shows Fragment_New, before the fields are
        // looked up.
        assertTrue(choose(activity, R.id.nav_new) instanceof Fragment_New);
        ((EditText) activity.findViewById(R.id.titlen)).setText(title);
        ((EditText) activity.findViewById(R.id.editor)).setText(body);
        // The save runs during the click, so the file, the cleared title and the toast already
        // exist when this returns.
        activity.findViewById(R.id.fab).performClick();
    }

    private static String toastText() {
        // Returns the text of the most recent toast by reading its view as a TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Opens the notes list and chooses an item of the first row's popup. */
    private static ListView chooseOnFirstRow(MainActivity activity, int item) {
        choose(activity, R.id.nav_open);
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        // Builds only the first row, without a recycled view, and taps its iv_view icon to open
        // that row's popup.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_view).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's registered listener with the item, which has the same effect as
        // tapping that item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return lv;
    }

    @Test
    public void savedNotesAreListedInOpen() throws Exception {
        MainActivity activity = start();
        save(activity, "shopping", "milk");
        // A successful save clears the title field and shows the Note saved toast.
        assertEquals("", ((EditText) activity.findViewById(R.id.titlen)).getText().toString());
        assertEquals("Note saved", toastText());
        save(activity, "ideas", "fly");
        // The file is named from the title plus .txt and holds the body exactly as typed.
        assertEquals("milk", new String(Files.readAllBytes(new File(NOTES, "shopping.txt").toPath())));

        choose(activity, R.id.nav_open);
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        View row0 = lv.getAdapter().getView(0, null, lv);
        View row1 = lv.getAdapter().getView(1, null, lv);
        String[] names = {((TextView) row0.findViewById(R.id.tv_view)).getText().toString(),
                ((TextView) row1.findViewById(R.id.tv_view)).getText().toString()};
        // Sorting makes the check independent of the order in which the folder lists its files.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"ideas.txt", "shopping.txt"}, names);
        // Two neighbouring rows get different background colours.
        assertNotEquals(((ColorDrawable) row0.getBackground()).getColor(),
                ((ColorDrawable) row1.getBackground()).getColor());
    }

    @Test
    public void titleThatCannotBeAFileWritesNothingAndKeepsTheFields() throws Exception {
        // A plain file named x occupies the place where a folder x would be needed for x/y, so
        // writing x/y cannot succeed.
        NOTES.mkdirs();
        new File(NOTES, "x").createNewFile();
        MainActivity activity = start();
        save(activity, "x/y", "body");
        assertEquals("x/y", ((EditText) activity.findViewById(R.id.titlen)).getText().toString());
        assertEquals("body", ((EditText) activity.findViewById(R.id.editor)).getText().toString());
        // A failed write shows no toast, and the fields keep what was typed.
        assertNull(ShadowToast.getLatestToast());
        // Only the file x remains, so the failed save left nothing behind.
        assertEquals(1, NOTES.list().length);
    }

    @Test
    public void viewOpensTheNoteAsText() {
        MainActivity activity = start();
        save(activity, "shopping", "milk");
        chooseOnFirstRow(activity, R.id.mnuView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("text/plain", started.getType());
        // The view intent carries the note's file URI as its data, with the plain-text type.
        assertEquals(Uri.fromFile(new File(NOTES, "shopping.txt")), started.getData());
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        MainActivity activity = start();
        save(activity, "shopping", "milk");
        ListView lv = chooseOnFirstRow(activity, R.id.mnuDelete);
        assertFalse(new File(NOTES, "shopping.txt").exists());
        // The row disappears from the open list without the screen being chosen again.
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals("Note deleted", toastText());
    }

    @Test
    public void shareOffersTheNoteFile() {
        MainActivity activity = start();
        save(activity, "shopping", "milk");
        chooseOnFirstRow(activity, R.id.mnuShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and the note goes in
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(Uri.fromFile(new File(NOTES, "shopping.txt")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void leavingOpenShowsTheChosenScreen() {
        MainActivity activity = start();
        choose(activity, R.id.nav_open);
        // Moving from Open to New must show Fragment_New.
        assertTrue(choose(activity, R.id.nav_new) instanceof Fragment_New);
    }

    @Test
    public void backOnOpenFinishesWithoutAThrow() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        choose(controller.get(), R.id.nav_open);
        // Back on Open finishes the activity. The test then drives the rest of the lifecycle and
        // idles the looper, so any exception from teardown or pending work would fail it here.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
