/*
 * Follows AsyncTask's order. onPreExecute shows a progress dialog on the UI thread that cannot be
 * cancelled. doInBackground copies the file at each selected index of the folder's image list into
 * RestoredImages on external storage. onPostExecute dismisses the dialog and reports how many
 * copies finished. The selected values are positions in the list that RecoveryCache.folders holds
 * at the given folder index.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the selected images of one recovered folder into the restore folder on external storage,
 * behind a progress dialog, then says how many were restored and where.
 */
public class RestoreFilesTask extends AsyncTask<Void, Void, Integer> {
    private final Context context;
    private final ArrayList<String> images;
    private final ArrayList<Integer> selected;
    private final Activity activity;
    private final File restoreFolder = new File(Environment.getExternalStorageDirectory(), "RestoredImages");
    private ProgressDialog progressDialog;

    public RestoreFilesTask(Context context, int folder, ArrayList<Integer> selected, Activity activity) {
        this.context = context;
        this.images = RecoveryCache.folders.get(folder);
        // The selection is copied, so later changes to the caller's list do not change which
        // images this run restores.
        this.selected = new ArrayList<>(selected);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Restoring images...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // The result of mkdirs is ignored; if the folder cannot be made, each copy fails with an
        // IOException and is not counted.
        restoreFolder.mkdirs();
        int restored = 0;
        for (int position : selected) {
            File source = new File(images.get(position));
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(new File(restoreFolder, source.getName()))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                restored++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return restored;
    }

    @Override
    protected void onPostExecute(Integer restored) {
        progressDialog.dismiss();
        Toast.makeText(context, restored + " images restored to " + restoreFolder.getAbsolutePath(),
                Toast.LENGTH_LONG).show();
    }
}
