/*
 * Menu screen with three choices: file recovery opens FirstActivity, contact recovery opens
 * DeletedContacts, and contact sync opens SynchronizeAccountActivity. The back layout acts as the
 * back key. None of the choices finishes this activity, so pressing back on the opened screen
 * returns here.
 */
package tordatia.recoverdeletedfiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tordatia.recoverdeletedfiles.recover_contacts.DeletedContacts;

import unnamed.BaseActivity;

public class SelectContactOrFilesToRecoverActivity extends BaseActivity implements View.OnClickListener {
    public TextView recoverContactsButton;
    public TextView recoverFilesButton;
    public TextView syncContactsButton;
    public LinearLayout backLayout;

    /**
     * Must run after setContentView, because findViewById searches the layout it sets; it
     * registers this activity as the click listener for all four views.
     */
    public final void bindViews()
    {

        recoverContactsButton= findViewById(R.id.tvRecoverContacts);
        recoverContactsButton.setOnClickListener(this);
        recoverFilesButton= findViewById(R.id.tvRecoverFiles);
        recoverFilesButton.setOnClickListener(this);
        syncContactsButton= findViewById(R.id.tvSyncContacts);
        syncContactsButton.setOnClickListener(this);
        backLayout= findViewById(R.id.llBackForRecoverySelection);
        backLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id not listed falls to default and is ignored.
        switch (view.getId())
        {
            case R.id.tvRecoverFiles:
                startActivity(new Intent(SelectContactOrFilesToRecoverActivity.this,FirstActivity.class));

                break;
            case R.id.tvRecoverContacts:
                startActivity(new Intent(SelectContactOrFilesToRecoverActivity.this,DeletedContacts.class));

                break;
            case R.id.tvSyncContacts:

                startActivity(new Intent(SelectContactOrFilesToRecoverActivity.this,SynchronizeAccountActivity.class));
                break;
            case R.id.llBackForRecoverySelection:
                onBackPressed();
                break;

            default:
                break;

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact_or_files_to_recover);
        bindViews();

    }
}
