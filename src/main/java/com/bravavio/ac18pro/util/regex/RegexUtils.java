package com.bravavio.ac18pro.util.regex;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Whether the whole input matches the regex; a null or empty input matches nothing.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
