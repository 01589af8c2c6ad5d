/*
 * Builds every dialog from the dialog_message layout. The title, message and positive button are
 * always filled, and the negative button appears only when it has text. Both public methods go
 * through show, which wraps each listener with the dialog so a click can close it, then shows the
 * dialog and returns it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calbevia.DialogDismissClickListener;
import com.calbevia.R;

/**
 * Dialogs on one layout: every button runs its listener and then closes the dialog.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** One OK button. */
    public static AlertDialog showMessageDialog(Context context, String title, String message,
            View.OnClickListener listener) {
        // Passing a null negative text makes show hide the second button, leaving OK as the only
        // one.
        return show(context, title, message, "OK", null, listener, null);
    }

    /** A positive and a negative button, each with its own listener. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
            String positiveText, String negativeText, View.OnClickListener positiveListener,
            View.OnClickListener negativeListener) {
        return show(context, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    private static AlertDialog show(Context context, String title, String message, String positiveText,
            String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        // The dialog is created before the buttons are wired, because each button's wrapper needs
        // the dialog in order to close it.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        Button positive = view.findViewById(R.id.dialog_positive);
        positive.setText(positiveText);
        positive.setOnClickListener(new DialogDismissClickListener(positiveListener, dialog, 0));
        Button negative = view.findViewById(R.id.dialog_negative);
        // With no negative text the button is GONE rather than blank, and no listener is set on
        // it, so negativeListener is ignored.
        if (negativeText == null) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(negativeText);
            negative.setOnClickListener(new DialogDismissClickListener(negativeListener, dialog, 1));
        }
        dialog.show();
        return dialog;
    }
}
