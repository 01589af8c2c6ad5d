// Stand-in for the transport runtime's guarded-block interface: a unit of work run under a guard (lock or transaction).
package guard;

/** Work that a caller runs under its guard; returns the work's result. */
public interface GuardedBlock {
    Object execute();
}
