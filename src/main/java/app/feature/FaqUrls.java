/*
 * Holds fixed help-page URL constants: the FAQ entries are complete URLs, while the user-guide and
 * unbind entries contain %s placeholders to be filled in order.
 */
package app.feature;

public class FaqUrls {

    public static final String faqGd0102Url = "https://docs.vendor.example/app-web/vendor/faq/gd0102/index.html";
    public static final String faqGd023kUrl = "https://docs.vendor.example/app-web/vendor/faq/gd023k/index.html";
    public static final String faqHq5sUrl = "https://docs.vendor.example/app-web/vendor/faq/hq5s/index.html";
    public static final String faqCommonUrl = "https://docs.vendor.example/app-web/vendor/faq/common/index.html";
    public static final String userGuideHq1Url = "https://docs.vendor.example/vendor/doc/user_guide/hq1/%s/index.html";
    public static final String userGuideHq3Url = "https://docs.vendor.example/app-web/vendor/user-guide/hq3/index.html?lang=%s";
    /**
     * Takes two values in order: the guide's path segment, then the lang query value;
     * darkUserGuideUrl takes the same two.
     */
    public static final String userGuideUrl = "https://web.vendor.example/app-web/vendor/user-guide/%s/index.html?lang=%s";
    public static final String darkUserGuideUrl = "https://web.vendor.example/app-web/vendor/user-guide/%s/dark/index.html?lang=%s";
    /**
     * Takes three values in order: lang, device_id, theme.
     */
    public static final String hilinkUnbindUrl = "https://web.vendor.example/web/app/device-setup-web-hilink/index.html#/unbind?lang=%s&device_id=%s&theme=%s";
}
