package unnamed;

import java.util.ArrayList;

/**
 * What the scan found, shared by the screens that follow it.
 */
public class RecoveryCache {
    /** The scan's working list: the path of each image file found. */
    public static ArrayList<String> files = new ArrayList<>();
    /** The scan's working list: each folder holding images, in the order found. */
    public static ArrayList<String> paths = new ArrayList<>();
    /** The folders found, each with its image paths; the folder grid's position is the index. */
    public static ArrayList<ArrayList<String>> folders = new ArrayList<>();
}
