// Stand-in for Play Billing's log record; it carries no fields here.
package com.google.android.gms.internal.play_billing;

public class x0_2 {
}
