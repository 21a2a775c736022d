/*
 * Tests the address book screen under Robolectric against three saved rows and a geocoder that
 * knows only the places registered in saveRows. Each test opens the activity, lays out its list to
 * reach the row views, then drives clicks, menu items and dialog buttons. It checks the list, the
 * database and the intents sent out. Helpers read the book field, so open() must run before row(),
 * rowText() or listSize().
 */
package miralor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The shadow swaps the platform geocoder for Host.Places, so (48.1,17.1) and (48.2,17.2) resolve
 * and (1,2), which has no registered place, yields an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Places.class)
public class AddressBookActivityTest {
    /**
     * Five detail lines built from placeInFull: thoroughfare with feature name, locality with
     * postal code, admin area, sub-admin area, then country name with code.
     */
    private static final String MAIN_ST_DETAILS = "Main St 1\nTown 12345\nState\nCounty\nCountry CC";

    private DBHelper db;
    private AddressBookActivity book;

    @Before
    public void saveRows() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertData(1000, 48.1, 17.1, "Home");
        db.insertData(2000, 48.2, 17.2, "Work");
        db.insertData(3000, 1, 2, "Lost");
        Host.placeInFull(48.1, 17.1);
        Host.place(48.2, 17.2, "Side St 2");
    }

    private void open() {
        book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        // Runs what was posted to the main looper, so that work has finished before any assertion.
        Host.idle();
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private View row(int position) {
        RecyclerView list = book.findViewById(R.id.recycler_view);
        // Without a measure and layout pass no view holders are bound and
        // findViewHolderForAdapterPosition returns null; a 4000-pixel-high frame leaves room for
        // every row these tests save.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int listSize() {
        return ((RecyclerView) book.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static Intent chosen(AddressBookActivity activity) {
        // Each call takes the next started intent, a chooser, and unwraps the intent it carries in
        // EXTRA_INTENT.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listsRowsNewestFirstWithTheirAddresses() {
        open();

        assertEquals(3, listSize());
        // The time field shows the 1-based list position, not the saved time: the Lost row, saved
        // at 3000 and so newest, sits at position 0 and shows 1.
        assertEquals("1", rowText(0, R.id.ab_time));
        assertEquals("Nowhere", rowText(0, R.id.ab_line));
        assertEquals("Lost", rowText(0, R.id.ab_desc));
        assertEquals("2", rowText(1, R.id.ab_time));
        assertEquals("Side St 2", rowText(1, R.id.ab_line));
        assertEquals("Work", rowText(1, R.id.ab_desc));
        assertEquals("3", rowText(2, R.id.ab_time));
        assertEquals("Main St 1, Town", rowText(2, R.id.ab_line));
        assertEquals(MAIN_ST_DETAILS, rowText(2, R.id.ab_details));
        assertEquals("Home", rowText(2, R.id.ab_desc));
    }

    @Test
    public void sharesTheWholeList() {
        open();

        shadowOf(book).clickMenuItem(R.id.addtess_book_menu);

        Intent send = chosen(book);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(book.getString(R.string.address_list), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The count covers all three rows, but only the two rows with a geocoded address add a
        // bullet, newest first.
        assertEquals(book.getString(R.string.address_book) + " (3 entries)\n\u2022 Side St 2\n\u2022 Main St 1, Town",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editsADescription() {
        open();

        row(1).findViewById(R.id.ab_desc).performClick();
        EditText editText = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Work", editText.getText().toString());
        editText.setText("Office");
        Host.tap(AlertDialog.BUTTON_POSITIVE);

        assertEquals("Office", rowText(1, R.id.ab_desc));
        Cursor rows = db.getAllData();
        // Position 1 is the middle row whether the cursor runs oldest or newest first, so it is
        // the Work row, time 2000, edited above.
        rows.moveToPosition(1);
        assertEquals(2000, rows.getLong(1));
        assertEquals("Office", rows.getString(4));
    }

    @Test
    public void deletesRowsAndClosesAfterTheLast() {
        open();

        row(1).findViewById(R.id.ab_frame).performLongClick();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, db.getAllData().getCount());
        assertEquals(2, listSize());
        // After Work is deleted, the Home row moves up to position 1 and its number drops from 3
        // to 2.
        assertEquals("Main St 1, Town", rowText(1, R.id.ab_line));
        assertEquals("2", rowText(1, R.id.ab_time));

        row(1).findViewById(R.id.ab_frame).performLongClick();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        assertFalse(book.isFinishing());
        row(0).findViewById(R.id.ab_frame).performLongClick();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, db.getAllData().getCount());
        assertTrue(book.isFinishing());
    }

    @Test
    public void sharesOneRowAndOpensItInAMapApp() {
        open();

        row(2).findViewById(R.id.book_share_button).performClick();
        Intent send = chosen(book);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Main St 1, Town", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the details block, a blank line, then the row's description.
        assertEquals(MAIN_ST_DETAILS + "\n\nHome", send.getStringExtra(Intent.EXTRA_TEXT));

        row(2).findViewById(R.id.book_map_share_button).performClick();
        Intent view = chosen(book);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("geo:48.1,17.1?q=48.1,17.1", view.getDataString());
    }

    @Test
    public void rowActsOnItsOwnEntryWhenTheGeocoderFails() {
        db.insertData(4000, 5, 6, "Offline");
        // A null entry makes Host.Places throw IOException for (5,6), as with no network.
        Host.noNetwork(5, 6);
        open();

        assertEquals("Nowhere", rowText(0, R.id.ab_line));
        assertEquals("Offline", rowText(0, R.id.ab_desc));
        row(0).findViewById(R.id.book_map_share_button).performClick();
        // The map intent still uses the row's own coordinates, printed as doubles, even though
        // that row's address lookup failed.
        assertEquals("geo:5.0,6.0?q=5.0,6.0", chosen(book).getDataString());
    }

    @Test
    public void upClosesTheScreen() {
        open();

        shadowOf(book).clickMenuItem(android.R.id.home);

        assertTrue(book.isFinishing());
    }

    @Test
    public void adShowsOnceLoaded() {
        ActivityController<AddressBookActivity> controller =
                Robolectric.buildActivity(AddressBookActivity.class).create();
        View ad = controller.get().findViewById(R.id.native_ad_view);
        // After create the ad view is hidden; the loader posts the loaded ad to the main looper,
        // so the ad appears only once idle() runs that task.
        assertEquals(View.GONE, ad.getVisibility());

        controller.start().resume().visible();
        Host.idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Placeholder ad", Host.text(controller.get(), R.id.headline));
    }
}
