/*
 * Replaces text case-insensitively with a literal. A white §f code goes before each replacement,
 * and the formatting code in effect just before the match is restored after it.
 */
package com.renvavik.femod.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	public static String replaceIgnoreCase(String input, String target, String replacement) {
        Pattern pattern = Pattern.compile(Pattern.quote(target), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            String prefix = input.substring(0, matcher.start());
            String color = findLastColorCode(prefix);
            // Each match becomes §f, then the replacement, then the last code found before the
            // match. quoteReplacement stops any $ or \ in the replacement from being read as group
            // references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.format("§f%s%s", replacement, color)));
        }
        matcher.appendTail(sb);

        return sb.toString();
    }

    public static String findLastColorCode(String input) {
        Pattern colorPattern = Pattern.compile("§.");
        Matcher colorMatcher = colorPattern.matcher(input);
        // The default is §r when the prefix has no code. Otherwise the last § pair wins, so "§aHi
        // §cx" gives "§c".
        String lastColor = "§r";

        while (colorMatcher.find()) {
            lastColor = colorMatcher.group();
        }

        return lastColor;
    }

}
