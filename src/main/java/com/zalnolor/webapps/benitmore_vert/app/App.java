package com.zalnolor.webapps.benitmore_vert.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Holds the app language: restores the one saved under "key_local" at start and applies it.
 */
public class App extends Application {

    public static String local;
    public static SharedPreferences sPref;

    @Override
    public void onCreate() {
        super.onCreate();
        sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Without a saved choice the device language is used. Nothing in this class writes
        // "key_local", so setLocale alone is not remembered across starts.
        local = sPref.getString("key_local", Locale.getDefault().getLanguage());
        applyLocale(getResources(), local);
    }

    public static String getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Switches the app to the given language and recreates the calling screen to show it.
     */
    public static void setLocale(Activity activity, String language) {
        local = language;
        applyLocale(activity.getApplicationContext().getResources(), language);
        // Recreating makes the screen reload its strings under the new configuration.
        activity.recreate();
    }

    private static void applyLocale(Resources resources, String language) {
        Locale locale = new Locale(language);
        // This also replaces the process-wide default locale, so later Locale.getDefault() calls
        // return the chosen language.
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
