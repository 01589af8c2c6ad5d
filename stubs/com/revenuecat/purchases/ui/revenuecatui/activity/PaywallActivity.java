// Stand-in for the paywall UI's PaywallActivity: a plain screen naming the plan, with a close button; it sells nothing.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaywallActivity extends Activity {
    /** Told how the last opened paywall ended. */
    static PaywallResultHandler resultHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(getApplicationInfo().loadLabel(getPackageManager()) + " Plus");
        title.setTextSize(28);
        root.addView(title);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(close);
        setContentView(root);
    }

    /** Closed by its button or by Back, the paywall ends cancelled. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports only Cancelled, as nothing is bought here; RevenueCat's paywall can also end
        // with a purchase or an error.
        if (isFinishing() && resultHandler != null) {
            resultHandler.onActivityResult(new PaywallResult.Cancelled());
            resultHandler = null;
        }
    }
}
