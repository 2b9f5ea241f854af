/*
 * Lists the device accounts that are syncable for contacts and lets the user request a manual
 * contacts sync for one of them. onCreate fills accountNames and listedAccounts in step, so a list
 * position indexes both, and tapping a row starts ContactSyncTask with that position. The task
 * requests the sync and shows a progress dialog in onPreExecute, waits 3 seconds in the
 * background, then dismisses the dialog and shows a success toast. Without the GET_ACCOUNTS
 * permission onCreate returns before any adapter is set, leaving the list empty.
 */
package tordatia.recoverdeletedfiles;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AccountListAdapter;
import unnamed.BaseActivity;
import unnamed.ContextHelper;

public class SynchronizeAccountActivity extends BaseActivity implements View.OnClickListener {
    public ListView accountList;
    public LinearLayout backLayout;
    public ArrayList<String> accountNames;
    public Account[] accounts;
    /**
     * Parallel to accountNames: index i holds the account whose name is at index i.
     */
    public ArrayList<Account> listedAccounts = new ArrayList<>();


    public final void bindViews()
    {
       accountList= findViewById(R.id.lvAccountList);
       backLayout= findViewById(R.id.llBackForSynchronizeAccount);
       backLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.llBackForSynchronizeAccount:
                onBackPressed();

                break;

            default:
                break;

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronize_account);

        bindViews();

        accountNames=new ArrayList<>();

        AccountManager am = AccountManager.get(SynchronizeAccountActivity.this);
       if( ContextHelper.checkSelfPermission(SynchronizeAccountActivity.this, Manifest.permission.GET_ACCOUNTS)
               !=
               PackageManager.PERMISSION_GRANTED)
       {

           return;

       }


        accounts = am.getAccounts();
        accountNames.clear();


        for (Account ac : accounts) {

            // getIsSyncable gives a positive value for syncable, 0 for not syncable and a negative
            // value for unknown; only positive values are listed.
            if( ContentResolver.getIsSyncable(ac, ContactsContract.AUTHORITY)>0) {


                // Takes the name from Account.toString(), which has the form Account {name=...,
                // type=...}: the text between the first '=' and the first ','. For example,
                // "Account {name=a, type=b}" gives "a".
                int nameStartIndex = ac.toString().indexOf("=");
                int nameEndIndex = ac.toString().indexOf(",");

                accountNames.add(ac.toString().substring(nameStartIndex + 1, nameEndIndex));
                listedAccounts.add(ac);
            }
        }

        AccountListAdapter adapter= new AccountListAdapter(accountNames,SynchronizeAccountActivity.this);
        accountList.setAdapter(adapter);

        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap starts a new task; position indexes listedAccounts.
                new ContactSyncTask(position).execute();

            }
        });


    }

    public class ContactSyncTask extends AsyncTask
    {
        public ProgressDialog progressDialog;
        public int accountIndex;

        public ContactSyncTask(int position)
        {

            accountIndex=position;
        }

        @Override
        public Object doInBackground(Object[] objects) {



            try {
                // The background step only sleeps for 3000 ms, so the dialog is dismissed after
                // this fixed delay and not when the sync finishes.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Created in onPreExecute, which runs before this on the main thread.
            progressDialog.dismiss();

            Toast.makeText(SynchronizeAccountActivity.this,"Contacts Synchronization Successfull...",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            Bundle extras = new Bundle();
            // SYNC_EXTRAS_MANUAL marks the request as user-initiated, so it is not held back by
            // the automatic sync settings.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);

            // Requests a manual sync of the account's contacts
            ContentResolver.requestSync(listedAccounts.get(accountIndex), ContactsContract.AUTHORITY, extras);


            progressDialog= new ProgressDialog(SynchronizeAccountActivity.this);

            progressDialog.setMessage("Please Wait");
            progressDialog.setTitle("Synchronizing");
            progressDialog.show();


        }
    }


}
