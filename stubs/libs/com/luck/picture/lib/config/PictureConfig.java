// Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry here serves: only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    /** Selection mode: one item. */
    public static final int SINGLE = 1;
}
