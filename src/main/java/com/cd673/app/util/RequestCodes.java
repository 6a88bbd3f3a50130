/*
 * Central table of int request codes; PhotoHelper uses CODE_1402 for the camera capture intent.
 * Values are grouped by their leading digits, and many repeat numbers found in ActivityCodes. A
 * handler receiving a code must therefore know which table its sender used.
 */
package com.cd673.app.util;

public class RequestCodes {

    public static final int CODE_101 = 101;

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    /**
     * CODE_1004_A and CODE_1004_B share the value 1004 and cannot be told apart once passed along.
     */
    public static final int CODE_1004_A = 1004;
    public static final int CODE_1004_B = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;


    public static final int CODE_1101 = 1101;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1103 = 1103;
    public static final int CODE_1104 = 1104;
    public static final int CODE_1105 = 1105;
    public static final int CODE_1106 = 1106;

    public static final int CODE_1201 = 1201;
    public static final int CODE_1202 = 1202;
    public static final int CODE_1203 = 1203;
    public static final int CODE_1204 = 1204;
    public static final int CODE_1205 = 1205;

    public static final int CODE_1301 = 1301;
    public static final int CODE_1302 = 1302;

    public static final int CODE_1401 = 1401;
    /**
     * PhotoHelper.openCamera passes this as the capture request code, while openAlbum uses
     * ActivityCodes.CODE_1403, so camera and album results come back under codes from different
     * tables.
     */
    public static final int CODE_1402 = 1402;

    public static final int CODE_1501 = 1501;

    public static final int CODE_1601 = 1601;
    public static final int CODE_1602 = 1602;
    public static final int CODE_1603 = 1603;
    public static final int CODE_1604 = 1604;
    public static final int CODE_1605 = 1605;
    public static final int CODE_1606 = 1606;
    public static final int CODE_1607 = 1607;
    public static final int CODE_1608 = 1608;
    public static final int CODE_1609 = 1609;
    public static final int CODE_1610 = 1610;
    public static final int CODE_1611 = 1611;
    public static final int CODE_1612 = 1612;

    public static final int CODE_1701 = 1701;

    public static final int CODE_1801 = 1801;
    public static final int CODE_1802 = 1802;
    public static final int CODE_1803 = 1803;
    public static final int CODE_1804 = 1804;

    public static final int CODE_1901 = 1901;
    public static final int CODE_1902 = 1902;
    public static final int CODE_1903 = 1903;
    public static final int CODE_1904 = 1904;

    /**
     * Within this table every value is distinct except the 1004 pair, so a receiver's switch can
     * list each other code once.
     */
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
}
