package unnamed;

import android.content.Context;

/**
 * Stand-in for the support library's context helper: passes to the Context's own method.
 */
public class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
