// Stand-in for a library's growable list of references: items holds count references.
package refs;

import java.lang.ref.Reference;

public final class ReferenceList {
    public Reference<?>[] items;
    public int count;
}
