// Stand-in for a callback that remembers its kind and the object it acts for.
package callbacks;

public class KindCallback {
    public final int kind;
    public final Object target;

    public KindCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
