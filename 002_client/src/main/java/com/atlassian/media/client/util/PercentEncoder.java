package com.atlassian.media.client.util;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Encodes text for one path segment or query value of a URL.
 */
public class PercentEncoder
{
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Keeps the unreserved characters (letters, digits, '-', '.', '_', '~') and writes every other
     * UTF-8 byte as %XX; for example "a b/c" gives "a%20b%2Fc".
     */
    public static String percentEncode(final String value)
    {
        Objects.requireNonNull(value);
        final StringBuilder sb = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8))
        {
            final char c = (char) (b & 0xFF);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~')
            {
                sb.append(c);
            }
            else
            {
                sb.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
        }
        return sb.toString();
    }
}
