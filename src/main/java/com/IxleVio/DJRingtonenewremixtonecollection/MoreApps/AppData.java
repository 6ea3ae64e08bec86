package com.IxleVio.DJRingtonenewremixtonecollection.MoreApps;

public class AppData {
    /**
     * Five entries, as in pkgName; an index taken from one array is valid in the other only while
     * both keep the same length.
     */
    public static String[] imgLink = {
            "//android_asset/dpgirl.webp",
            "//android_asset/videoMAker.webp",
            "//android_asset/naturephotoframe.webp",
            "//android_asset/bookframe.webp",
            "//android_asset/spuerhero.webp",
    };
    public static String[] pkgName = {
            "com.DPGirlsHDPhotos.stylishdpphotosforgirlswallpapers",
            "com.Videoediting.PhotoVideoMaker.WithFavoriteMusic",
            "com.PhotoFrameEffect.NatureHDPhotoFramesCollection",
            "com.stylishbookphotoframes.bookframecollagemaker",
            "com.powerrangerssuitphotoeditorImageMaker",
    };
}
