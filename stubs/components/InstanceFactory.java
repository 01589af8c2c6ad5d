// Stand-in for a component library's instance factory: builds a component from its container's dependencies.
package components;

import di.Container;

public interface InstanceFactory {
    Object create(Container container);
}
