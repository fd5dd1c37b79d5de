/*
 * Supplies an object on demand; InstanceProvider calls it at most once.
 */
package provision;

public interface InstanceFactory {
   Object get();
}
