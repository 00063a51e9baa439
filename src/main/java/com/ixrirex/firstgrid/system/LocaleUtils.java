package com.ixrirex.firstgrid.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the user picked (Chinese or English). The choice is kept in the preference file
 * "locale" and applied to the application's resources; getUserLocale answers null until the user
 * has picked one.
 */
public class LocaleUtils {

    public static final Locale LOCALE_CHINESE = Locale.CHINA;
    public static final Locale LOCALE_ENGLISH = Locale.ENGLISH;

    private static final String LOCALE_FILE = "locale";
    private static final String LOCALE_KEY = "userLocale";

    private LocaleUtils() {
    }

    /**
     * The saved locale, or null when none was saved.
     */
    public static Locale getUserLocale(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCALE_FILE, Context.MODE_PRIVATE);
        String tag = preferences.getString(LOCALE_KEY, null);
        if (tag == null) {
            return null;
        }
        if (tag.equals(LOCALE_CHINESE.toString())) {
            return LOCALE_CHINESE;
        }
        if (tag.equals(LOCALE_ENGLISH.toString())) {
            return LOCALE_ENGLISH;
        }
        return null;
    }

    /**
     * True when locale differs from the one the resources use now.
     */
    public static boolean needUpdateLocale(Context context, Locale locale) {
        return locale != null && !locale.equals(currentLocale(context));
    }

    /**
     * Saves locale as the user's choice and applies it; a null locale changes nothing.
     */
    public static void updateLocale(Context context, Locale locale) {
        if (locale == null) {
            return;
        }
        context.getSharedPreferences(LOCALE_FILE, Context.MODE_PRIVATE).edit()
                .putString(LOCALE_KEY, locale.toString()).apply();
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            apply(app.getResources(), locale);
        }
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale currentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
