package com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers;

/**
 * One wallpaper record. The field names are the database keys it is read from.
 */
public class Images {
    private String img_url, id, realpath, pendingpath;

    public String getImg_url() {
        return img_url;
    }

    public String getId() {
        return id;
    }

    public String getRealpath() {
        return realpath;
    }

    public String getPendingpath() {
        return pendingpath;
    }
}
