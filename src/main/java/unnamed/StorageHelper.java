package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds where the scan starts: the roots of the mounted external storage volumes.
 */
public class StorageHelper {

    /**
     * @return the root path of each mounted volume, or null when none is mounted
     */
    public static ArrayList<String> getFolderPaths(Context context) {
        ArrayList<String> roots = new ArrayList<>();
        for (File appDir : context.getExternalFilesDirs(null)) {
            if (appDir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(appDir))) {
                // The app's own folder lies under <root>/Android/data/<package>/files.
                String path = appDir.getAbsolutePath();
                int end = path.indexOf("/Android/data/");
                roots.add(end > 0 ? path.substring(0, end) : path);
            }
        }
        return roots.isEmpty() ? null : roots;
    }
}
