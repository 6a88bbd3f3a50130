/*
 * Holds int codes grouped by their leading digits. PhotoHelper passes CODE_1403 as the request
 * code when it opens the album. Several values here, such as 1001 to 1003, also appear in
 * RequestCodes.
 */
package com.cd673.app.util;

public class ActivityCodes {

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;

    public final static int CODE_1101 = 1101;
    public final static int CODE_1102 = 1102;

    public final static int CODE_1201 = 1201;

    /**
     * All three constants hold 1301, so a result handler that compares values sees them as one
     * code.
     */
    public static final int CODE_1301_A = 1301;
    public static final int CODE_1301_B = 1301;
    public static final int CODE_1301_C = 1301;

    public final static int CODE_1401 = 1401;
    public final static int CODE_1402 = 1402;
    public final static int CODE_1403 = 1403;
    public final static int CODE_1404 = 1404;

    public final static int CODE_1501 = 1501;

    public final static int CODE_1601 = 1601;
    public final static int CODE_1602 = 1602;
    public final static int CODE_1603 = 1603;

    public static final int CODE_1701 = 1701;

    public static final int CODE_1801 = 1801;

    public static final int CODE_1901 = 1901;

    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;

    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;

    public static final int CODE_4001 = 4001;
}
