/*
 * Shows one recovered folder's image paths as grid cells; the list is read from
 * RecoveryCache.folders once, at construction. Each thumbnail comes from
 * FolderGridAdapter.loadThumbnail. Each background is read from FilesActivity.selectedPositions,
 * so a cell redrawn after the selection changes shows the new state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import tordatia.recoverdeletedfiles.FilesActivity;
import tordatia.recoverdeletedfiles.R;

/**
 * A cell per image of one recovered folder; a selected cell shows the selected background. An
 * index outside RecoveryCache.folders gives an empty grid.
 */
public class FileGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> images;

    public FileGridAdapter(Activity activity, int folder) {
        this.activity = activity;
        // This is the cache's own list, not a copy; an invalid index falls back to an empty list,
        // so getCount returns 0.
        images = folder >= 0 && folder < RecoveryCache.folders.size()
                ? RecoveryCache.folders.get(folder) : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; item_file must inflate to an ImageView, or the cast
        // fails.
        ImageView cell = (ImageView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_file, parent, false));
        cell.setImageBitmap(FolderGridAdapter.loadThumbnail(images.get(position)));
        cell.setBackgroundResource(FilesActivity.selectedPositions.contains(position)
                ? R.drawable.gridviewitemselected : R.drawable.gridviewitem);
        return cell;
    }
}
