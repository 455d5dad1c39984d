/*
 * Switches the app to a chosen language: it stores the language code in a shared static field,
 * makes it the JVM default locale and writes it into the resources' configuration so later
 * resource lookups use it.
 */
package com.velrilia.data.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleManager {
    public static String selectedLanguage;

    public static void checkForDefaultLanguage(Context context, String selected_language) {
        selectedLanguage = selected_language;
        // A null code is still stored, but the locale and resources are left unchanged.
        if (selected_language != null) {


            Locale myLocale = new Locale(selectedLanguage);
            //Set The Preference Locale
            Locale.setDefault(myLocale);

            Resources resources = context.getResources();
            // Copies the current configuration so that only the locale differs.
            Configuration configuration = new Configuration(resources.getConfiguration());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(myLocale);
            } else {
                configuration.locale = myLocale;
            }
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        }


    }
}
