package com.IxleVio.DJRingtonenewremixtonecollection.App_Core;

/**
 * MAIN_BD_NAME and DJ are final; the other fields are static and non-final, so any code can
 * reassign them at runtime.
 */
public class appConfig {

    //Main path of Api
    public static final String MAIN_BD_NAME ="";

    //path of real wallPaper Images in Api
    public static String WALLPAPER ="";

    //RingTOne main Path
    public static String RINGTONE ="";

    public static  String ENGLISH ="";

    public static String LOVE ="";

    public static final String DJ ="";

    public static String SAD ="";

    public static String HINDI ="";

    public static String FLUTE ="";

    public static String PUNJABI ="";
}
