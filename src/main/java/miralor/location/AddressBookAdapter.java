/*
 * Binds each DataHolder to a row that shows its 1-based position, its reverse-geocoded address
 * with a details block, and its description. The row also wires its actions. A long press deletes
 * the entry after confirmation, and a tap on the description opens an edit dialog. The share and
 * map buttons start chooser intents. Every write opens a DBHelper, matches the entry by its time
 * value and closes the helper. The adapter then changes dataHolders and notifies the RecyclerView,
 * so the list and the table stay in step without a re-query. Geocoding runs again on every bind.
 */
package miralor.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AddressBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<DataHolder> dataHolders;
    private Geocoder geocoder;

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public AddressBookAdapter(Context mContext, ArrayList<DataHolder> dataHolders) {
        this.mContext = mContext;
        this.dataHolders = dataHolders;
        geocoder = new Geocoder(mContext, Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.address_book_item,parent,false);
        return new AddressViewHolder(view);
    }

    /**
     * Each listener set here reads its entry through POS, the position this row was bound at.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int POS) {
        ((AddressViewHolder) holder).frame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press asks for confirmation and shows the entry's description as the
                // message.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle("Delete?");
                alertDialog.setMessage(dataHolders.get(POS).getDesc());
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        DBHelper myDb = new DBHelper(mContext);
                        // The time is passed as a string where-argument, so every row whose TIME
                        // equals this entry's time is deleted.
                        myDb.deleteData(dataHolders.get(POS).getTime() + "");
                        myDb.close();

                        // Close the screen when the last entry is deleted
                        if(getItemCount()==1)
                            ((Activity)mContext).finish();

                        else {
                            // Removing the entry and then flagging the range from POS onward
                            // rebinds the rows after it, so their numbers and captured positions
                            // shift down. For example, deleting position 1 of 3 rebinds the new
                            // positions 1 and 2.
                            dataHolders.remove(POS);
                            notifyItemRemoved(POS);
                            notifyItemRangeChanged(POS, getItemCount());
                        }
                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });

        List<Address> addresses = null;
        try {
            // Asks for one result for the entry's coordinates on each bind.
            addresses = geocoder.getFromLocation(dataHolders.get(POS).getLat(),
                    dataHolders.get(POS).getLon(), 1);
        } catch (IOException e) {
            // Without a network the row is bound below as an entry with no known address.
            e.printStackTrace();
        }
        if (addresses == null || addresses.isEmpty()) {
            // Every row is bound in full, so a recycled view keeps none of another entry's texts
            // and listeners. An entry with no known address shows the nowhere text.
            Address nowhere = new Address(Locale.getDefault());
            nowhere.setAddressLine(0, mContext.getString(R.string.nowhere));
            addresses = Collections.singletonList(nowhere);
        }
        // Either the geocoder's first address line or the nowhere text.
        String address = addresses.get(0).getAddressLine(0);

        String city = addresses.get(0).getLocality();
        String country = addresses.get(0).getCountryName();
        String countryCode = addresses.get(0).getCountryCode();
        String postalCode = addresses.get(0).getPostalCode();
        String state = addresses.get(0).getAdminArea();
        String county = addresses.get(0).getSubAdminArea();
        String street = addresses.get(0).getThoroughfare();
        String featureName = addresses.get(0).getFeatureName();

        // Builds a five-line block with each missing part as an empty string. For example, with
        // only city Oslo, country Norway and code NO known, the result is " \nOslo \n\n\nNorway
        // NO".
        String details = ((street==null) ? "" : street) + " "
                        + ((featureName==null) ? "" : featureName) + "\n"
                        + ((city==null) ? "" : city) + " "
                        + ((postalCode==null) ? "" : postalCode) + "\n"
                        + ((state==null) ? "" : state) + "\n"
                        + ((county==null) ? "" : county) + "\n"
                        + ((country==null) ? "" : country) + " "
                        + ((countryCode==null) ? "" : countryCode);

        ((AddressViewHolder) holder).timeText.setText((POS+1) + "");
        ((AddressViewHolder) holder).addressText.setText(address);
        ((AddressViewHolder) holder).detailsText.setText(details);
        ((AddressViewHolder) holder).descText.setText(dataHolders.get(POS).getDesc());

        ((AddressViewHolder) holder).descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit box starts with the current description; the dialog is not cancelable,
                // so only Cancel or OK closes it.
                final EditText editText = new EditText(mContext);
                editText.setText(dataHolders.get(POS).getDesc());
                editText.setHint("Description");
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setIcon(R.drawable.ic_baseline_menu_book_24);
                alertDialog.setTitle(address);
                alertDialog.setView(editText);
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DBHelper db = new DBHelper(mContext);
                            // Rewrites all four columns of the rows matching this time, passing
                            // the same time and coordinates, so only the description changes.
                            db.updateData(dataHolders.get(POS).getTime(),dataHolders.get(POS).getLat(),
                                    dataHolders.get(POS).getLon(), editText.getText().toString());
                            db.close();
                            // Updates the in-memory copy too, then rebinds the row so it shows the
                            // new text without reading the table again.
                            dataHolders.get(POS).setDesc(editText.getText().toString());
                            notifyItemChanged(POS);
                        }
                    }
                );
                alertDialog.show();
            }
        });

        ((AddressViewHolder) holder).shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The subject is the address line; the body is the details block, a blank line,
                // then the description.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, address);
                sendIntent.putExtra(Intent.EXTRA_TEXT, details + "\n\n" + dataHolders.get(POS).getDesc());

                Intent shareIntent = Intent.createChooser(sendIntent, mContext.getString(R.string.share_with));
                mContext.startActivity(shareIntent);
            }
        });

        ((AddressViewHolder) holder).mapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The geo URI centres on the entry and queries the same coordinates. For example,
                // lat 1.5 and lon 2.25 give "geo:1.5,2.25?q=1.5,2.25".
                String uri = "geo:" + dataHolders.get(POS).getLat() + "," + dataHolders.get(POS).getLon() +
                        "?q=" + dataHolders.get(POS).getLat() + "," + dataHolders.get(POS).getLon();
                mContext.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri)), "Open with: "));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list size, which shrinks as deletions remove entries.
        return dataHolders.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * layout again.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView timeText, addressText, descText, detailsText;
        ImageView shareButton, mapsButton;
        ConstraintLayout frame;

        public AddressViewHolder(View itemView){
            super(itemView);
            timeText = itemView.findViewById(R.id.ab_time);
            addressText = itemView.findViewById(R.id.ab_line);
            descText = itemView.findViewById(R.id.ab_desc);
            detailsText = itemView.findViewById(R.id.ab_details);
            frame = itemView.findViewById(R.id.ab_frame);
            shareButton = itemView.findViewById(R.id.book_share_button);
            mapsButton = itemView.findViewById(R.id.book_map_share_button);
        }
    }
}
