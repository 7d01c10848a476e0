/* Part of the backend stand-in: reads a multipart/form-data body (the avatar upload). */
package com.selvanor.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

final class Multipart {

    private Multipart() {
    }

    /** Puts the text parts into form and returns the bytes of the part that carries a file name. */
    static byte[] parse(String contentType, byte[] body, Map<String, String> form) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headersStart = start + mark.length + 2;
            int next = indexOf(body, mark, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                file = content;
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8).replace("\"", "").trim());
            }
            start = next;
        }
        return file;
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
