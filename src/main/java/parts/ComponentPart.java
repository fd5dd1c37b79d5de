/*
 * Marker interface: an InstanceFactory that adds no methods of its own.
 */
package parts;

import provision.InstanceFactory;

public interface ComponentPart extends InstanceFactory {
}
