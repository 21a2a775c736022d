/*
 * Tests the location screen under Robolectric, started the way the launcher starts it, through
 * Host. Tests grant the location permission and set preferences. They then feed fixes through the
 * shadow LocationManager and read the screen's texts, view visibility, stored preferences, saved
 * rows and started intents. Every fix from Host.fix carries 10 m accuracy, 100 m altitude and 10
 * m/s speed, so each expected text follows from those values and the chosen units.
 */
package miralor.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Host.Places answers the geocoder, so only positions registered with place() or placeInFull()
 * resolve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Places.class, instrumentedPackages = "miralor.location")
public class LocationActivityTest {

    private static String mapText(LocationActivity activity) {
        // The map fragment's view is a TextView listing markers and the camera, so the map state
        // is compared as text.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView())
                .getText().toString();
    }

    private static SharedPreferences.Editor settings() {
        // Writes to the default shared preferences, where the activity reads units, provider and
        // map switches; commit() stores them before the activity is started or resumed.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    @Test
    public void launcherStartsTheLocationScreenAndTheAdShowsOnceLoaded() throws Exception {
        Host.allowLocation();
        ActivityController<?> controller = Host.launcher().create();
        View ad = controller.get().findViewById(R.id.native_ad_view);
        assertTrue(controller.get() instanceof LocationActivity);
        // The ad view stays hidden until a loaded ad arrives.
        assertEquals(View.GONE, ad.getVisibility());

        controller.start().resume().visible();
        Host.idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Placeholder ad", Host.text(controller.get(), R.id.headline));

        // Reloaded on resume only once the ad is older than two minutes.
        TextView headline = controller.get().findViewById(R.id.headline);
        // Blanking the headline makes a reload visible, since a reload writes the headline back.
        headline.setText("");
        controller.pause().resume();
        Host.idle();
        assertEquals("", headline.getText().toString());
        controller.pause();
        // Three minutes passes the two-minute age limit, so this resume reloads.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        controller.resume();
        Host.idle();
        assertEquals("Placeholder ad", headline.getText().toString());
    }

    @Test
    public void asksForLocationPermissionWhenNoneIsGranted() throws Exception {
        LocationActivity activity = Host.started().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without a granted permission, starting the screen requests fine and coarse location
        // together with request code 100.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void fixShowsValuesInTheChosenUnits() throws Exception {
        Host.allowLocation();
        ActivityController<LocationActivity> controller = Host.started();
        LocationActivity activity = controller.get();
        Host.fix("gps", 48.1, 17.1);

        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_share_button).getVisibility());
        // Defaults are feet and mph: 10 m is 32.8 feet, shown as 33; 100 m is 328.08 feet, shown
        // as 328; 10 m/s is 22.37 mph, shown as 22.
        assertEquals("Accuracy: 33 feet", Host.text(activity, R.id.accuracy_text));
        assertEquals("Altitude: 328 feet", Host.text(activity, R.id.altitude_text));
        assertEquals("Speed: 22 mph", Host.text(activity, R.id.speed_text));
        // Lat and lon lines stay hidden unless show_lat_lon is on.
        assertEquals(View.GONE, activity.findViewById(R.id.lat_text).getVisibility());

        settings().putString("units_accuracy", "m").putString("units_altitude", "m")
                .putString("units_speed", "m/s").putBoolean("show_lat_lon", true).commit();
        // The pause and resume makes the activity pick up the new settings, and a fresh fix
        // rewrites the texts with them.
        controller.pause().resume();
        Host.fix("gps", 48.1, 17.1);

