/*
 * Reads the content language preference to detect Russian and to build asset URLs of HTML pages.
 */
package unnamed;

public final class ContentLocale {
    public static boolean isRussianLocale() {
        return PreferenceUtils.getString("pref_content_lang", "").equals("ru");
    }

    public static String buildContentUrl(String uri) {
        String language = PreferenceUtils.getString("pref_content_lang", "");
        return "file:///android_asset/content/" + language + "/" + uri + ".html";
    }
}
