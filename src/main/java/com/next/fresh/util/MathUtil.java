package com.next.fresh.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Price arithmetic on decimal strings, exact (BigDecimal) and rounded half up to 2 decimals.
 * Results are plain decimal text such as "12.50" (no currency sign, no grouping), so callers can
 * show them and parse them again with Double.valueOf.
 * <p>
 * Callers pass whatever a bean field printed as: "" + null gives "null", an absent price gives ""
 * or null. Such a value, or any text that is not a number, counts as 0, so the result is always a
 * number ("0.00" for formatDouble("null")). A leading ¥/￥ sign, spaces and thousands commas are
 * ignored ("¥1,200.5" is 1200.50).
 */
public class MathUtil {

    /**
     * 保留两位小数
     */
    public static String formatDouble(String str) {
        return text(parse(str));
    }

    /**
     * 求和（列表为空时为 0.00）
     */
    public static String plusStr(List<String> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (list != null) {
            for (String s : list) {
                sum = sum.add(parse(s));
            }
        }
        return text(sum);
    }

    /**
     * 两数相加
     */
    public static String plusStr(String a, String b) {
        return text(parse(a).add(parse(b)));
    }

    /**
     * 两数相减 a - b
     */
    public static String subtract(String a, String b) {
        return text(parse(a).subtract(parse(b)));
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal parse(String str) {
        if (str == null) {
            return BigDecimal.ZERO;
        }
        String s = str.trim().replace("¥", "").replace("￥", "").replace(",", "").trim();
        if (s.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            // "null", placeholder text, "NaN" ...
            return BigDecimal.ZERO;
        }
    }
}
