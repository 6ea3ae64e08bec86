package com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers;

import android.content.Context;

import java.util.List;

/**
 * The wallpaper grid's adapter: the same as ImageAdapter.
 */
public class ImageAdapter_Ctg extends ImageAdapter {

    public ImageAdapter_Ctg(Context context, List<Images> imagesList, int layout) {
        super(context, imagesList, layout);
    }
}
