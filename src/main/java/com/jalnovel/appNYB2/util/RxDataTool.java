package com.jalnovel.appNYB2.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RxDataTool {

    /**
     * True for null, blank text and the text "null" (what JSONObject.getString gives for a JSON
     * null).
     */
    public static boolean isNullString(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text.trim());
    }

    /**
     * Text that is not a number gives 0.
     */
    public static double stringToDouble(String text) {
        if (isNullString(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Text that is not a whole number gives 0.
     */
    public static int stringToInt(String text) {
        if (isNullString(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds a number to two decimals, e.g. "12.3" becomes "12.30" and "99.99000001" becomes
     * "99.99". Text that is not a number is returned as it is.
     */
    public static String format2Decimals(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
