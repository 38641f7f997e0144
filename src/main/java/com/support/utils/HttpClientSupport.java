package com.support.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class HttpClientSupport {
    private static final int ENCODE = 100;
    private static final int DECODE = 200;

    /** The encoding of stored strings: 100 encodes, 200 decodes (Base64 of the UTF-8 bytes). */
    public static String parse(String s, int mode) {
        // Any other mode returns s unchanged. Example: "ab" encodes to "YWI=".
        if (mode == ENCODE) {
            return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
        }
        if (mode == DECODE) {
            // Throws IllegalArgumentException on input that is not Base64.
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        }
        return s;
    }
}
