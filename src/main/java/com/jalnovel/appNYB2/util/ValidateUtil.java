/*
 * Checks mainland mobile numbers; the input is trimmed first, and null never matches.
 */
package com.jalnovel.appNYB2.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    // 中国大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
