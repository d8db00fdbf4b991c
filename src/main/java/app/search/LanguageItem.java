/*
 * Wraps a language code, identifies items by that code, and sorts them by the code's locale name
 * as shown in the default display locale.
 */
package app.search;

import java.util.Locale;

/**
 * Entity for holding locale specific language name and sort it accordingly
 */
public final class LanguageItem implements Comparable {

    public final String getCode() {
        return this.code;
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public final String toString() {
        return this.code + " - " + this.getDisplayName();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof LanguageItem) {
            LanguageItem item = (LanguageItem) other;
            return item.code.equals(this.code);
        } else {
            return false;
        }
    }

    /**
     * Builds the name from new Locale(code) on first use and caches it, so a later change of the
     * default locale does not update an item that has already computed its name.
     */
    public final String getDisplayName() {
        if (this.displayName == null) {
            this.displayName = (new Locale(this.code)).getDisplayName();
        }

        return this.displayName;
    }

    public LanguageItem(String code) {
        this.code = code;
    }

    /**
     * Orders by display name, so two different codes with the same display name compare as 0 even
     * though equals is false; an argument that is not a LanguageItem throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        LanguageItem item = (LanguageItem) other;
        return this.getDisplayName().compareTo(item.getDisplayName());
    }

    private String displayName;

    private final String code;
}
