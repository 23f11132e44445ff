package com.m5399.sy.common.utils;

public class Validate {

    public static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isNum(String s) {
        return s != null && s.matches("\\d+");
    }

    /**
     * 6 to 16 letters, digits or a mix of both.
     */
    public static boolean isValidateUsername(String s) {
        return s != null && s.matches("[a-zA-Z0-9]{6,16}");
    }

    /**
     * 6 to 16 visible characters.
     */
    public static boolean isValidatePassword(String s) {
        return s != null && s.matches("[\\x21-\\x7e]{6,16}");
    }

    /**
     * Keeps letters and digits only.
     */
    public static String StringFilter(String s) {
        return s.replaceAll("[^a-zA-Z0-9]", "");
    }
}
