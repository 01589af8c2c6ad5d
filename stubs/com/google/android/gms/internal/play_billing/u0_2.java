// Stand-in for Play Billing's log API event; it carries no fields here.
package com.google.android.gms.internal.play_billing;

public class u0_2 {
}
