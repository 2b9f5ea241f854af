/*
 * Wraps the given account names in a platform ArrayAdapter that draws each name as a one-line text
 * row.
 */
package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * A row per account name.
 */
public class AccountListAdapter extends ArrayAdapter<String> {
    public AccountListAdapter(ArrayList<String> accountNames, Activity activity) {
        super(activity, android.R.layout.simple_list_item_1, accountNames);
    }
}
