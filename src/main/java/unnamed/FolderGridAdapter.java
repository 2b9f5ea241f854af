/*
 * Builds one grid cell per entry of RecoveryCache.folders and reads the shared list on every call,
 * so the grid reflects the cache when it draws. Each cell is described by the folder's first
 * image: its thumbnail, the name of its parent directory and the size of the list. loadThumbnail
 * is static, so FileGridAdapter uses it too.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import tordatia.recoverdeletedfiles.R;

/**
 * A cell per recovered folder: its first image, its name and how many images it holds.
 */
public class FolderGridAdapter extends BaseAdapter {
    private final Activity activity;

    public FolderGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return RecoveryCache.folders.size();
    }

    @Override
    public Object getItem(int position) {
        return RecoveryCache.folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_folder, parent, false);
        // Only the first path is read, so each folder list must hold at least one path;
        // ScanFilesTask records a folder only after finding an image in it.
        ArrayList<String> images = RecoveryCache.folders.get(position);
        ((ImageView) cell.findViewById(R.id.ivFolderImage)).setImageBitmap(loadThumbnail(images.get(0)));
        ((TextView) cell.findViewById(R.id.tvFolderName)).setText(new File(images.get(0)).getParentFile().getName());
        ((TextView) cell.findViewById(R.id.tvFileCount)).setText(images.size() + " files");
        return cell;
    }

    /** Decodes an image at a quarter of its size, enough for a grid cell. */
    static Bitmap loadThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 keeps one pixel in four along each side, so a 4000 by 3000 photo decodes
        // as 1000 by 750, a sixteenth of the memory.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }
}
