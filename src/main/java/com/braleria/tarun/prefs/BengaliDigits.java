package com.braleria.tarun.prefs;

public class BengaliDigits {

    /**
     * Replaces each digit 0-9 with its Bengali form (U+09E6..U+09EF) and leaves other characters,
     * e.g. "12" gives "১২".
     */
    public static String toBengaliDigits(String text) {
        // Each char maps to exactly one char, so the output has the input's length. Null text
        // throws here.
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                // The Bengali digits are contiguous, so '7' adds 7 and gives U+09ED.
                builder.append((char) ('\u09e6' + (c - '0')));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
