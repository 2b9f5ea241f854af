/*
 * Robolectric tests for the file flow: scanning storage, browsing folders and images, then
 * selecting and restoring. setUp writes five small files to the shadow external storage. Four have
 * image extensions, spread over DCIM/Camera, a hidden .thumbs/x/y and Pictures, and one is a text
 * file. Helpers chain the screens. scan starts FirstActivity, idles so the scan's completion runs,
 * and builds RecoveredFoldersActivity from the intent it started. openCamera taps the Camera cell
 * and builds FilesActivity from that tap's intent. The screens pass results to each other through
 * statics in RecoveryCache, AppInfo and FilesActivity.
 */
package tordatia.recoverdeletedfiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tordatia.recoverdeletedfiles.MainActivityTest.click;
import static tordatia.recoverdeletedfiles.MainActivityTest.idle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppInfo;
import unnamed.RecoveryCache;

@RunWith(RobolectricTestRunner.class)
public class FileRecoveryTest {
    private File root;

    @Before
    public void setUp() throws Exception {
        // A new process: the once-per-process hint has not shown yet.
        AppInfo.folderHintShown = false;
        // Background scans and restores run inline; idle() then runs their posted completions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        write("DCIM/Camera/a.jpg", 1);
        write("DCIM/Camera/b.PNG", 2);
        // A hidden parent two levels up checks that the scan enters dot folders; notes.txt beside
        // c.jpeg must be skipped, so y shows 1 file.
        write(".thumbs/x/y/c.jpeg", 3);
        write(".thumbs/x/y/notes.txt", 4);
        write("Pictures/d.gif", 5);
    }

    private void write(String path, int seed) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four bytes that vary with the seed give each file distinct content for the
            // byte-for-byte restore check.
            out.write(new byte[]{(byte) seed, 0, (byte) (seed * 7), 42});
        }
    }

    /** Runs the scan from FirstActivity and opens the folder grid that it starts. */
    private RecoveredFoldersActivity scan() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        idle();
        // The scan's completion finishes the scanning activity, so this shows the task ran to the
        // end.
        assertTrue(first.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RecoveredFoldersActivity.class, next).setup().get();
    }

    private static String cellText(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        // Joins the folder name and the count as the cell shows them, for example Camera 2 files.
        return ((TextView) cell.findViewById(R.id.tvFolderName)).getText() + " "
                + ((TextView) cell.findViewById(R.id.tvFileCount)).getText();
    }

    @Test
    public void scanFindsImageFoldersHiddenIncludedAndClearsWorkingLists() {
        GridView grid = scan().findViewById(R.id.gridView1);
        ArrayList<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add(cellText(grid, i));
        }
        // The folder order depends on the directory listing order, so the cells are sorted before
        // comparing.
        Collections.sort(cells);
        assertEquals("[Camera 2 files, Pictures 1 files, y 1 files]", cells.toString());
        assertTrue(RecoveryCache.files.isEmpty() && RecoveryCache.paths.isEmpty());
        // The first folder screen shows one toast; a second folder screen adds none, because the
        // hint flag cleared in setUp is now set.
        assertEquals(1, ShadowToast.shownToastCount());

        Robolectric.buildActivity(RecoveredFoldersActivity.class).setup();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Scans, then taps the Camera folder and opens the FilesActivity that the tap starts. */
    private ActivityController<FilesActivity> openCamera() {
        RecoveredFoldersActivity folders = scan();
        GridView grid = folders.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matches by text, because the grid order follows the scan rather than a fixed index.
            if (cellText(grid, i).startsWith("Camera ")) {
                grid.performItemClick(null, i, i);
            }
        }
        Intent files = shadowOf(folders).getNextStartedActivity();
        return Robolectric.buildActivity(FilesActivity.class, files).setup();
    }

    private static View tapImage(FilesActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gvRestoreImage);
        View cell = grid.getAdapter().getView(position, null, grid);
        // Passes the cell it drew, so the click handler restyles that same view.
        grid.performItemClick(cell, position, position);
        return cell;
    }

    @Test
    public void tappingAFolderShowsItsImagesAndTappingAnImageTogglesSelection() {
        FilesActivity files = openCamera().get();
        GridView grid = files.findViewById(R.id.gvRestoreImage);
        assertEquals(2, grid.getAdapter().getCount());

        View cell = tapImage(files, 1);
        assertEquals(R.drawable.gridviewitemselected, shadowOf(cell.getBackground()).getCreatedFromResId());
        // A freshly drawn cell also shows the selection, so selection is read from shared state
        // and is not only set on the tapped view.
        View redrawn = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.gridviewitemselected, shadowOf(redrawn.getBackground()).getCreatedFromResId());

        // A second tap on the same position deselects it and empties the shared selection.
        grid.performItemClick(cell, 1, 1);
        assertEquals(R.drawable.gridviewitem, shadowOf(cell.getBackground()).getCreatedFromResId());
        assertTrue(FilesActivity.selectedPositions.isEmpty());
    }

    @Test
    public void restoreCopiesSelectedImagesThenAsksOnceForARating() throws Exception {
        ActivityController<FilesActivity> controller = openCamera();
        FilesActivity files = controller.get();
        files.findViewById(R.id.tvRestore).performClick();
        // Restoring with nothing selected only shows a warning.
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());

        tapImage(files, 0);
        tapImage(files, 1);
        files.findViewById(R.id.tvRestore).performClick();
        idle();
        File restored = new File(root, "RestoredImages");
        // Both Camera images are copied under their own names, the upper-case extension included.
        assertEquals("2 images restored to " + restored.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"a.jpg", "b.PNG"}) {
            assertArrayEquals(Files.readAllBytes(new File(root, "DCIM/Camera/" + name).toPath()),
                    Files.readAllBytes(new File(restored, name).toPath()));
        }

        // Resuming after a restore shows the rating dialog; its positive button opens the store
        // page.
        controller.pause().resume();
        Dialog rate = ShadowDialog.getLatestDialog();
        click(rate, android.R.id.button1);
        assertEquals(AppInfo.storeUrl, shadowOf(files).getNextStartedActivity().getDataString());
        controller.pause().resume();
        // Still the same dialog, so the second resume asked nothing, because the flag was lowered
        // when the dialog first showed.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedFilesScreenKeepsItsFolder() {
        ActivityController<FilesActivity> controller = openCamera();
        // The folder index the screen opened with must survive recreation, and the grid must still
        // show that folder's two images.
        int folder = controller.get().position;
        controller.recreate();
        assertEquals(folder, controller.get().position);
        GridView grid = controller.get().findViewById(R.id.gvRestoreImage);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void noScanWithoutMountedStorage() {
        // With storage not mounted, FirstActivity leaves scanTask null, so no scan runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        assertNull(first.scanTask);
    }
}
