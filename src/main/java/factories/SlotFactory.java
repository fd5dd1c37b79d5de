/*
 * Builds a new object on every get call. It pulls fresh values from the two instance providers and
 * the module provider, then asks that provider's module for the given kind.
 */
package factories;

import modules.ModuleProvider;
import provider.InstanceProvider;
import provision.InstanceFactory;

// Asks the module of the third provider for part kind, built from the three given parts.
public final class SlotFactory implements InstanceFactory {
   private final InstanceProvider first, second;
   private final ModuleProvider third;
   private final int kind;

   public SlotFactory(InstanceProvider first, InstanceProvider second, ModuleProvider third, int kind) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.kind = kind;
   }

   @Override
   public Object get() {
      // Java evaluates the arguments left to right, so first, second and third are each queried
      // once, in that order, before provide runs.
      return third.module.provide(kind, first.get(), second.get(), third.get());
   }
}
