/*
 * Clears SettingsManager's static instance field by reflection, then asks getInstance for a new
 * instance bound to the current test's Robolectric application.
 */
package pelvador.noequipments.homeworkouts.azmanone;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;

/**
 * SettingsManager is a singleton that outlives each test's application: this drops it, so every
 * test starts from a fresh install.
 */
public final class FreshSettings {
    private FreshSettings() {
    }

    public static SettingsManager get() throws Exception {
        Field instance = SettingsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes null as the object to set it on.
        instance.set(null, null);
        return SettingsManager.getInstance(RuntimeEnvironment.getApplication());
    }
}
