/*
 * Returns the factory itself when it is already an InstanceProvider and wraps it otherwise, so
 * wrappers never nest.
 */
package inject;

import provider.InstanceProvider;
import provision.InstanceFactory;

public final class Providers {
   public static InstanceProvider cached(InstanceFactory factory) {
      return factory instanceof InstanceProvider ? (InstanceProvider)factory : new InstanceProvider(factory);
   }
}
