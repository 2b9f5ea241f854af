/*
 * Robolectric tests for the two contact screens. The first registers the contacts provider,
 * inserts three raw contacts and deletes all but Bob. It checks that DeletedContacts lists the two
 * marked deleted and that tapping Cid clears its DELETED flag in the provider. The others drive
 * SynchronizeAccountActivity through the shadow account manager. With GET_ACCOUNTS granted, only
 * syncable accounts are listed, and a tap requests a manual sync behind a dialog. Without that
 * permission the list gets no adapter.
 */
package tordatia.recoverdeletedfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tordatia.recoverdeletedfiles.MainActivityTest.idle;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.widget.ListView;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import tordatia.recoverdeletedfiles.recover_contacts.DeletedContacts;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deletedContactsListsTheDeletedAndTappingOneRestoresIt() {
        // Registers the provider under the contacts authority, so resolver calls from the test and
        // from the activity reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        for (String name : new String[]{"Ann", "Bob", "Cid"}) {
            ContentValues values = new ContentValues();
            values.put(RawContacts.DISPLAY_NAME_PRIMARY, name);
            resolver.insert(RawContacts.CONTENT_URI, values);
        }
        // Deleting through the provider without a sync-adapter flag marks rows DELETED=1 instead
        // of removing them, which is what the screen lists; the selection spares Bob.
        resolver.delete(RawContacts.CONTENT_URI, RawContacts.DISPLAY_NAME_PRIMARY + "<>?", new String[]{"Bob"});

        DeletedContacts activity = Robolectric.setupActivity(DeletedContacts.class);
        ListView list = activity.findViewById(R.id.lvDeletedContacts);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ann", list.getAdapter().getItem(0));
        assertEquals("Cid", list.getAdapter().getItem(1));

        // Position 1 is Cid, the second deleted name in insertion order, as the assertions above
        // show.
        list.performItemClick(null, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cid restored to your contacts", ShadowToast.getTextOfLatestToast());
        // Reads the flag back from the provider, so the test checks storage and not just the list.
        Cursor cid = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts.DELETED},
                RawContacts.DISPLAY_NAME_PRIMARY + "=?", new String[]{"Cid"}, null);
        cid.moveToFirst();
        assertEquals(0, cid.getInt(0));
        cid.close();
    }

    @Test
    public void syncListsSyncableAccountsAndRequestsAManualSyncOfTheTappedOne() {
        // Runs AsyncTask background work inline, so only the completion posted to the main looper
        // waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Account[] accounts = {new Account("old", "t"), new Account("home", "t"), new Account("work", "t")};
        for (Account account : accounts) {
            shadowOf(AccountManager.get(app)).addAccount(account);
        }
        // Syncable 0 excludes old; home and work, at 1, are listed, so there are two rows with
        // work at position 1.
        ContentResolver.setIsSyncable(accounts[0], ContactsContract.AUTHORITY, 0);
        ContentResolver.setIsSyncable(accounts[1], ContactsContract.AUTHORITY, 1);
        ContentResolver.setIsSyncable(accounts[2], ContactsContract.AUTHORITY, 1);

        SynchronizeAccountActivity activity = Robolectric.setupActivity(SynchronizeAccountActivity.class);
        ListView list = activity.findViewById(R.id.lvAccountList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("work", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The request is checked through the manual-sync extra recorded for the work account.
        assertTrue(ShadowContentResolver.getStatus(accounts[2], ContactsContract.AUTHORITY).syncExtras
                .getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        // Runs the posted completion, which shows the toast and closes the dialog.
        idle();
        assertEquals("Contacts Synchronization Successfull...", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void syncListStaysEmptyWithoutGetAccounts() {
        SynchronizeAccountActivity activity = Robolectric.setupActivity(SynchronizeAccountActivity.class);
        ListView list = activity.findViewById(R.id.lvAccountList);
        // Without the permission the activity never sets an adapter, so getAdapter returns null.
        assertNull(list.getAdapter());
    }
}
