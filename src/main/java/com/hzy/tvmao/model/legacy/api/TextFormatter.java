package com.hzy.tvmao.model.legacy.api;

/**
 * Cleans description and comment text from the server: HTML line breaks and tags, entities and
 * blank lines and the spaces around each line.
 */
public class TextFormatter {

    public static String format(CharSequence text) {
        if (text == null) {
            return "";
        }
        String s = text.toString()
                .replaceAll("(?i)<br\\s*/?>|</p>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&")
                .replace("\r", "");
        StringBuilder out = new StringBuilder();
        for (String line : s.split("\n")) {
            String p = line.trim().replaceAll("^[\\u3000 ]+", "");
            if (p.length() == 0) {
                continue;
            }
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(p);
        }
        return out.toString();
    }
}
