package com.next.fresh.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The price arithmetic and the version compare that the cart, the order form and the update check rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void priceArithmeticKeepsTwoDecimalsAndTreatsMissingPricesAsZero() {
        assertEquals("12.35", MathUtil.formatDouble("12.345"));
        assertEquals("6.80", MathUtil.formatDouble("6.8"));
        // bean fields that were absent reach the callers as "" + null
        assertEquals("0.00", MathUtil.formatDouble("null"));
        assertEquals("0.00", MathUtil.formatDouble(""));
        assertEquals("3.00", MathUtil.plusStr("3", "null"));
        assertEquals("0.30", MathUtil.plusStr("0.1", "0.2"));
        assertEquals("33.50", MathUtil.plusStr(Arrays.asList("13.60", "19.90")));
        assertEquals("0.00", MathUtil.plusStr(Collections.<String>emptyList()));
        assertEquals("-4.10", MathUtil.subtract("5.90", "10"));
    }

    @Test
    public void versionCompareReadsNumbersSegmentBySegment() {
        assertEquals(-1, PackageUtil.compareVersion("1.0", "1.1"));
        assertEquals(1, PackageUtil.compareVersion("1.10", "1.9"));
        assertEquals(0, PackageUtil.compareVersion("1.2", "1.2.0"));
        assertEquals(1, PackageUtil.compareVersion("1.2.1", "1.2"));
        assertEquals(-1, PackageUtil.compareVersion("1.2", "1.2.1"));
    }
}
