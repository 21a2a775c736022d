package miralor.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Does the host's part for the tests and the start: starts the launcher activity that the
 * manifest names, answers the geocoder (or fails it) and delivers fixes.
 */
final class Host {
    private Host() {
    }

    /** The activity that Android would start from the launcher, as the manifest names it. */
    static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent);
    }

    /** The launcher activity started, resumed and shown, with what it posted to the main thread done. */
    @SuppressWarnings("unchecked")
    static ActivityController<LocationActivity> started() throws ClassNotFoundException {
        ActivityController<LocationActivity> controller =
                (ActivityController<LocationActivity>) launcher().setup();
        idle();
        return controller;
    }

    /** The location permission, as a user tapping Allow grants it. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers one fix from the provider: accuracy 10 m, altitude 100 m, speed 10 m/s. */
    static void fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        location.setAltitude(100);
        location.setSpeed(10);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Makes the geocoder answer this address for this position. */
    static Address place(double lat, double lon, String line) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        Places.addresses.put(lat + "," + lon, address);
        return address;
    }

    /** Makes the geocoder answer a full address, "Main St 1, Town", for this position. */
    static void placeInFull(double lat, double lon) {
        Address address = place(lat, lon, "Main St 1, Town");
        address.setThoroughfare("Main St");
        address.setFeatureName("1");
        address.setLocality("Town");
        address.setPostalCode("12345");
        address.setAdminArea("State");
        address.setSubAdminArea("County");
        address.setCountryName("Country");
        address.setCountryCode("CC");
    }

    /** Makes the geocoder fail for this position, as it does without a network. */
    static void noNetwork(double lat, double lon) {
        Places.addresses.put(lat + "," + lon, null);
    }

    /** Taps a button of the dialog on screen. */
    static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The host's geocoder: it knows the places given to place() and no others. */
    @Implements(Geocoder.class)
    public static class Places {
        static final Map<String, Address> addresses = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int maxResults)
                throws IOException {
            List<Address> found = new ArrayList<>();
            if (addresses.containsKey(lat + "," + lon)) {
                if (addresses.get(lat + "," + lon) == null) {
                    throw new IOException("No network");
                }
                found.add(addresses.get(lat + "," + lon));
            }
            return found;
        }
    }
}
