// Stand-in for androidx.activity's OnBackPressedCallback: handles back while enabled.
package androidx.activity;

public abstract class B_2 {
    public boolean enabled = true;

    public abstract void handleOnBackPressed();
}
