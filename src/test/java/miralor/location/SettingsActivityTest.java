/*
 * Checks that settings changed on the settings screen reach the location screen. The location
 * screen is started and paused, the settings screen's preferences are set through its fragment,
 * and then the location screen is resumed and given a fix.
 */
package miralor.location;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Places.class)
public class SettingsActivityTest {

    @Test
    public void changedSettingsApplyOnTheNextResume() throws Exception {
        Host.allowLocation();
        ActivityController<LocationActivity> location = Host.started();
        Host.fix("gps", 48.1, 17.1);
        assertEquals(View.VISIBLE, location.get().findViewById(R.id.map_frame).getVisibility());
        // Pausing first mirrors leaving the location screen for settings; the changes are expected
        // to show only after the resume below.
        location.pause();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The values are set through the fragment's own preference objects, which store them in
        // the default shared preferences as a user's choice would.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        ((ListPreference) fragment.findPreference("units_accuracy")).setValue("m");
        ((ListPreference) fragment.findPreference("units_altitude")).setValue("m");
        ((ListPreference) fragment.findPreference("units_speed")).setValue("km/h");
        ((SwitchPreferenceCompat) fragment.findPreference("show_lat_lon")).setChecked(true);
        ((SwitchPreferenceCompat) fragment.findPreference("show_map")).setChecked(false);

        location.resume();
        Host.fix("gps", 48.1, 17.1);
        LocationActivity activity = location.get();
        assertEquals("Accuracy: 10 m", Host.text(activity, R.id.accuracy_text));
        assertEquals("Altitude: 100 m", Host.text(activity, R.id.altitude_text));
        // 10 m/s times 3.6 gives 36 km/h.
        assertEquals("Speed: 36 km/h", Host.text(activity, R.id.speed_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lat_text).getVisibility());
        // The map frame shown before the settings change is hidden once show_map is off.
        assertEquals(View.GONE, activity.findViewById(R.id.map_frame).getVisibility());
    }
}
