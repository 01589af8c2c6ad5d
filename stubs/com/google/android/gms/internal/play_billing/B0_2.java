// Stand-in for Play Billing's log base info; it carries no fields here.
package com.google.android.gms.internal.play_billing;

public class B0_2 {
}
