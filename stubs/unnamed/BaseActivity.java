package unnamed;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity: a plain Activity.
 */
public class BaseActivity extends Activity {
}
