// Stand-in for Firebase measurement's callable rule.
package com.google.android.gms.internal.measurement;

import java.util.List;

import rules.RuleScope;

public interface p_2 {
    Object a(RuleScope scope, List<?> args);
}
