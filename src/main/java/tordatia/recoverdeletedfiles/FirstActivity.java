/*
 * Start screen for file recovery: it gets folder paths from StorageHelper and, when that returns a
 * list, runs ScanFilesTask over them with this activity and the application context. Back presses
 * are ignored, so back does nothing on this screen.
 */
package tordatia.recoverdeletedfiles;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.ScanFilesTask;
import unnamed.StorageHelper;

public class FirstActivity extends Activity {

    public ArrayList<String> folderPaths;
    public ScanFilesTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);


        folderPaths= StorageHelper.getFolderPaths(FirstActivity.this);


        if(folderPaths!=null)
        {
            scanTask=new ScanFilesTask(folderPaths,FirstActivity.this,getApplicationContext());

            scanTask.execute();

        }

    }




    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
