/*
 * Marker interface with no methods, used as the type of sources that ask to continue loading.
 */
package source;

public interface LoadableSource {
}
