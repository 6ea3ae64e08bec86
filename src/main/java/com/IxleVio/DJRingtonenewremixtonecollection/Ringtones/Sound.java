package com.IxleVio.DJRingtonenewremixtonecollection.Ringtones;

/**
 * One ringtone record. The field names are the database keys it is read from.
 */
public class Sound {
    private String title, track, id, realpath, pendingpath;

    public String getTitle() {
        return title;
    }

    public String getTrack() {
        return track;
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
