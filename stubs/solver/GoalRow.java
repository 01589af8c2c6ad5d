// Stand-in for ConstraintLayout solver's PriorityGoalRow.
package solver;

/**
 * Empty body, while the solver's real goal row holds goal terms.
 */
public class GoalRow {
}
