/*
 * Sends signed HTTP requests through one shared AsyncHttpClient and reports a network error with a
 * dialog when the device is offline. newInstance must run first, because it is the only place the
 * client is created. Each request method reads stored values such as the login salt, user id and
 * token through SharedPreferenceUtil. It writes the common fields into both the outgoing
 * parameters and a map. It then signs the map with getSign or getSigns: keys are sorted
 * case-insensitively, joined as key=value with "&", and hashed with getMd5 into uppercase hex.
 * Requests go to Config.BASEURL or Config.SHOPBASEURL plus the caller's path.
 */
package com.jalnovel.appNYB2.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
    /**
     * Methods compare their method argument with these strings using equals, so any other value
     * sends nothing and the handler is never called.
     */
    public static String GET = "GET";
    public static String POST = "POST";
    /**
     * Created only inside newInstance; every request method dereferences it directly.
     */
    private static AsyncHttpClient Client;
    private static NetUtils netUtils;
    /**
     * Shared by getSorts to make the random six-digit prefix of each sorts value.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The first call creates both the singleton and the client with a 15000 ms timeout. Later
     * calls return the same instance without touching the client.
     */
    public static NetUtils newInstance() {
        if (netUtils == null) {
            netUtils = new NetUtils();
            Client = new AsyncHttpClient();
            Client.setTimeout(15000);
        }
        return netUtils;
    }

    /**
     * Form-parameter request against Config.BASEURL. For paths without "m=User", the stored login
     * salt and user id (default "-1") are added to both params and dictparams before SIGN adds
     * sorts and sign.
     */
    public void putReturnJson(Context context, String method, String urlstr
            , RequestParams params, HashMap<String, String> dictparams
            , JsonHttpResponseHandler jsonhandle) {
        if (CommonUtil.hasNetwork(context)) {
            // Paths containing "m=User" skip the stored user fields here, but SIGN still reads the
            // login salt on its own.
            if (!urlstr.contains("m=User")) {
                String loginSalt = SharedPreferenceUtil.getString(
                        CommApplication.getContext(), "loginSalt", "");
                String yh_id = SharedPreferenceUtil.getString(
                        CommApplication.getContext(), "yh_id", "-1");//再检查一下，保证用户ID一直有
                dictparams.put("login_salt", loginSalt);
                dictparams.put("uid", yh_id);
                params.add("login_salt", loginSalt);
                params.add("uid", yh_id);
            }
            // SIGN signs dictparams with the String-map getSign, which includes every key with no
            // filtering or encoding. Any key present in params but absent from dictparams is
            // therefore unsigned.
            params = SIGN(params, dictparams);
            StringBuffer sb = new StringBuffer();
            sb.append(Config.BASEURL).append(urlstr);
            LogUtil.e("Feng", sb.toString() + "&" + params.toString());

            // Only GET and POST are handled; for any other method the request is silently dropped.
            if (GET.equals(method)) {
                Client.get(context, sb.toString(), params, jsonhandle);//GET方法


            } else if (POST.equals(method)) {
                Client.post(context, sb.toString(), params, jsonhandle);//POST方法
            }
        } else {
            // Only this method closes the progress dialog on a missing network; the other methods
            // just show the error dialog.
            CommonDialog.closeProgressDialog();
            CommonDialog.showInfoDialog(context, context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * Adds the common fields directly into the caller's JSONObject, so the caller's object is
     * changed. It is then sent as a JSON POST body to Config.SHOPBASEURL; a GET does nothing.
     */
    public void putReturnJsonNews(Context context, String method, String url,
                                  JSONObject jo, JsonHttpResponseHandler jsonhandle) {
        //获取公共参数
        String appToken = SharedPreferenceUtil.getString(context, "app_token", "");
        String gid = SharedPreferenceUtil.getString(context, "ems_id", "");
        String yhId = SharedPreferenceUtil.getString(CommApplication.getContext(), "yh_id", "-1");
        String loginSalt = SharedPreferenceUtil.getString(context, "loginSalt", "");
        // The version value is read from preferences under the key "4.0", with "" as the default.
        String version = SharedPreferenceUtil.getString(context, "4.0", "");
        if (CommonUtil.hasNetwork(context)) {
            try {
                //添加公共参数
                jo.put("access_token", appToken);
                jo.put("login_salt", loginSalt);
                jo.put("sendType", "json");
                jo.put("uid", yhId);
                jo.put("sorts", getSorts());
                jo.put("gid", gid);
                jo.put("source", "APP");
                jo.put("parameter", "android_wuliu");
                jo.put("version", version);
                // sign is put after every other field so the signature covers them; getSign skips
                // the "sign" key, so an older sign in jo does not feed into the new one.
                jo.put("sign", getSign(jo));
                StringBuffer sb = new StringBuffer();
                sb.append(Config.SHOPBASEURL).append(url);
                LogUtil.d("Feng", "请求的JSON:" + jo.toString());
                if (GET.equals(method)) {
                } else if (POST.equals(method)) {
                    Client.post(context, sb.toString(), jsonData(jo), "application/json", jsonhandle);//POST方法
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonDialog.showInfoDialog(context, context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * Same flow as putReturnJsonNews, but for a HashMap of arbitrary values. It is signed with
     * getSigns and serialized by jsonData_Object.
     */
    public void putReturnJsonNew_Object(Context context, String method, String url,
                                        HashMap<String, Object> jsonMap, JsonHttpResponseHandler jsonhandle) {
        //获取公共参数
        String appToken = SharedPreferenceUtil.getString(context, "app_token", "");
        String gid = SharedPreferenceUtil.getString(context, "ems_id", "");
        String yhId = SharedPreferenceUtil.getString(CommApplication.getContext(), "yh_id", "-1");
        String loginSalt = SharedPreferenceUtil.getString(CommApplication.getContext(), "loginSalt", "");
        String version = SharedPreferenceUtil.getString(context, "4.0", "");
        if (CommonUtil.hasNetwork(context)) {
            //添加公共参数
            jsonMap.put("access_token", appToken);
            jsonMap.put("gid", gid);
            jsonMap.put("sendType", "json");
            jsonMap.put("uid", yhId);
            jsonMap.put("source", "APP");
            jsonMap.put("login_salt", loginSalt);
            jsonMap.put("sorts", getSorts());
            jsonMap.put("parameter", "android_wuliu");
            jsonMap.put("version", version);
            // getSigns calls toString on every value it does not skip by key, so a null value in
            // jsonMap throws NullPointerException here.
            jsonMap.put("sign", getSigns(jsonMap));
            StringBuffer sb = new StringBuffer();
            sb.append(Config.SHOPBASEURL).append(url);
            LogUtil.d("Feng", "请求数据：" + jsonMap.toString());
            if (GET.equals(method)) {
            } else if (POST.equals(method)) {
                Client.post(context, sb.toString(), jsonData_Object(jsonMap), "application/json", jsonhandle);//POST方法
            }
        } else {
            CommonDialog.showInfoDialog(context, context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * 将map传换成json数据
     *
     * @param entity
     * @return
     */
    public ByteArrayEntity jsonData_Object(Map<String, Object> entity) {
        //json传递参数
        JSONObject jsonObject = new JSONObject();
        // A null map yields the body "{}".
        if (entity != null) {
            try {
                for (Map.Entry<String, Object> entry : entity
                        .entrySet()) {
                    // A JSONException stops the copy, and the entries copied so far are still
                    // sent.
                    jsonObject.put(
                            entry.getKey(),
                            entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // se stays null only if UTF-8 encoding is unsupported; the null would then be passed on to
        // the client.
        ByteArrayEntity se = null;
        // 设置请求参数
        try {
            LogUtil.d("FENGJSON", "请求的json数据：" + jsonObject.toString());
            se = new ByteArrayEntity(
                    jsonObject.toString().getBytes("UTF-8"));
            se.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return se;
    }

    /**
     * Variant for calls made before login: no token, uid, gid or login salt is added, only the
     * system fields and sign.
     */
    public void putReturnJson_Login(Context context, String method, String url,
                                    JSONObject jo, JsonHttpResponseHandler jsonhandle) {
        //获取公共参数
        String version = SharedPreferenceUtil.getString(context, "4.0", "");
        if (CommonUtil.hasNetwork(context)) {
            try {
                //添加公共参数
                jo.put("sendType", "json");
                jo.put("sorts", getSorts());
                jo.put("source", "APP");
                jo.put("parameter", "android_wuliu");
                jo.put("version", version);
                jo.put("sign", getSign(jo));//签名
                StringBuffer sb = new StringBuffer();
                sb.append(Config.SHOPBASEURL).append(url);
                LogUtil.d("Feng", "普通传JSONObject的post请求:" + jo.toString());
                if (GET.equals(method)) {
                } else if (POST.equals(method)) {
                    Client.post(context, sb.toString(), jsonData(jo), "application/json", jsonhandle);//POST方法
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonDialog.showInfoDialog(context, context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * 获取接口并传递params和dictparams两个参数
     *
     * @param context
     * @param urlstr
     * @param params
     * @param dictparams
     * @param jsonhandle
     */
    public void getReturnJsons(Context context, String urlstr
            , RequestParams params, HashMap<String, Object> dictparams
            , JsonHttpResponseHandler jsonhandle) {
        // GET against Config.SHOPBASEURL. The common fields go into dictparams for signing and the
        // same values go into params for sending.
        if (CommonUtil.hasNetwork(context)) {
            String loginSalt = SharedPreferenceUtil.getString(
                    CommApplication.getContext(), "loginSalt", "");
            String appToken = SharedPreferenceUtil.getString(context, "app_token", "");
            String gid = SharedPreferenceUtil.getString(context, "ems_id", "");
            String version = SharedPreferenceUtil.getString(context, "4.0", "");
            String yhId = SharedPreferenceUtil.getString(CommApplication.getContext(), "yh_id", "-1");
            //添加公共参数到map集合中
            dictparams.put("access_token", appToken);
            dictparams.put("gid", gid);
            dictparams.put("sendType", "json");
            dictparams.put("login_salt", loginSalt);
            dictparams.put("uid", yhId);
            dictparams.put("source", "APP");
            // A single sorts value is reused for both collections so the sent sorts matches the
            // one that was signed.
            String sort = getSorts();
            dictparams.put("sorts", sort);//系统参数
            dictparams.put("parameter", "android_wuliu");
            dictparams.put("version", version);
            // The sign comes from dictparams alone. getSigns also leaves out some keys and values
            // (see below), so the server-side check must apply the same rules.
            String sign = getSigns(dictparams);

            //添加公共参数到参数中
            params.put("login_salt", loginSalt);
            params.add("access_token", appToken);
            params.put("gid", gid);
            params.add("sendType", "json");
            params.put("uid", yhId);
            params.add("source", "APP");
            params.put("sorts", sort);//系统参数
            params.add("parameter", "android_wuliu");
            params.put("version", version);
            params.add("sign", sign);
            StringBuffer sb = new StringBuffer();
            sb.append(Config.SHOPBASEURL).append(urlstr);
            LogUtil.d("Feng", "params请求参数：" + params.toString());
            LogUtil.d("Feng", "接口地址：" + sb.toString() + "-----dictParam请求参数" + dictparams.toString());

            // This method always issues a GET, whatever the caller intends.
            Client.get(context, sb.toString(), params, jsonhandle);//GET方法
        } else {
            CommonDialog.showInfoDialog(context, context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * 闪屏专用简单的GET请求
     */
    public void getReturnJson_splash(Context context, String urlstr
            , RequestParams params, HashMap<String, Object> dictparams
            , JsonHttpResponseHandler jsonhandle) {
        // Splash-screen request: only system fields are signed, with no user, token or gid values.
        if (CommonUtil.hasNetwork(context)) {
            String version = SharedPreferenceUtil.getString(context, "4.0", "");
            dictparams.put("sendType", "json");
            dictparams.put("source", "APP");
            String sort = getSorts();
            dictparams.put("sorts", sort);//系统参数
            dictparams.put("parameter", "android_wuliu");
            dictparams.put("version", version);
            String sign = getSigns(dictparams);

            params.add("sendType", "json");
            params.add("source", "APP");
            params.put("sorts", sort);//系统参数
            params.add("parameter", "android_wuliu");
            params.put("version", version);
            params.add("sign", sign);

            StringBuffer sb = new StringBuffer();
            sb.append(Config.SHOPBASEURL).append(urlstr);
            // The log is written after the request has already been queued.
            Client.get(context, sb.toString(), params, jsonhandle);//GET方法
            LogUtil.d("Feng", "请求数据：" + params.toString());
        } else {
            CommonDialog.showInfoDialog(context, context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * 将jsonobject转换为ByteArrayEntity
     *
     * @param jsonObject
     * @return
     */
    public ByteArrayEntity jsonData(JSONObject jsonObject) {
        // Serializes the JSONObject to UTF-8 bytes with an application/json content type; a null
        // jsonObject throws NullPointerException.
        ByteArrayEntity se = null;
        try {
            se = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            se.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return se;
    }

    /**
     * 根据手机系统的参数，参数根据规则按照字典排序并加密，转出sign签名到接口访问
     *
     * @param dictparams
     * @return
     */
    public static String getSigns(HashMap<String, Object> dictparams) {
        // TreeSet with CASE_INSENSITIVE_ORDER sorts keys alphabetically while ignoring case. Keys
        // that differ only in case collapse into one entry, and only one of their values is
        // signed.
        StringBuilder builder = new StringBuilder();
        SortedSet<String> keys = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        keys.addAll(dictparams.keySet());
        for (String key : keys) {
            // These keys never take part in the signature.
            if (key.equals("sign") || key.equals("prd") || key.equals("norms") || key.equals("callback") || key.equals("_")) {
                continue;
            } else {
                // The value is trimmed and stripped of all whitespace before the checks. For
                // example, " a b\n" becomes "ab".
                String value = replaceBlank(dictparams.get(key).toString().trim().replaceAll(" +", ""));
                // Empty values, "*", "[]" and values containing &, `, ' or | are left out of the
                // signed string.
                if (isArray(value) || value.equals("") || value.equals(null) || value.equals("*") || value.equals("[]") || value.contains("&") || value.contains("`") || value.contains("'") || value.contains("|")) {
                    continue;
                }
                // The stripped value is URL-encoded. For example, key "name" with value "a b"
                // contributes "name=ab&".
                builder.append(key+"=" + getEncode(value) + "&");
            }
        }
        // Drops the trailing "&". If every entry was skipped the builder is empty and substring(0,
        // -1) throws StringIndexOutOfBoundsException; the callers shown always add sendType and
        // similar fields, so at least one pair remains.
        String sigString = builder.toString().substring(0, builder.toString().length() - 1);
        LogUtil.d("Chao", "getSigns----------------------" + sigString);
        return getMd5(sigString);
    }

    /*
         * 为参数添加签名验证
         *
         * @param params
         * @return
         */
    public static RequestParams SIGN(RequestParams params,
                                     HashMap<String, String> dictparam) {
        // login_salt joins the signed map only when stored and non-empty, yet params always
        // receives it, possibly as an empty string.
        String loginSalt = SharedPreferenceUtil.getString(CommApplication.getContext(), "loginSalt", "");
        String sorts = getSorts();
        if (!TextUtils.isEmpty(loginSalt))
            dictparam.put("login_salt", loginSalt);
        dictparam.put("sorts", sorts);
        // The HashMap<String, String> overload is chosen here, so the skip rules of getSigns do
        // not apply.
        String sign = getSign(dictparam);
        params.add("sorts", sorts);
        params.add("sign", sign);
        params.add("login_salt", loginSalt);
        return params;
    }

    /**
     * 将json转换成HashMap
     *
     * @param jo
     * @return
     */
    private static HashMap<String, String> jsonToHashMap(JSONObject jo) {
        // optString turns nested objects and arrays into their JSON text. An array value therefore
        // starts with "[" and is later skipped by getSign.
        HashMap<String, String> map = new HashMap<String, String>();
        Iterator<String> sIterator = jo.keys();
        while (sIterator.hasNext()) {
            String key = sIterator.next();
            String value = jo.optString(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Unlike getSigns, this also skips the key "goods" and any value containing "[".
     */
    public static String getSign(JSONObject jo) {
        HashMap<String, String> map = jsonToHashMap(jo);
        LogUtil.d("Chao", "map-------------" + map.toString());
        StringBuilder builder = new StringBuilder();
        SortedSet<String> keys = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        keys.addAll(map.keySet());
        for (String key : keys) {
            if (key.equals("sign") || key.equals("prd") || key.equals("norms") || key.equals("callback") || key.equals("_") || key.equals("goods")) {
                continue;
            } else {
                // The value is stripped of whitespace only to decide whether to skip it.
                String value = replaceBlank(map.get(key).trim().replaceAll(" +", ""));
                if (value.equals("") || value.equals(null) || value.equals("*") || value.contains("[]") || value.contains("[") || isArray(value) || (value.getClass().isArray()) || value.contains("&") || value.contains("`") || value.contains("'") || value.contains("|") || value.getClass().equals(String[].class)) {
                    continue;
                }
                // The original, unstripped value is encoded here. For example, "a b" passes the
                // check as "ab" but is signed as "a+b", whereas getSigns would sign "ab".
                builder.append(key + "=" + getEncode(String.valueOf(map.get(key))) + "&");
            }
        }
        // An empty builder throws StringIndexOutOfBoundsException, as in getSigns; the callers
        // shown always add fields such as sendType, so it does not happen there.
        String sigString = builder.toString().substring(0, builder.toString().length() - 1);
        LogUtil.d("Chao", "getSigns----------------------" + sigString);
        return getMd5(sigString);
    }

    /**
     * Returns true for any array type, and false for null and for non-array objects such as
     * strings. The String[] test is already covered by Object[].
     */
    public static boolean isArray(Object o) {
        if (o instanceof Object[]) {
            return true;
        }
        if (o instanceof boolean[]) {
            return true;
        }
        if (o instanceof byte[]) {
            return true;
        }
        if (o instanceof char[]) {
            return true;
        }
        if (o instanceof double[]) {
            return true;
        }
        if (o instanceof float[]) {
            return true;
        }
        if (o instanceof int[]) {
            return true;
        }
        if (o instanceof long[]) {
            return true;
        }
        if (o instanceof short[]) {
            return true;
        }
        if (o instanceof String[]) {
            return true;
        }
        return false;
    }

    /**
     * 去掉空格等
     *
     * @param text
     * @return
     */
    public static String replaceBlank(String text) {
        // "\\s*" also matches empty runs, but replacing those with "" has no effect, so every
        // whitespace character is removed. A null input returns "".
        String result = "";
        if (text != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(text);
            result = m.replaceAll("");
        }
        return result;
    }


    /**
     * 根据手机系统的参数，参数根据规则按照字典排序并加密，转出sign签名到接口访问
     *
     * @param dictparams
     * @return
     */
    public static String getSign(HashMap<String, String> dictparams) {
        // Every entry is joined as key=value with "&" between entries, with no filtering or URL
        // encoding. A null value appears as "null". The counter keeps the "&" off the last pair.
        StringBuilder builder = new StringBuilder();
        SortedSet<String> keys = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        keys.addAll(dictparams.keySet());
        int i = 0;
        for (String key : keys) {
            i++;
            builder.append(key + "=" + dictparams.get(key));
            if (i < keys.size())
                builder.append("&");
        }
        return getMd5(builder.toString());
    }

    /**
     * 系统的MD5算法
     *
     * @return
     */
    public static String getMd5(String text) {
        // Each signed byte is mapped to 0..255 and written as two hex digits, left-padded with 0.
        // For example, byte -1 becomes 255, which is "ff", and byte 10 becomes "0a". The result is
        // uppercased to 32 characters; on any exception it stays "".
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes("UTF-8"));
            byte[] digest = md5.digest();
            StringBuffer hexstr = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int temp = digest[i];
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    hexstr.append("0");
                hexstr.append(Integer.toHexString(temp));
            }
            result = hexstr.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * md5加密
     *
     * @param contents
     * @return
     */
    public static String Md5(String contents) {
        // Same hashing as getMd5 but the hex stays lowercase, so results differ in case only.
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(contents.getBytes("UTF-8"));
            byte[] digest = md5.digest();
            StringBuffer hexstr = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int temp = digest[i];
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    hexstr.append("0");
                hexstr.append(Integer.toHexString(temp));
            }
            result = hexstr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
         * 获取系统参数
         *
         * @return sort:六位随机数+秒级系统时间戳
         */
    public static String getSorts() {
        // 100000 + nextInt(900000) always gives a six-digit number from 100000 to 999999, followed
        // by the current time in whole seconds. For example, 123456 and 1000 give "1234561000".
        return (100000 + RANDOM.nextInt(900000)) + ""
                + (System.currentTimeMillis() / 1000L);
    }

    /**
     * 编码
     *
     * @param value
     * @return
     */
    public static String getEncode(String value) {
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into "+".
        return URLEncoder.encode(value);
    }

}
