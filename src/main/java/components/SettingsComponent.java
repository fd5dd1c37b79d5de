/*
 * Pairs a settings store with an app module; both are final and set at construction.
 */
package components;

import modules.AppModule;
import settings.SettingsStore;

public final class SettingsComponent {
   public final SettingsStore settings;
   public final AppModule module;

   public SettingsComponent(SettingsStore settings, AppModule module) {
      this.settings = settings;
      this.module = module;
   }
}
