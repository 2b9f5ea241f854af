/*
 * Queries the raw contacts whose DELETED column is 1 and keeps their ids and display names in two
 * parallel lists. The names are shown in a list view. A tap passes the row position to restore,
 * which clears DELETED for the matching id. It then removes that index from both lists, so the
 * adapter and contactIds stay aligned.
 */
package tordatia.recoverdeletedfiles.recover_contacts;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import tordatia.recoverdeletedfiles.R;

/**
 * Lists the raw contacts marked deleted; tapping one restores it.
 */
public class DeletedContacts extends Activity {
    /**
     * Parallel to contactNames: index i of each list describes the same raw contact, which is how
     * a list position finds its id.
     */
    public ArrayList<Long> contactIds = new ArrayList<>();
    public ArrayList<String> contactNames = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deleted_contacts);

        // The projection order matters: column 0 is the id and column 1 is the name, as read in
        // the loop below.
        Cursor cursor = getContentResolver().query(RawContacts.CONTENT_URI,
                new String[]{RawContacts._ID, RawContacts.DISPLAY_NAME_PRIMARY},
                RawContacts.DELETED + "=?", new String[]{"1"}, null);
        // A null cursor leaves both lists empty, which gives an empty list view.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contactIds.add(cursor.getLong(0));
                contactNames.add(cursor.getString(1));
            }
            cursor.close();
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contactNames);
        ListView list = findViewById(R.id.lvDeletedContacts);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                restore(position);
            }
        });
    }

    /** Sets DELETED back to 0, drops the contact from the list and says so. */
    public final void restore(int position) {
        ContentValues values = new ContentValues();
        values.put(RawContacts.DELETED, 0);
        getContentResolver().update(RawContacts.CONTENT_URI, values,
                RawContacts._ID + "=?", new String[]{String.valueOf(contactIds.get(position))});
        // The name is read before the removals below, because afterwards that index holds a
        // different contact or nothing.
        String name = contactNames.get(position);
        // Both removals use the same index to keep the two lists parallel.
        contactIds.remove(position);
        contactNames.remove(position);
        // The adapter was built on contactNames itself, so notifying redraws the shortened list.
        adapter.notifyDataSetChanged();
        Toast.makeText(this, name + " restored to your contacts", Toast.LENGTH_SHORT).show();
    }
}
