/*
 * String keys naming sticker categories and shape groups, gathered in one place so that callers
 * compare against a single spelling. They are plain constants, and nothing here checks which keys
 * have matching content.
 */
package com.obbetix.laptop.photo_frame;

public class StickerType {

    public static final String Birthday = "bday";
    public static final String Flowers = "flowers";
    public static final String Love = "love";
    public static final String GOM = "gom";
    public static final String Tea = "tea";
    public static final String Emoji = "emoji";
    public static final String BANNERS = "banners";
    public static final String SHAPE_SPLASH = "shape_splash";
    public static final String SHAPE_CIRCLE = "shape_circle";
    public static final String SHAPE_SPLASH_OVERLAY = "shape_splash_overlay";
    public static final String SHAPE_POLYGON = "shape_polygon";
    public static final String SHAPE_RECTANGLE = "shape_rectangle";
    public static final String SHAPE_TRIANGLE = "shape_triangle";
    public static final String SHAPE_DIAGONAL = "shape_diagonal";

}
