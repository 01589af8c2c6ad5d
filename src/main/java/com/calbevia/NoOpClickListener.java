package com.calbevia;

import android.view.View;

/**
 * Setting this makes a view clickable, so taps stop there and do not reach views underneath.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // No hace nada - solo consume el evento de click
    }
}
