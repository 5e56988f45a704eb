/*
 * Marker interface that gives a package fragment source this name and adds no members.
 */
package unnamed;

public interface FragmentProvider extends PackageFragmentSource {
}
