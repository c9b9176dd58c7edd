package com.next.fresh.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Price arithmetic on decimal strings, exact (BigDecimal) and rounded half up to 2 decimals
 * ("12.50"). A missing price (null, "", or "null" from "" + null) counts as 0.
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
        for (String s : list) {
            sum = sum.add(parse(s));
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
        try {
            return new BigDecimal(str);
        } catch (NumberFormatException e) {
            // "" and "null"
            return BigDecimal.ZERO;
        }
    }
}
