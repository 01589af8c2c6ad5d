/*
 * Drives DelegatingClickListener with three codes and checks the effect of each on real views.
 * Code 1 goes with a v_2, code 2 with a c_2 and code 4 with an s_2. The listener is either set on
 * the view and clicked, or its onClick is called directly, so each test sees what one dispatch
 * does to the views handed to the target's constructor.
 */
package com.calbevia;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.*;

import com.google.android.material.datepicker.v_2;
import com.google.android.material.textfield.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DelegatingClickListenerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void modeToggleSwitchesCalendarAndTextInput() {
        View confirm = new View(ctx), calendar = new View(ctx);
        CheckedTextView toggle = new CheckedTextView(ctx);
        // The test keeps its own references to the confirm view, toggle and calendar, so it can
        // inspect them after each click.
        v_2 picker = new v_2(0, confirm, toggle, calendar, new View(ctx));
        toggle.setOnClickListener(new DelegatingClickListener(1, picker));
        // After the first click, N0 reads 1, the toggle is checked, confirm is disabled and the
        // calendar view is gone.
        toggle.performClick();
        assertEquals(1, picker.N0);
        assertTrue(toggle.isChecked());
        assertFalse(confirm.isEnabled());
        assertEquals(View.GONE, calendar.getVisibility());
        // A second click returns N0 to 0, unchecks the toggle and shows the calendar again, so the
        // two states alternate.
        toggle.performClick();
        assertEquals(0, picker.N0);
        assertFalse(toggle.isChecked());
        assertEquals(View.VISIBLE, calendar.getVisibility());
    }

    @Test
    public void clearIconEmptiesTheFieldAndHides() {
        EditText field = new EditText(ctx);
        field.setText("hello");
        View icon = new View(ctx);
        // onClick is called directly with the icon as the clicked view. The test does not need the
        // icon to carry a listener.
        new DelegatingClickListener(2, new c_2(field, icon)).onClick(icon);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void passwordToggleShowsAndHidesKeepingTheCursor() {
        EditText field = new EditText(ctx);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        CheckBox icon = new CheckBox(ctx);
        // One listener instance is kept so both clicks go through the same target and the toggle
        // can flip back.
        View.OnClickListener click = new DelegatingClickListener(4, new s_2(field, icon));
        click.onClick(icon);
        // A null transformation method means the field now shows plain text rather than masked
        // characters.
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isChecked());
        // The cursor set at offset 3 survives the change of transformation, both when revealing
        // and when masking again.
        assertEquals(3, field.getSelectionEnd());
        click.onClick(icon);
        assertEquals(3, field.getSelectionEnd());
    }
}
