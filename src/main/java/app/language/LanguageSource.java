/*
 * Contract for supplying the language tag the app should use.
 */
package app.language;

public interface LanguageSource {
    String getLanguage();
}
