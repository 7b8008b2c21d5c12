/*
 * Chooses the app's LanguageSource once, at construction: a StoredLanguageSource backed by the
 * given preferences when a value is stored under PREFS_OS_LANGUAGE, otherwise a
 * DefaultLanguageSource that reads the device locale.
 */
package app.language;

import com.onesignal.e4_2;

import languagestore.StoredLanguageSource;
import preferences.PreferenceStore;

public final class LanguageManager {
    public static LanguageManager instance;

    public final LanguageSource languageSource;

    public LanguageManager(PreferenceStore preferences) {
        instance = this;
        // A language stored in the preferences wins over the device language
        if (e4_2.f(e4_2.a,"PREFS_OS_LANGUAGE",null) != null) {
            languageSource = new StoredLanguageSource(preferences);
        } else {
            languageSource = new DefaultLanguageSource();
        }
    }

}
