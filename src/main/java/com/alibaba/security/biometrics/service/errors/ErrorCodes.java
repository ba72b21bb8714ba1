/*
 * Collapses detailed integer error codes into coarse category strings, so related codes report the
 * same text, while any unlisted code comes back as its own decimal string.
 */
package com.alibaba.security.biometrics.service.errors;

public final class ErrorCodes {

    public static final String toErrorString(int error) {

        // -101xx codes map to "-10", the listed -102xx codes to "-20", -103xx to "-30", and -104xx
        // to "-40" or "-50".
        switch (error) {

            case 0:
                return "0";

            case -1:
                return "-1";

            case -10000:
                return "-10000";
            case -10100:
            case -10101:
            case -10102:
            case -10103:
            case -10104:
            case -10105:
            case -10106:
                return "-10";
            case -10200:
            case -10201:
            case -10202:
            case -10203:
            case -10204:
            case -10205:
            case -10206:
            case -10207:
            case -10208:
            case -10209:
            case -10210:
                return "-20";

            // -10211 has no case here, so it falls through to default and returns "-10211" rather
            // than "-20".
            case -10212:
            case -10213:
            case -10214:
            case -10215:
            case -10216:
                return "-20";
            case -10300:
            case -10301:
            case -10302:
                return "-30";
            case -10400:
            case -10401:
            case -10402:
            case -10403:
            case -10404:
            case -10406:

                return "-40";
            // -10405 and -10407 are split off from the other -104xx codes into their own "-50"
            // group.
            case -10405:
            case -10407:

                return "-50";
            // Any unlisted code is returned as its decimal text; for example, -10500 gives
            // "-10500".
            default:
                return String.valueOf(error);
        }
    }
}
