// Stand-in for the measurement rule engine's scope; nothing is kept in it here.
package rules;

public class RuleScope {
}