        // Metres and m/s show the fix values unchanged.
        assertEquals("Accuracy: 10 m", Host.text(activity, R.id.accuracy_text));
        assertEquals("Altitude: 100 m", Host.text(activity, R.id.altitude_text));
        assertEquals("Speed: 10 m/s", Host.text(activity, R.id.speed_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lat_text).getVisibility());
        assertEquals("Lat: 48.1", Host.text(activity, R.id.lat_text));
        assertEquals("Lon: 17.1", Host.text(activity, R.id.lon_text));
    }

    @Test
    public void fixIsGeocodedOrShownAsNowhere() throws Exception {
        Host.allowLocation();
        Host.placeInFull(48.1, 17.1);
        LocationActivity activity = Host.started().get();

        Host.fix("gps", 48.1, 17.1);
        assertEquals("Main St 1, Town", Host.text(activity, R.id.address_text));
        // Street joins thoroughfare and feature name, city joins locality and postal code, and
        // country joins country name and code, each with a space.
        assertEquals("Main St 1", Host.text(activity, R.id.street_text));
        assertEquals("Town 12345", Host.text(activity, R.id.city_text));
        assertEquals("State", Host.text(activity, R.id.admin_area_text));
        assertEquals("County", Host.text(activity, R.id.subadmin_area_text));
        assertEquals("Country CC", Host.text(activity, R.id.country_text));

        // No place is registered for (1,2), so the geocoder returns an empty list and the address
        // line shows the nowhere string.
        Host.fix("gps", 1, 2);
        assertEquals(activity.getString(R.string.nowhere), Host.text(activity, R.id.address_text));
    }

    @Test
    public void mapMarksOnlyTheLatestFix() throws Exception {
        Host.allowLocation();
        Host.place(48.1, 17.1, "First");
        Host.place(48.2, 17.2, "Second");
        LocationActivity activity = Host.started().get();

        Host.fix("gps", 48.1, 17.1);
        Host.fix("gps", 48.2, 17.2);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_frame).getVisibility());
        // A single marker line: the first fix's marker is gone, the remaining one is titled with
        // the geocoded address line, and the camera follows the latest fix at zoom 16.
        assertEquals("Second at 48.2,17.2\nCamera: 48.2,17.2, zoom 16.0", mapText(activity));
    }

    @Test
    public void mapStaysHiddenWhenTurnedOff() throws Exception {
        Host.allowLocation();
        settings().putBoolean("show_map", false).commit();
        LocationActivity activity = Host.started().get();

        Host.fix("gps", 48.1, 17.1);

        assertEquals(View.GONE, activity.findViewById(R.id.map_frame).getVisibility());
        // With the map off, the fix does not move the camera, which stays at 0,0 and zoom 2.
        assertEquals("Camera: 0.0,0.0, zoom 2.0", mapText(activity));
    }

    @Test
    public void providerChoiceIsSavedRestoredAndListenedTo() throws Exception {
        Host.allowLocation();
        settings().putString("provider", "network").commit();
        LocationActivity activity = Host.started().get();
        Spinner spinner = activity.findViewById(R.id.providers_spinner);
        // Spinner position 1 is network and 0 is gps, so the saved choice is restored into the
        // selection.
        assertEquals(1, spinner.getSelectedItemPosition());

        spinner.setSelection(0);
        Host.idle();
        // Picking an item stores its provider name at once.
        assertEquals("gps", PreferenceManager.getDefaultSharedPreferences(activity).getString("provider", null));
        Host.fix("network", 48.1, 17.1);
        // A fix from the provider that is not chosen is ignored and leaves the fields empty.
        assertEquals("", Host.text(activity, R.id.accuracy_text));
        Host.fix("gps", 48.1, 17.1);
        assertEquals("Accuracy: 33 feet", Host.text(activity, R.id.accuracy_text));

        spinner.setSelection(1);
        Host.idle();
        assertEquals("network", PreferenceManager.getDefaultSharedPreferences(activity).getString("provider", null));
        // Switching provider clears the fields shown from the earlier gps fix and shows the
        // progress indicator until a fix comes from the new one.
        assertEquals("", Host.text(activity, R.id.accuracy_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        Host.fix("gps", 48.1, 17.1);
        assertEquals("", Host.text(activity, R.id.accuracy_text));
        Host.fix("network", 48.1, 17.1);
        assertEquals("Accuracy: 33 feet", Host.text(activity, R.id.accuracy_text));
    }

    @Test
    public void pullToRefreshClearsTheFieldsAndWaitsForTheNextFix() throws Exception {
        Host.allowLocation();
        LocationActivity activity = Host.started().get();
        Host.fix("gps", 48.1, 17.1);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);

        // setRefreshing(true) does not call the listener, so the test reads the private mListener
        // field and calls onRefresh directly, as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();

        // Refresh turns the spinner off, clears the shown values and waits with the progress
        // visible and the add button hidden.
        assertFalse(refresh.isRefreshing());
        assertEquals("", Host.text(activity, R.id.accuracy_text));
        assertEquals("", Host.text(activity, R.id.address_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.add_button).getVisibility());
        Host.fix("gps", 48.1, 17.1);
        assertEquals("Accuracy: 33 feet", Host.text(activity, R.id.accuracy_text));
    }

    @Test
    public void shareAndMapButtonsHandOnTheFix() throws Exception {
        Host.allowLocation();
        Host.place(48.1, 17.1, "Main St 1");
        LocationActivity activity = Host.started().get();
        Host.fix("gps", 48.1, 17.1);

        activity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.my_address), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Main St 1", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.map_share_button).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The geo URI puts the coordinates both in the path and in the q query.
        assertEquals("geo:48.1,17.1?q=48.1,17.1", view.getDataString());
    }

    @Test
    public void addSavesTheFixThenItsDescription() throws Exception {
        Host.allowLocation();
        LocationActivity activity = Host.started().get();
        Host.fix("gps", 48.1, 17.1);

        activity.findViewById(R.id.add_button).performClick();
        // The first positive tap confirms saving the fix; a second dialog with a text field then
        // takes the description.
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Home");
        Host.tap(AlertDialog.BUTTON_POSITIVE);

        Host.fix("gps", 48.2, 17.2);
        activity.findViewById(R.id.add_button).performClick();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        // Declining the description still keeps the row, with an empty description.
        Host.tap(AlertDialog.BUTTON_NEGATIVE);

        Cursor rows = new DBHelper(activity).getAllData();
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        // Rows come back in saved order, with columns 2, 3 and 4 holding lat, lon and description;
        // delta 0 demands exact equality.
        assertEquals(48.1, rows.getDouble(2), 0);
        assertEquals("Home", rows.getString(4));
        rows.moveToNext();
        assertEquals(17.2, rows.getDouble(3), 0);
        assertEquals("", rows.getString(4));
    }

    @Test
    public void menuOpensTheAddressBookAndTheSettings() throws Exception {
        // No permission is granted here, and the menu still works; each item starts its activity
        // by an explicit component.
        LocationActivity activity = Host.started().get();

        shadowOf(activity).clickMenuItem(R.id.addtess_book_menu);
        assertEquals(AddressBookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.settings_menu);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatesStopWhilePaused() throws Exception {
        Host.allowLocation();
        ActivityController<LocationActivity> controller = Host.started();

        controller.pause();
        // While paused, the activity does not take this fix, so the fields stay empty.
        Host.fix("gps", 48.1, 17.1);
        assertEquals("", Host.text(controller.get(), R.id.accuracy_text));

        controller.resume();
        // After the resume, fixes show again.
        Host.fix("gps", 48.1, 17.1);
        assertEquals("Accuracy: 33 feet", Host.text(controller.get(), R.id.accuracy_text));
    }
}
