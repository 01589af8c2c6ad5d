// Stand-in for Coil's EventListener: the load callbacks passed along with a request (none is called yet).
package loader;

public interface LoadListener {
}
