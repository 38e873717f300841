/*
 * Process-wide single instance owning one Flags table.
 */
package settings;

public final class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();

    public final Flags flags = new Flags();
}
