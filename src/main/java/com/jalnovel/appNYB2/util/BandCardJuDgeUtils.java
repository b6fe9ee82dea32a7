/*
 * Validates a bank card number by its length and its Luhn check digit. checkBankCard strips the
 * last character, asks getBankCardCheckCode for the expected digit of the rest, and compares the
 * two. The helper returns 'N' for input that is not all digits, and checkBankCard treats that as
 * invalid.
 */
package com.jalnovel.appNYB2.util;

public class BandCardJuDgeUtils {
    public BandCardJuDgeUtils() {


    }
    public static boolean checkBankCard(String bankcard) {
        int len = bankcard.length();
        // Only totals of 15 to 19 characters are checked further, and bankcard must be non-null or
        // length() throws.
        if (len >= 15 && bankcard.length() <= 19) {
            String cardNum = bankcard.substring(0, bankcard.length() - 1);
            char check_num = BandCardJuDgeUtils.getBankCardCheckCode(cardNum);
            if (check_num == 'N')
                return false;
            char last_num = bankcard.charAt(bankcard.length() - 1);//get the last;
            if (last_num != check_num) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;

        }
    }

    // Luhn check digit of the card number without its last digit; 'N' if the input is not all digits
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard != null && nonCheckCodeBankCard.trim().length() != 0 && nonCheckCodeBankCard.matches("\\d+")) {
            char[] chs = nonCheckCodeBankCard.trim().toCharArray();
            int luhmSum = 0;
            // j counts from the rightmost digit of the body, so digits at j = 0, 2, 4 and so on
            // are doubled; for the body "7992739871" the sum is 67 and the check digit is 10 - 7 =
            // 3.
            for(int i = chs.length - 1, j = 0; i >= 0; --i, ++j) {
                int k = chs[i] - 48;
                if(j % 2 == 0) {
                    k *= 2;
                    // Adds the two digits of a doubled value, so 8 * 2 = 16 becomes 1 + 6 = 7.
                    k = k / 10 + k % 10;
                }
                luhmSum += k;
            }
            return luhmSum % 10 == 0?'0':(char)(10 - luhmSum % 10 + 48);
        } else {
            return 'N';
        }
    }
}
