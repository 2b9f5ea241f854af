/*
 * Registers the contacts provider and starts MainActivity with no permissions granted. It then
 * walks the view trees of the screen and of the latest dialog, printing each visible, non-empty
 * text. The image is composed by hand: the activity's decor view, then a half-opaque black wash,
 * then the dialog's decor view centred on top. The result is compressed to PNG.
 */
package tordatia.recoverdeletedfiles;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: runs the app as a phone does (AdsHandler, then MainActivity with nothing granted),
 * prints what the screen and its dialog show and saves them as target/screen.png.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        printTexts(screen);

        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog.getWindow().getDecorView();
        System.out.println("Dialog:");
        printTexts(dialogView);

        // The bitmap matches the decor view's laid-out size; NATIVE graphics mode makes these
        // draws produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Alpha 128 out of 255 dims the screen by about half before the dialog is drawn over it.
        canvas.drawARGB(128, 0, 0, 0);
        // Centres the dialog: for a screen 1080 wide and a dialog 900 wide, the x offset is (1080
        // - 900) / 2 = 90.
        canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f,
                (screen.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        // The relative path resolves against the working directory, so the target folder must
        // already exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void printTexts(View view) {
        // Only shown, non-empty text views print; view groups are still walked into, so nested
        // texts are found at any depth.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
