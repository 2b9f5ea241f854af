/*
 * Searches the given roots in the background, recursing into every directory that listFiles
 * returns. It collects image paths and the directories that hold them into RecoveryCache's working
 * lists. It then groups the files by parent directory into a new folders list and assigns that
 * list at the end. onPostExecute starts RecoveredFoldersActivity and finishes the scanning
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import tordatia.recoverdeletedfiles.RecoveredFoldersActivity;

/**
 * Walks each storage root, hidden folders included, for image files, groups them by folder into
 * RecoveryCache, then opens the folder grid in place of the scanning screen.
 */
public class ScanFilesTask extends AsyncTask<Void, Void, Void> {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private final ArrayList<String> roots;
    private final Activity activity;
    private final Context context;

    public ScanFilesTask(ArrayList<String> roots, Activity activity, Context context) {
        this.roots = roots;
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The working lists are shared statics, so they are emptied first to drop the results of
        // an earlier scan.
        RecoveryCache.files.clear();
        RecoveryCache.paths.clear();
        for (String root : roots) {
            scan(new File(root));
        }
        ArrayList<ArrayList<String>> folders = new ArrayList<>();
        // Each file's parent is compared with each folder, so the work grows as folders times
        // files; the folder order follows the order found.
        for (String folder : RecoveryCache.paths) {
            ArrayList<String> images = new ArrayList<>();
            for (String file : RecoveryCache.files) {
                if (new File(file).getParent().equals(folder)) {
                    images.add(file);
                }
            }
            folders.add(images);
        }
        RecoveryCache.folders = folders;
        return null;
    }

    private void scan(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a path it cannot list, which ends that branch.
        if (children == null) {
            return;
        }
        boolean hasImages = false;
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursion happens inside the loop, so subfolders are recorded before the folder
                // that holds them.
                scan(child);
            } else if (isImage(child.getName())) {
                RecoveryCache.files.add(child.getAbsolutePath());
                hasImages = true;
            }
        }
        // A folder is added once, however many images it holds; for example, DCIM/Camera with
        // a.jpg and b.PNG adds Camera once.
        if (hasImages) {
            RecoveryCache.paths.add(dir.getAbsolutePath());
        }
    }

    private static boolean isImage(String name) {
        // Locale.ROOT keeps lowercasing the same in every device language, so b.PNG matches .png.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Void result) {
        context.startActivity(new Intent(context, RecoveredFoldersActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }
}
