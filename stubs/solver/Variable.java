// Stand-in for ConstraintLayout solver's SolverVariable.
package solver;

public class Variable {
    public final String name;
    public final float[] strengths = new float[9];

    public Variable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
