// Stand-in (stubs/) for a library that no registry serves here; the README names it.
package com.esafirm.imagepicker.features;

/**
 * Stand-in for the image picker library's return modes. Android's own picker always returns the
 * pick, so the mode changes nothing.
 */
public enum ReturnMode {
    ALL
}
