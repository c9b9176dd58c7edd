// Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry here serves: only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * One picked file. There is no compression here: the compressed path is the path.
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
