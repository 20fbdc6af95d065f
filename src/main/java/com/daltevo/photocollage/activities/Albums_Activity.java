/*
 * Holds one static list of saved collage paths, shared by all callers, which change it only
 * through update.
 */
package com.daltevo.photocollage.activities;

import java.util.ArrayList;

/**
 * Keeps the album's list of saved collage paths.
 */
public class Albums_Activity {

    public static ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Removes the path from the album when it was deleted, and adds it otherwise.
     */
    public static void update(String path, boolean deleted) {
        if (deleted) {
            // remove drops only the first equal entry, so a path added twice is still listed once
            // after one delete; an absent path leaves the list unchanged.
            imagePaths.remove(path);
        } else {
            imagePaths.add(path);
        }
    }
}
