/*
 * Subtype of InstanceFactory that adds no methods of its own.
 */
package components;

import provision.InstanceFactory;

public interface PartStore extends InstanceFactory {
}
