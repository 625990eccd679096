/*
 * Regex checks for sign-up input. matches needs the whole string to fit, and null is always false.
 */
package com.talvetor.common.util;

public class ValidateUtils {
    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isValidMobile(String mobile) {
        // "13912345678" passes; "12912345678" fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** The rule password_regex_hint states: 6 to 16 letters or digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
