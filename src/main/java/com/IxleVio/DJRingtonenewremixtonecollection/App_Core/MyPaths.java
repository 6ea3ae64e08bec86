/*
 * Holds the database node paths as string constants, built by joining segments with slashes.
 * Screens pass these strings to child() to read and write entries. Approved content lives under
 * the WALLPAPER and RINGTONE paths. Admin screens read submissions from the PENDING_DB_ paths.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.App_Core;

public class MyPaths {

    //Main path of Api
    public static final String MAIN_DB ="DJ_APP";

    //Request to upload Imgages URL STRING
    public static final String PENDING_DB=null;

    //path of real wallPaper Images in Api
    public static final String WALLPAPER =MAIN_DB+"/"+"WALLPAPER";

    //RingTOne main Path
    public static final String RINGTONE =MAIN_DB+"/"+"RINGTONE/";


    /**
     * The short name is a single node key; the _PATH form is the full path built from it.
     */
    public static final String DJ_RINGTONE ="DJ_RINGTONE";
    /**
     * RINGTONE already ends in a slash, so this gives "DJ_APP/RINGTONE/DJ_RINGTONE" with no extra
     * separator.
     */
    public static final String DJ_RINGTONE_PATH =RINGTONE + DJ_RINGTONE;

    public static final String SAD_RINGTONE ="SAD_RINGTONE";
    public static final String SAD_RINGTONE_PATH =RINGTONE + SAD_RINGTONE;


    public static final String FLUTE_RINGTONE ="FLUTE_RINGTONE";
    public static final String FLUTE_RINGTONE_PATH =RINGTONE + FLUTE_RINGTONE;

    public static final String LOVE_RINGTONE =" LOVE_RINGTONE";
    public static final String LOVE_RINGTONE_PATH =RINGTONE +"LOVE_RINGTONE";


    public static final String ENGLISH_RINGTONE ="ENGLISH_RINGTONE";
    public static final String ENGLISH_RINGTONE_PATH =RINGTONE + ENGLISH_RINGTONE;

    public static final String HINDI_RINGTONE ="HINDI_RINGTONE";
    public static final String HINDI_RINGTONE_PATH =RINGTONE + HINDI_RINGTONE;


    public static final String PUNJABI_RINGTONE ="PUNJABI_RINGTONE";
    public static final String PUNJABI_RINGTONE_PATH =RINGTONE + PUNJABI_RINGTONE;

    //Request to upload Imgages URL
    public static final String PENDING_DB_WALLPAPER =MyPaths.MAIN_DB+"/"+"PENDING_DB"+"/"+"WALLPAPER";
    /**
     * Gives "DJ_APP/PENDING_DB/RINGTONE", a sibling of the pending wallpaper node.
     */
    public static final String PENDING_DB_RINGTONE =MyPaths.MAIN_DB+"/"+"PENDING_DB"+"/"+"RINGTONE";

    public static final String PENDING_DB_DJ_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+MyPaths.DJ_RINGTONE;
    public static final String PENDING_DB_SAD_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+MyPaths.SAD_RINGTONE;
    public static final String PENDING_DB_FLUTE_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+MyPaths.FLUTE_RINGTONE;
    public static final String PENDING_DB_LOVE_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+"LOVE_RINGTONE";
    public static final String PENDING_DB_ENGLISH_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+MyPaths.ENGLISH_RINGTONE;
    public static final String PENDING_DB_HINDI_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+MyPaths.HINDI_RINGTONE;
    public static final String PENDING_DB_PUNHABI_RINGTONE =MyPaths.PENDING_DB+"/"+MyPaths.MAIN_DB+"/"+"RINGTONE/"+"/"+"PUNHABI_RINGTONE";



}
