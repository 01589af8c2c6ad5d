// Stand-in for the dependency injector's Provider: hands out an instance on request.
package inject;

public interface InstanceProvider {
    Object get();
}
