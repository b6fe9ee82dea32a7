package com.jalnovel.appNYB2.util;

import android.util.Base64;

import com.jalnovel.appNYB2.http.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringUtil {

    /**
     * The server answers {"data": "<Base64 of the AES/ECB/PKCS5Padding ciphertext>"}; the plain
     * text is the envelope {"code", "message", "data"} as UTF-8 JSON, which is returned. The key
     * is Config.AES_KEY.
     */
    public static JSONObject getAES_decode(JSONObject response) throws JSONException, GeneralSecurityException {
        byte[] encrypted = Base64.decode(response.getString("data"), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Config.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        return new JSONObject(plain);
    }

    /**
     * Keeps the first and last four digits of a card number, e.g. "6222****1234".
     */
    public static String BankCard_Asterisk(String cardNumber) {
        if (cardNumber == null || cardNumber.length() <= 8) {
            return cardNumber;
        }
        return cardNumber.substring(0, 4) + "****" + cardNumber.substring(cardNumber.length() - 4);
    }

    /**
     * Hides the middle of a phone number, e.g. "13812345678" becomes "138****5678".
     */
    public static String getPhone_Asterisk(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Order number body: the time to the second and four random digits, e.g. "201901011230450042".
     */
    public static String autoOrderId() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return format.format(new Date()) + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }

    /**
     * yyyy-MM-dd to the unix seconds of that day's midnight in the device's time zone, e.g.
     * "2020-01-01" becomes "1577808000" at UTC+8. Null when the text is not such a date.
     */
    public static String dataOnes(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Two decimals without exponent notation, e.g. 1.2345678E7 becomes "12345678.00".
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Text that is not a number gives 0.
     */
    public static double stringToDouble(String text) {
        return RxDataTool.stringToDouble(text);
    }
}
