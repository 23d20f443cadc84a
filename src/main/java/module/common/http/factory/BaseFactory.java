/*
 * Empty marker interface implemented by factory classes such as SimpleListFactory.
 */
package module.common.http.factory;

public interface BaseFactory {
}
