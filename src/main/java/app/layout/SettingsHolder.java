/*
 * Holds one Settings2 reference, fixed at construction; null is stored as given.
 */
package app.layout;

public final class SettingsHolder {
    public final Settings2 settings;

    public SettingsHolder(Settings2 settings) {
        super();
        this.settings = settings;
    }
}
