// Stand-in for the transport runtime's cursor function: turns a query's cursor into a result.
package persistence;

/** Reads the given cursor (passed as input) and returns what it built from the rows. */
public interface CursorFunction {
    Object apply(Object input);
}
