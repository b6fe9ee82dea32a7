package com.jalnovel.appNYB2.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card-number check that binding a bank card rests on. */
public class BandCardJuDgeUtilsTest {

    @Test
    public void acceptsOnlyLuhnValidNumbersOf15To19Digits() {
        assertTrue(BandCardJuDgeUtils.checkBankCard("6228480040000009"));
        assertTrue(BandCardJuDgeUtils.checkBankCard("6217000000000000004"));
        assertFalse("wrong check digit", BandCardJuDgeUtils.checkBankCard("6228480040000008"));
        assertFalse("too short", BandCardJuDgeUtils.checkBankCard("62284800400009"));
        assertFalse("too long", BandCardJuDgeUtils.checkBankCard("62170000000000000004"));
        assertFalse("not all digits", BandCardJuDgeUtils.checkBankCard("62284800400a0009"));
    }
}
