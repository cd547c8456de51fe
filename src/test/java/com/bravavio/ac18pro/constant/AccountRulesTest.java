package com.bravavio.ac18pro.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.util.VerifierUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The checks the register, reset-password and bind-account screens make before they send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountRulesTest {

    @Test
    public void passwordCodesEmptyLengthAndBlanks() {
        assertEquals(1, AppConstant.isValidPassword(""));
        assertEquals(2, AppConstant.isValidPassword("abc1234"));
        assertEquals(2, AppConstant.isValidPassword("abcdefgh123456789"));
        assertEquals(3, AppConstant.isValidPassword("abc 12345"));
        assertEquals(0, AppConstant.isValidPassword("abc12345"));
    }

    @Test
    public void passwordNeedsTwoKindsOfCharacters() {
        assertFalse(AppConstant.hasAtLeastTwoTypes("abcdefgh"));
        assertFalse(AppConstant.hasAtLeastTwoTypes("12345678"));
        assertTrue(AppConstant.hasAtLeastTwoTypes("abcd1234"));
        assertTrue(AppConstant.hasAtLeastTwoTypes("1234_%#!"));
    }

    @Test
    public void accountIsAMobileNumberOrAnEmail() {
        assertTrue(VerifierUtil.isMobile("13912345678"));
        assertFalse(VerifierUtil.isMobile("12912345678"));
        assertFalse(VerifierUtil.isMobile("1391234567"));
        assertTrue(VerifierUtil.isEmail("user@example.com"));
        assertFalse(VerifierUtil.isEmail("user@example"));
        assertFalse(VerifierUtil.isEmail(""));
    }
}
