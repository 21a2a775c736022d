/*
 * Keeps the saved entries in one SQLite table with time, coordinates and description per row.
 * Reads return a raw cursor over all columns, and deletes and updates select rows by TIME.
 */
package miralor.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "AddressBook.db";
    private static final String TABLE_NAME = "address_table";

    private static final String TIME = "TIME";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String DESCRIPTION = "DESCRIPTION";

    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on an existing database.
     */
    private static int DATABASE_VERSION = 1;

    public DBHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indices that AddressBookActivity reads: 0 ID, 1 TIME,
        // 2 LATITUDE, 3 LONGITUDE, 4 DESCRIPTION.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " + TIME + " LONG, "
                + LATITUDE + " DOUBLE, "
                + LONGITUDE + " DOUBLE, "
                + DESCRIPTION + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every saved entry and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insertData(long time, double latitude, double longitude, String desc){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(TIME, time);
        contentValues.put(LATITUDE, latitude);
        contentValues.put(LONGITUDE, longitude);
        contentValues.put(DESCRIPTION, desc);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * The caller owns the returned cursor and must close it; AddressBookActivity does so before
     * closing this helper.
     */
    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        return db.rawQuery(selectQuery, null);
    }

    public void deleteData(String time){
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose TIME equals the given string.
        db.delete(TABLE_NAME, TIME + " = ?", new String[] { time });
    }

    public void updateData(long time, double latitude, double longitude, String desc){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(TIME, time);
        contentValues.put(LATITUDE, latitude);
        contentValues.put(LONGITUDE, longitude);
        contentValues.put(DESCRIPTION, desc);
        // Selects rows by TIME and writes the same time back, so matching rows keep their key.
        db.update(TABLE_NAME, contentValues, TIME + " = ?", new String[] {time+""});
    }
}
