package unnamed;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;

/**
 * Finds where the scan starts: the root of the mounted external storage.
 */
public class StorageHelper {

    /**
     * @return the storage roots to scan, or null when no external storage is mounted
     */
    public static ArrayList<String> getFolderPaths(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        ArrayList<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return roots;
    }
}
