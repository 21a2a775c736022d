/*
 * Shows every saved entry as a list, newest first, and offers a share action whose text sums them
 * up. onCreate hides the ad view and starts ad initialization. It then reads all rows through
 * DBHelper into DataHolder objects and hands them to AddressBookAdapter. While reading, it
 * reverse-geocodes each row to build addressListString, which the share menu item sends. A native
 * ad is loaded once initialization completes and is shown by showNativeAd. It is loaded again on
 * resume once the ad is older than refreshTime, and it is destroyed when a newer one arrives or in
 * onDestroy.
 */
package miralor.location;

import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddressBookActivity extends AppCompatActivity {
    private AdLoader adLoader;
    /** The ad on screen. It is destroyed when a newer one replaces it or the activity ends. */
    private NativeAd currentNativeAd;
    /**
     * Ad unit ID given to AdLoader.Builder on every load.
     */
    private String nativeAdID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Text sent by the share item: the title, the entry count, then one bullet line per entry the
     * geocoder resolved. It is built once in onCreate and is not rebuilt after the adapter deletes
     * or edits entries.
     */
    String addressListString;
    Geocoder geocoder;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_address_book, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, including ids handled by neither case, and super is never
        // called.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.addtess_book_menu:
                // Sends the summary as plain text through a chooser, so the user picks the
                // receiving app.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.address_list));
                sendIntent.putExtra(Intent.EXTRA_TEXT, addressListString);

                Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_with));
                startActivity(shareIntent);
                break;
        }
        return true;
    }

    /**
     * Two minutes in milliseconds: 120 * 1000 = 120000.
     */
    private long refreshTime = 120 * 1000;
    /**
     * Set when the activity is constructed, so the first onResume check counts from creation
     * rather than from a loaded ad. For example, a resume 90 s after creation does not reload, but
     * one at 130 s does.
     */
    private long lastAdLoadTime = System.currentTimeMillis();

    private void loadNativeAd() {
        // Each call builds a new loader for one request. The listener runs only on a successful
        // load, so a failed load keeps the previous ad and lastAdLoadTime, and a later onResume
        // will try again.
        adLoader = new AdLoader.Builder(this, nativeAdID)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (currentNativeAd != null) {
                            currentNativeAd.destroy();
                        }
                        currentNativeAd = nativeAd;
                        showNativeAd(nativeAd);
                        lastAdLoadTime = System.currentTimeMillis();
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the headline, advertiser, icon and action views from the ad. It registers those views
     * with the NativeAdView before attaching the ad, then reveals the view hidden in onCreate.
     */
    private void showNativeAd(NativeAd nativeAd) {
        NativeAdView nativeAdView = findViewById(R.id.native_ad_view);
        TextView headline = nativeAdView.findViewById(R.id.headline);
        headline.setText(nativeAd.getHeadline());

        TextView advertiser = nativeAdView.findViewById(R.id.advertiser);
        advertiser.setText(nativeAd.getAdvertiser());

        ImageView icon = nativeAdView.findViewById(R.id.icon);
        NativeAd.Image iconImage = nativeAd.getIcon();
        // The icon is optional; without one the ImageView is emptied, so no earlier ad's icon stays.
        if (iconImage != null) {
            icon.setImageDrawable(iconImage.getDrawable());
        } else {
            icon.setImageDrawable(null);
        }

        AppCompatButton actionButton = nativeAdView.findViewById(R.id.action_button);
        actionButton.setText(nativeAd.getCallToAction());

        nativeAdView.setHeadlineView(headline);
        nativeAdView.setAdvertiserView(advertiser);
        nativeAdView.setIconView(icon);
        nativeAdView.setCallToActionView(actionButton);
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!= null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        NativeAdView nativeAdView = findViewById(R.id.native_ad_view);
        // Stays hidden until the first ad is shown, so an empty ad frame never appears.
        nativeAdView.setVisibility(View.GONE);

        // The first ad request waits until the SDK reports that initialization is complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadNativeAd();
            }
        });

        geocoder = new Geocoder(this, Locale.getDefault());

        addressListString = getString(R.string.address_book);

        DBHelper myDb = new DBHelper(this);
        Cursor cursor = myDb.getAllData();

        // Appends the row count to the title, for example " (3 entries)" for three rows.
        addressListString += " (" + cursor.getCount() + " entries)";

        if(cursor.getCount()>0){
            ArrayList<DataHolder> dataHolders = new ArrayList<>();

            // Newest entries first
            cursor.moveToLast();

            do{
                // Column indices follow DBHelper's table order: 0 ID, 1 TIME, 2 LATITUDE, 3
                // LONGITUDE, 4 DESCRIPTION.
                dataHolders.add(new DataHolder(cursor.getLong(1),
                        cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4)));
                try {
                    // Asks for at most one result. An unresolved entry, or one whose lookup throws
                    // IOException, is left out of the shared text but still appears in the list.
                    List<Address> addresses = geocoder.getFromLocation(cursor.getDouble(2),
                            cursor.getDouble(3), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        String address = addresses.get(0).getAddressLine(0);
                        addressListString += "\n\u2022 " + address;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }while (cursor.moveToPrevious());

            // The adapter is set only when rows exist, so with no entries the list stays empty.
            AddressBookAdapter addressBookAdapter = new AddressBookAdapter(this, dataHolders);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(addressBookAdapter);
        }
        // Both are closed once reading ends; the adapter opens its own DBHelper for each write.
        cursor.close();
        myDb.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the ad once the shown one is older than refreshTime
        if (System.currentTimeMillis() - lastAdLoadTime > refreshTime) {
            loadNativeAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the last ad; earlier ones were destroyed as each replacement loaded.
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
        }
        super.onDestroy();
    }

}
