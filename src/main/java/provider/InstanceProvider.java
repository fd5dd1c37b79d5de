/*
 * Wraps an InstanceFactory with lazy, one-time creation; provide forwards to the created object,
 * which must be an AppModule or the cast throws.
 */
package provider;

import components.PartRegistry;
import components.PartStore;
import modules.AppModule;
import parts.ComponentPart;
import provision.InstanceFactory;

// Makes the instance once and then hands out the same one; as an AppModule it asks that instance.
public final class InstanceProvider implements ComponentPart, PartRegistry, PartStore, AppModule {
   private InstanceFactory factory;
   private Object instance;

   public InstanceProvider(InstanceFactory factory) {
      this.factory = factory;
   }

   @Override
   public synchronized Object get() {
      // Clearing the factory marks creation as done, so even a null result is cached and the
      // factory runs at most once; synchronized keeps two first calls from both creating.
      if (factory != null) {
         instance = factory.get();
         factory = null;
      }
      return instance;
   }

   @Override
   public Object provide(int kind, Object... parts) {
      return ((AppModule)get()).provide(kind, parts);
   }
}
