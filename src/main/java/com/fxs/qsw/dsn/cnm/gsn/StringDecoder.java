/*
 * Reads data as UTF-8 text whatever key is passed; malformed byte sequences become replacement
 * characters instead of throwing.
 */
package com.fxs.qsw.dsn.cnm.gsn;

import java.nio.charset.StandardCharsets;

/**
 * Decodes nothing: by the project's rule the hidden strings stay hidden, so this returns the bytes
 * as they are, read as UTF-8 text, and ignores the key.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
