package com.library.base.utils;

import java.util.regex.Pattern;

/**
 * 格式校验工具类
 * <p>
 * Every check takes the text as it is, without trimming, and treats null as invalid.
 * </p>
 */
public class ValidationUtils {

    /** 纯数字 */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    /** 整数, 可带负号 */
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    /** 正整数 */
    private static final Pattern INTEGER_POSITIVE = Pattern.compile("^[1-9]\\d*$");
    /** 负整数 */
    private static final Pattern INTEGER_NEGATIVE = Pattern.compile("^-[1-9]\\d*$");
    /** 整数或小数, 可带负号 */
    private static final Pattern DOUBLE = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    /** 大于0的整数或小数 */
    private static final Pattern DOUBLE_POSITIVE = Pattern.compile("^([1-9]\\d*(\\.\\d+)?|0\\.\\d*[1-9]\\d*)$");
    /** 小于0的整数或小数 */
    private static final Pattern DOUBLE_NEGATIVE = Pattern.compile("^-([1-9]\\d*(\\.\\d+)?|0\\.\\d*[1-9]\\d*)$");
    /** 固定电话: 可选的区号(0开头3到4位, 可带"-")加7到8位号码 */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");
    /** 中国大陆手机号: 11位, 1开头, 第二位3到9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 带协议头的网址 */
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]$");
    /** 15位旧身份证号 */
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /** 18位身份证号, 末位为校验码 */
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    /** 短信验证码: 4到6位数字 */
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern ENGLISH = Pattern.compile("^[A-Za-z]+$");
    /** MAC地址, 以":"或"-"分隔 */
    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$");

    /** GB 11643 weights of the first 17 digits, and the check character for each sum mod 11. */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean isNumber(String text) {
        return matches(NUMBER, text);
    }

    public static boolean isInteger(String text) {
        return matches(INTEGER, text);
    }

    public static boolean isINTEGER_POSITIVE(String text) {
        return matches(INTEGER_POSITIVE, text);
    }

    public static boolean isINTEGER_NEGATIVE(String text) {
        return matches(INTEGER_NEGATIVE, text);
    }

    /**
     * Whole numbers count too, so "12" passes as well as "12.5".
     */
    public static boolean isDouble(String text) {
        return matches(DOUBLE, text);
    }

    public static boolean isDOUBLE_POSITIVE(String text) {
        return matches(DOUBLE_POSITIVE, text);
    }

    public static boolean isDOUBLE_NEGATIVE(String text) {
        return matches(DOUBLE_NEGATIVE, text);
    }

    public static boolean isPhone(String text) {
        return matches(PHONE, text);
    }

    public static boolean isMobile(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    public static boolean isUrl(String text) {
        return matches(URL, text);
    }

    /**
     * An 18 digit number must also carry the right check character, so a mistyped digit fails.
     */
    public static boolean isIdCard(String text) {
        if (matches(ID_CARD_15, text)) {
            return true;
        }
        if (!matches(ID_CARD_18, text)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }

    public static boolean isCode(String text) {
        return matches(CODE, text);
    }

    public static boolean isEnglish(String text) {
        return matches(ENGLISH, text);
    }

    public static boolean isMac(String text) {
        return matches(MAC, text);
    }
}
