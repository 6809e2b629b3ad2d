package com.velravik.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Reads the system language and switches a context's resources to a given language.
 */
public class LanguageUtil {

    /** The language the app runs in, null to follow the system. */
    private static Locale appLocale;

    public static boolean isChineseSystem(Context context) {
        return isChineseSystem(context.getResources().getConfiguration().getLocales().get(0));
    }

    public static boolean isChineseSystem(Locale locale) {
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /** Language and country of the system, e.g. "en-US". */
    public static String getSystemLanguage(Context context) {
        return Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    /** Language of the given context's resources, e.g. "en". */
    public static String getCurrentSystemLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** The locale chosen with changeLanguage, else the system's. */
    public static Locale getLocaleByLanguage() {
        return appLocale != null ? appLocale : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static void changeLanguage(Context context, String language) {
        changeLanguage(context, language == null ? null : Locale.forLanguageTag(language));
    }

    public static void changeLanguage(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }
        appLocale = locale;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources use the chosen language. */
    public static Context attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(getLocaleByLanguage()));
        return context.createConfigurationContext(configuration);
    }
}
