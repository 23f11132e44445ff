package com.m5399.sy.common.utils;

public class Validate {

    public static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isNum(String s) {
        return s != null && s.matches("\\d+");
    }

    /**
     * 6 to 20 letters, digits or underscores, starting with a letter.
     */
    public static boolean isValidateUsername(String s) {
        return s != null && s.matches("[a-zA-Z][a-zA-Z0-9_]{5,19}");
    }

    /**
     * 6 to 20 visible characters.
     */
    public static boolean isValidatePassword(String s) {
        return s != null && s.matches("[\\x21-\\x7e]{6,20}");
    }

    /**
     * Keeps letters and digits only.
     */
    public static String StringFilter(String s) {
        return s.replaceAll("[^a-zA-Z0-9]", "");
    }
}
