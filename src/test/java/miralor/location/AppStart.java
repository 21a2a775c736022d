package miralor.location;

import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (see README.md): the host's part and no more. It starts the launcher activity that the
 * manifest names, allows location, delivers one GPS fix from -Dlat and -Dlon (the geocoder answers
 * -Daddress for it, when given) and prints the texts that the screen then shows. Surefire's default
 * patterns skip it in `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Places.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        double lat = Double.parseDouble(System.getProperty("lat", "48.1486"));
        double lon = Double.parseDouble(System.getProperty("lon", "17.1077"));
        String address = System.getProperty("address");
        if (address != null) {
            Host.place(lat, lon, address);
        }
        Host.allowLocation();
        LocationActivity activity = Host.started().get();
        Host.fix(LocationManager.GPS_PROVIDER, lat, lon);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
