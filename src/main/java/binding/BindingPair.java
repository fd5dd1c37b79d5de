/*
 * Two untyped, mutable slots, settings and module, that are filled after construction.
 */
package binding;

public final class BindingPair {
   public Object settings;
   public Object module;
}
