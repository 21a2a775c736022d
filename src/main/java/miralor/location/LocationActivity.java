/*
 * Shows the device's current position from the Android location service: coordinates, accuracy,
 * altitude and speed in the units chosen in shared preferences, a reverse-geocoded address, and
 * optionally a marker on a Google map. Buttons save the fix through DBHelper, share the address
 * text, or open the point as a geo URI. onCreate binds the views, wires the buttons, the provider
 * spinner and swipe-to-refresh, and builds the single LocationListener. onResume re-reads the
 * preferences, checks location permission and registers that listener, and onPause unregisters it.
 * Each fix updates the LAT, LON and address fields that the click handlers read later, and a
 * native ad is loaded after Mobile Ads initializes and reloaded on resume once the last load is
 * older than refreshTime.
 */
package miralor.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationActivity extends AppCompatActivity {
    /**
     * The text fields are blanked in onCreate, in the spinner handler and in the refresh handler,
     * and filled only by onLocationChanged.
     */
    private TextView addressText, streetText, cityText, adminAreaText, subAdminAreaText, countryText;
    private TextView latitudeText, longitudeText, accuracyText, speedText, altitudeText;
    private Spinner providerSpinner;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Provider name passed to requestLocationUpdates; onCreate replaces this initial value with
     * the "provider" preference, which the spinner writes as "gps" or "network".
     */
    private String provider = LocationManager.GPS_PROVIDER;
    private GoogleMap map;
    private SharedPreferences sharedPreferences;
    private Geocoder geocoder;
    /**
     * Result of the last reverse-geocode, holding at most one entry because getFromLocation is
     * asked for 1.
     */
    private List<Address> addresses;
    /**
     * Formatted address of the last fix, shown in the dialogs, shared as text and used as the
     * marker title; after a fix it holds the geocoder's first address line or the R.string.nowhere
     * text.
     */
    private String address = "";
    /**
     * onLocationChanged compares these to the exact strings "feet", "mph" and "km/h"; any other
     * stored value falls back to metres or metres per second.
     */
    private String accuracyUnits = "feet";
    private String altitudeUnits = "feet";
    private String speedUnits = "mph";
    /**
     * Coordinates of the most recent fix, 0.0 until one arrives; the save dialog and the geo
     * button read them when clicked.
     */
    private double LAT, LON;
    private boolean showLatLon = false;
    private boolean showMap = true;
    private ProgressBar progressBar;
    /**
     * Reused for every fix; onLocationChanged overwrites its position and title before each
     * addMarker call.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Container of the map fragment, made visible only when a fix arrives while a map is held.
     */
    private FrameLayout mapFrame;


    /**
     * Ad unit identifier handed to AdLoader.Builder in loadNativeAd.
     */
    private String nativeAdID = "ca-app-pub-0000000000000000/0000000000";

    private AdLoader adLoader;
    /** The ad on screen. It is destroyed when a newer one replaces it or the activity ends. */
    private NativeAd currentNativeAd;
    /**
     * Minimum age in milliseconds of the last ad load before onResume requests a new ad.
     */
    private long refreshTime = 120000;
    /**
     * Set when the activity instance is created rather than at a load, so an onResume within
     * refreshTime of creation starts no second request; the first ad comes from the MobileAds
     * initialization callback.
     */
    private long lastAdLoadTime = System.currentTimeMillis();

    /**
     * Requests one native ad; the result arrives asynchronously in the listener, which swaps it in
     * as currentNativeAd, binds it to the screen and restarts the refresh timer. Called from the
     * SDK initialization callback and from onResume.
     */
    private void loadNativeAd() {
        // Build the loader for the native ad
        AdLoader.Builder builder = new AdLoader.Builder(
                LocationActivity.this, nativeAdID);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Releases the ad being replaced, so only the newest one is kept for onDestroy to
                // release.
                if (currentNativeAd != null) {
                    currentNativeAd.destroy();
                }
                currentNativeAd = nativeAd;
                showNativeAd(nativeAd);
                // The timer restarts only when an ad actually loads, so after a request that
                // yields no ad, lastAdLoadTime stays old and the next onResume past refreshTime
                // tries again.
                lastAdLoadTime = System.currentTimeMillis();
            }
        });

        adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds headline, advertiser, icon and call-to-action of the ad to the views inside
     * native_ad_view; the view was hidden in onCreate, so nothing shows before the first ad.
     */
    private void showNativeAd(NativeAd nativeAd) {

        // Find the NativeAdView layout and show it
        NativeAdView nativeAdView = findViewById(R.id.native_ad_view);

        // Find the TextView inside the NativeAdView layout that displays the headline
        TextView headlineView = nativeAdView.findViewById(R.id.headline);
        // Set the headline text from the NativeAd object
        headlineView.setText(nativeAd.getHeadline());

        // Find the TextView inside the NativeAdView layout that displays the advertiser
        TextView advertiserView = nativeAdView.findViewById(R.id.advertiser);
        // Set the advertiser text from the NativeAd object
        advertiserView.setText(nativeAd.getAdvertiser());

        // Find the ImageView inside the NativeAdView layout that displays the icon
        ImageView iconView = nativeAdView.findViewById(R.id.icon);
        // Set the icon image from the NativeAd object
        NativeAd.Image icon = nativeAd.getIcon();
        // The icon is optional. When it is null, the ImageView is emptied so that no earlier ad's
        // icon stays.
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setImageDrawable(null);
        }

        // Find the Button inside the NativeAdView layout that handles the call-to-action click
        AppCompatButton ctaView = nativeAdView.findViewById(R.id.action_button);
        // Set the call-to-action text from the NativeAd object
        ctaView.setText(nativeAd.getCallToAction());

        // Set the views in the NativeAdView to the corresponding elements in the NativeAd object
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setAdvertiserView(advertiserView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setCallToActionView(ctaView);

        // Finally, set the NativeAd object in the NativeAdView
        nativeAdView.setNativeAd(nativeAd);

        // Shown only after the ad is attached, reversing the GONE set in onCreate.
        nativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies the address book and settings items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each known item opens another activity; any other id also returns true, so every
        // selection is reported as handled.
        switch (item.getItemId()) {

            case R.id.addtess_book_menu:
                startActivity(new Intent(this, AddressBookActivity.class));
                break;
            case R.id.settings_menu:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        //native ad
        NativeAdView nativeAdView = findViewById(R.id.native_ad_view);
        // Hidden until showNativeAd attaches the first ad.
        nativeAdView.setVisibility(View.GONE);


        // Ad loading waits for SDK initialization; this callback issues the first loadNativeAd.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadNativeAd();
            }
        });


        FirebaseAnalytics.getInstance(this);


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        accuracyUnits = sharedPreferences.getString("units_accuracy", "feet");
        altitudeUnits = sharedPreferences.getString("units_altitude", "feet");
        speedUnits = sharedPreferences.getString("units_speed", "mph");
        showMap = sharedPreferences.getBoolean("show_map", true);
        OnMapReadyCallback callback;
        // With show_map off no map is requested, map stays null and onLocationChanged skips all
        // map work.
        if (showMap) {
            callback = new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    // Placeholder view at 0,0 with zoom 16; later fixes move the camera with
                    // newLatLng, which changes only the target, so this zoom is kept.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 16));
                }
            };
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(callback);
        }

        providerSpinner = findViewById(R.id.providers_spinner);
        // Only "gps" and "network" are mapped to spinner positions below; any other stored value
        // leaves the spinner at its default position.
        provider = sharedPreferences.getString("provider", "gps");


        latitudeText = findViewById(R.id.lat_text);
        longitudeText = findViewById(R.id.lon_text);
        accuracyText = findViewById(R.id.accuracy_text);
        speedText = findViewById(R.id.speed_text);
        altitudeText = findViewById(R.id.altitude_text);
        addressText = findViewById(R.id.address_text);
        streetText = findViewById(R.id.street_text);
        cityText = findViewById(R.id.city_text);
        adminAreaText = findViewById(R.id.admin_area_text);
        subAdminAreaText = findViewById(R.id.subadmin_area_text);
        countryText = findViewById(R.id.country_text);

        showLatLon = sharedPreferences.getBoolean("show_lat_lon", false);
        // Hidden when the preference is off; onResume also shows them again when it is turned on.
        if (!showLatLon) {
            latitudeText.setVisibility(View.GONE);
            longitudeText.setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.progress);
        // Stays visible until the first fix, when onLocationChanged hides it.
        progressBar.setVisibility(View.VISIBLE);


        latitudeText.setText("");
        longitudeText.setText("");
        accuracyText.setText("");
        speedText.setText("");
        altitudeText.setText("");
        addressText.setText("");
        streetText.setText("");
        cityText.setText("");
        adminAreaText.setText("");
        subAdminAreaText.setText("");
        countryText.setText("");


        // Captured by the nested save dialog handlers below.
        DBHelper dbHelper = new DBHelper(this);
        ImageView addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // Taken when the add button is pressed and passed to
                                             // both insertData and updateData, so both calls carry
                                             // the same time value; LAT and LON are read later,
                                             // when the buttons are pressed.
                                             long time = System.currentTimeMillis();

                                             AlertDialog.Builder builder = new AlertDialog.Builder(LocationActivity.this);
                                             builder.setTitle("Add to address book");
                                             builder.setMessage(address);
                                             builder.setCancelable(true);
                                             builder.setIcon(R.drawable.ic_baseline_menu_book_24);
                                             builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick(DialogInterface dialogInterface, int i) {

                                                     // The entry is written as soon as Save is pressed,
                                                     // with an empty description; the second dialog only
                                                     // updates it, so pressing Cancel there keeps the
                                                     // entry without a description.
                                                     dbHelper.insertData(time, LAT, LON, "");

                                                     final EditText editText = new EditText(LocationActivity.this);
                                                     editText.setHint("Description");

                                                     AlertDialog.Builder builder1 = new AlertDialog.Builder(LocationActivity.this);
                                                     builder1.setTitle(address);
                                                     builder1.setView(editText);
                                                     // Not cancelable, so the dialog closes only through
                                                     // its Cancel or OK button.
                                                     builder1.setCancelable(false);
                                                     builder1.setIcon(R.drawable.ic_baseline_menu_book_24);
                                                     builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialogInterface, int i) {
                                                             dialogInterface.dismiss();
                                                         }
                                                     });
                                                     builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialogInterface, int i) {

                                                             // Sends the typed description along with the same
                                                             // time value used by insertData.
                                                             dbHelper.updateData(time, LAT, LON, editText.getText().toString());

                                                         }
                                                     });
                                                     builder1.show();

                                                 }
                                             });

                                             builder.show();

                                         }


                                     }
        );

        ImageView shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               // Shares the current address as plain text through a
                                               // system chooser, with R.string.my_address as the
                                               // subject.
                                               Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                               intent.setType("text/plain");
                                               intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.my_address));
                                               intent.putExtra(android.content.Intent.EXTRA_TEXT, address);
                                               startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
                                           }
                                       }

        );

        ImageView mapButton = findViewById(R.id.map_share_button);
        mapButton.setOnClickListener(new View.OnClickListener() {

                                         public void onClick(View v) {
                                             // For example LAT 48.5 and LON -2.25 give
                                             // "geo:48.5,-2.25?q=48.5,-2.25"; the q parameter
                                             // repeats the point as the query for the receiving
                                             // map app.
                                             String uri = "geo:" + LAT + "," + LON + "?q=" + LAT + "," + LON;
                                             Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                                             startActivity(Intent.createChooser(intent, "Open with: "));

                                         }
                                     }
        );
        mapFrame = findViewById(R.id.map_frame);
        // Hidden until a fix arrives while the map is ready.
        mapFrame.setVisibility(View.GONE);

        // Restores the saved choice with the same mapping the listener uses: position 0 is gps, 1
        // is network.
        if (provider.equals("gps")) {
            providerSpinner.setSelection(0);
        } else if (provider.equals("network")) {
            providerSpinner.setSelection(1);
        }

        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The choice is persisted so that onCreate restores it next time and onResume
            // registers with it.
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    provider = "gps";
                    sharedPreferences.edit().putString("provider", "gps").apply();
                }
                if (position == 1) {
                    provider = "network";
                    sharedPreferences.edit().putString("provider", "network").apply();
                }
                // When neither fine nor coarse location is granted, it asks for both and returns
                // without registering; below API 23 it only returns, and the provider already
                // stored here is used at the next registration.
                if (ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    }
                    return;
                }
                // Puts the screen back into its waiting state: map and action buttons hidden,
                // progress shown and all fields blank until onLocationChanged fills them from the
                // new provider.
                mapFrame.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);

                latitudeText.setText("");
                longitudeText.setText("");
                accuracyText.setText("");
                speedText.setText("");
                altitudeText.setText("");
                addressText.setText("");
                streetText.setText("");
                cityText.setText("");
                adminAreaText.setText("");
                subAdminAreaText.setText("");
                countryText.setText("");
                // Unregistering first stops updates from the previous provider; the listener is
                // then registered for the selected one with 0 ms and 0 m minimums, so each fix the
                // provider reports is delivered.
                locationManager.removeUpdates(locationListener);

                locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onRefresh() {
                // Same permission gate as the spinner handler; without permission the swipe
                // indicator is not reset here.
                if (ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    }
                    return;
                }

                // Same reset as a provider change, but the listener is re-registered with the
                // current provider.
                mapFrame.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);

                latitudeText.setText("");
                longitudeText.setText("");
                accuracyText.setText("");
                speedText.setText("");
                altitudeText.setText("");
                addressText.setText("");
                streetText.setText("");
                cityText.setText("");
                adminAreaText.setText("");
                subAdminAreaText.setText("");
                countryText.setText("");
                locationManager.removeUpdates(locationListener);

                locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

                // The swipe indicator stops at once; the progress bar, hidden by the next fix,
                // shows the wait instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Uses the device locale, so address names come back in the device's language.
        geocoder = new Geocoder(this, Locale.getDefault());

        // The single listener registered by onResume and by the spinner and refresh handlers; each
        // fix updates the shared LAT, LON and address and redraws the screen.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // Location reports accuracy and altitude in metres and speed in metres per second,
                // which the unit conversions below start from.
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                double accuracy = location.getAccuracy();
                double speed = location.getSpeed();
                double altitude = location.getAltitude();
                LAT = lat;
                LON = lon;

                mapButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);

                latitudeText.setText("Lat: " + lat);
                longitudeText.setText("Lon: " + lon);
                // 3.28084 is feet per metre: an accuracy of 10 m gives 32.8084, rounded to 33
                // feet; any unit other than "feet" shows metres unrounded by conversion.
                if (accuracyUnits.equals("feet")) {
                    accuracyText.setText("Accuracy: " + Math.round(accuracy * 3.28084) + " feet");
                } else
                    accuracyText.setText("Accuracy: " + Math.round(accuracy) + " m");
                if (altitudeUnits.equals("feet")) {
                    altitudeText.setText("Altitude: " + Math.round(altitude * 3.28084) + " feet");
                } else
                    altitudeText.setText("Altitude: " + Math.round(altitude) + " m");
                // 2.23694 and 3.6 convert metres per second: 5 m/s becomes 11.18, shown as 11 mph,
                // or 18 km/h; any other unit shows the raw m/s value rounded.
                if (speedUnits.equals("mph")) {
                    speedText.setText("Speed: " + Math.round(speed * 2.23694) + " mph");
                } else if (speedUnits.equals("km/h")) {
                    speedText.setText("Speed: " + Math.round(speed * 3.6) + " km/h");
                } else
                    speedText.setText("Speed: " + Math.round(speed) + " m/s");


                try {
                    addresses = geocoder.getFromLocation(lat, lon, 1);

                    if (addresses == null || addresses.isEmpty()) {
                        // No address is known for this position
                        address = getString(R.string.nowhere);
                        addressText.setText(address);
                    } else {
                        // The first address line holds the full formatted address; the other parts
                        // fill the separate fields.
                        address = addresses.get(0).getAddressLine(0);

                        String city = addresses.get(0).getLocality();
                        String country = addresses.get(0).getCountryName();
                        String countryCode = addresses.get(0).getCountryCode();
                        String postalCode = addresses.get(0).getPostalCode();
                        String administrativeArea = addresses.get(0).getAdminArea();
                        String subAdministrativeArea = addresses.get(0).getSubAdminArea();

                        String thoroughfare = addresses.get(0).getThoroughfare();
                        String feature = addresses.get(0).getFeatureName();

                        // Null parts become empty strings so the concatenations below never show
                        // the word null; with no city and postal code 12345, cityText reads "
                        // 12345".
                        if (address == null) {
                            address = getString(R.string.nowhere);
                        }
                        if (city == null) {
                            city = "";
                        }
                        if (country == null) {
                            country = "";
                        }
                        if (countryCode == null) {
                            countryCode = "";
                        }
                        if (postalCode == null) {
                            postalCode = "";
                        }
                        if (administrativeArea == null) {
                            administrativeArea = "";
                        }
                        if (subAdministrativeArea == null) {
                            subAdministrativeArea = "";
                        }
                        if (thoroughfare == null) {
                            thoroughfare = "";
                        }
                        if (feature == null) {
                            feature = "";
                        }
                        addressText.setText(address);
                        streetText.setText(thoroughfare + " " + feature);
                        cityText.setText(city + " " + postalCode);
                        adminAreaText.setText(administrativeArea);
                        subAdminAreaText.setText(subAdministrativeArea);
                        countryText.setText(country + " " + countryCode);
                    }

                } catch (IOException e) {
                    // On IOException the address is unknown, as when the geocoder finds none. The
                    // other text fields keep whatever they held before.
                    e.printStackTrace();
                    address = getString(R.string.nowhere);
                    addressText.setText(address);
                }
                // The map may not be ready yet when the first location arrives
                if (showMap && map != null) {
                    mapFrame.setVisibility(View.VISIBLE);
                    // Removes the previous marker so only the latest fix is shown.
                    map.clear();

                    LatLng latLng = new LatLng(lat, lon);
                    markerOptions.position(latLng);
                    // The marker is titled with the address worked out above for this fix.
                    markerOptions.title(address);

                    map.addMarker(markerOptions);
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                    // A bounds of one point limits the camera target to the fix itself, keeping
                    // the view centred on it; each new fix replaces the limit.
                    LatLngBounds cameraBounds = new LatLngBounds(latLng, latLng);
                    map.setLatLngBoundsForCameraTarget(cameraBounds);


                }
            }

            // Provider enable and disable events are ignored, so the screen keeps its last state.
            public void onProviderDisabled(String provider) {

            }

            public void onProviderEnabled(String provider) {

            }

            // Status changes are ignored as well.
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }


        };


    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();

        long timeSinceLastAdLoad = System.currentTimeMillis() - lastAdLoadTime;
        // For example, returning 125000 ms after the last load exceeds 120000 and requests a new
        // ad.
        if (timeSinceLastAdLoad > refreshTime) {
            // Refresh the ad if it has been more than 2 minutes since it was last loaded
            loadNativeAd();
        }


        // Returns before reading preferences or registering when neither permission is granted.
        if (ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }
            return;
        }
        accuracyUnits = sharedPreferences.getString("units_accuracy", "feet");
        altitudeUnits = sharedPreferences.getString("units_altitude", "feet");
        speedUnits = sharedPreferences.getString("units_speed", "mph");
        showLatLon = sharedPreferences.getBoolean("show_lat_lon", false);
        if (!showLatLon) {
            latitudeText.setVisibility(View.GONE);
            longitudeText.setVisibility(View.GONE);
        } else {
            latitudeText.setVisibility(View.VISIBLE);
            longitudeText.setVisibility(View.VISIBLE);

        }
        showMap = sharedPreferences.getBoolean("show_map", true);
        if (showMap) {
            // A map is requested only when none is held, as after show_map was turned back on,
            // because turning it off drops the reference below.
            if (map == null) {
                OnMapReadyCallback callback = new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map = googleMap;
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 16));
                    }
                };
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFragment.getMapAsync(callback);
            }
        } else {
            // Dropping the reference makes onLocationChanged skip all map work.
            map = null;
            mapFrame.setVisibility(View.GONE);
        }

        if (ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }
        }

        // Registers with 0 ms and 0 m minimums, delivering each fix the provider reports.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

    }

    @Override
    protected void onDestroy() {
        // Releases the last ad that onNativeAdLoaded kept.
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates while the activity is not in the foreground; onResume registers
        // the listener again.
        locationManager.removeUpdates(locationListener);

    }


}
