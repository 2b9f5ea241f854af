/*
 * Lists recovered folders in a grid built by FolderGridAdapter; tapping a folder opens
 * FilesActivity with the tapped index as the "position" extra. The hint toast is gated by the
 * static AppInfo.folderHintShown flag, so it appears once per process. onCreate also clears the
 * RecoveryCache lists, and onResume passes the "ActivateRate" key to RatePrefs.checkRatePrompt.
 */
package tordatia.recoverdeletedfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import unnamed.AppInfo;
import unnamed.FolderGridAdapter;
import unnamed.RatePrefs;
import unnamed.RecoveryCache;

public class RecoveredFoldersActivity extends Activity implements View.OnClickListener {
    public GridView gridView;
    public LinearLayout backLayout;


    public final void bindViews()
    {
        backLayout= findViewById(R.id.llBackForFirstActivity);
        backLayout.setOnClickListener(this);
        gridView = findViewById(R.id.gridView1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.llBackForFirstActivity:

                onBackPressed();

                break;

            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovered_folders);

        if (!AppInfo.folderHintShown) {
			AppInfo.folderHintShown = true;
				Toast.makeText(RecoveredFoldersActivity.this, "You can find your files from any of the folders....", Toast.LENGTH_LONG).show();
        }

        bindViews();



        gridView.setAdapter(new FolderGridAdapter(this));
        // Runs after the adapter is created and before any tap, so RecoveryCache.files and paths
        // start empty each time this screen is created.
        RecoveryCache.files.clear();
        RecoveryCache.paths.clear();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                Intent intent= new Intent(RecoveredFoldersActivity.this,FilesActivity.class);

                // FilesActivity reads this int back with getInt("position").
                intent.putExtra("position",position);

                startActivity(intent);

            }
        });




        // Only requests a garbage collection; the runtime may ignore it.
        System.gc();


    }

    @Override
    public void onResume() {
        super.onResume();

        RatePrefs.checkRatePrompt("ActivateRate",RecoveredFoldersActivity.this);

    }


}
