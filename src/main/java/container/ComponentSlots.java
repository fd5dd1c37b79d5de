/*
 * Seven untyped, mutable slots that are filled in after construction.
 */
package container;

public final class ComponentSlots {
   public Object first, second, third, fourth, fifth, sixth, seventh;
}
