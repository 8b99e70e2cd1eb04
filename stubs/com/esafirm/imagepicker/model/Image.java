// Stand-in (stubs/) for a library that no registry serves here; the README names it.
package com.esafirm.imagepicker.model;

/**
 * Stand-in for the image picker library's picked image: the file path of the pick.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
