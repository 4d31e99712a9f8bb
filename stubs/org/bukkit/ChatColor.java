/*
 * Like Bukkit's, this turns the alternate char before a colour or format code into §.
 */
package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the translation of colour codes. */
public final class ChatColor {

    private static final String CODES = "0123456789abcdefklmnor";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder text = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < text.length(); i++) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            if (text.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
                text.setCharAt(i, '\u00a7');
                text.setCharAt(i + 1, code);
            }
        }
        return text.toString();
    }
}
