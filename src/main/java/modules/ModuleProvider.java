package modules;

import parts.ComponentPart;

/**
 * Component part that asks its module for a fixed kind, with no parts, each time get is called.
 */
public final class ModuleProvider implements ComponentPart {
   public final AppModule module;
   private final int kind;

   public ModuleProvider(AppModule module, int kind) {
      this.module = module;
      this.kind = kind;
   }

   @Override
   public Object get() {
      return module.provide(kind);
   }
}
