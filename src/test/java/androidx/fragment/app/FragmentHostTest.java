package androidx.fragment.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Z_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostTest {
    static final int CONTAINER = 42;

    public static class HostActivity extends androidx.appcompat.app.i {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    public static class TextFragment extends v_2 {
        int destroyed;
        Object result;

        @Override
        public View s(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(F());
        }

        @Override
        public void u() {
            super.u();
            destroyed++;
        }
    }

    @Test
    public void replaceShowsTheNewFragmentAndDestroysTheOldView() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ViewGroup container = activity.findViewById(CONTAINER);
        TextFragment first = new TextFragment();
        TextFragment second = new TextFragment();

        activity.getSupportFragmentManager().replace(CONTAINER, first);
        assertSame(first.U, container.getChildAt(0));
        activity.getSupportFragmentManager().replace(CONTAINER, second);

        assertEquals(1, first.destroyed);
        assertNull(first.d());
        assertEquals(1, container.getChildCount());
        assertSame(second.U, container.getChildAt(0));
    }

    @Test
    public void launcherHandsTheActivityResultToItsCallback() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        TextFragment fragment = new TextFragment();
        activity.getSupportFragmentManager().replace(CONTAINER, fragment);
        o_2 launcher = (o_2) fragment.E(new H_2(2), r -> fragment.result = r);
        Intent pick = new Intent(Intent.ACTION_PICK);

        launcher.a(pick);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent("picked"));

        ActivityResult result = (ActivityResult) fragment.result;
        assertEquals(Activity.RESULT_OK, result.q);
        assertEquals("picked", result.r.getAction());
    }

    @Test
    public void listShowsOneBoundRowPerItemAndFollowsARemoval() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerView list = new RecyclerView(activity, null);
        B_2 adapter = new B_2() {
            public int a() {
                return items.size();
            }

            public void d(Z_2 holder, int position) {
                ((TextView) holder.a).setText(items.get(position));
            }

            public Z_2 e(RecyclerView parent) {
                return new Z_2(new TextView(parent.getContext()));
            }
        };
        list.setAdapter(adapter);
        list.d0(items.size());
        assertEquals(Arrays.asList("a", "b", "c"), texts(list));

        items.remove(1);
        adapter.a.c(1);
        assertEquals(Arrays.asList("a", "c"), texts(list));
        items.add("d");
        adapter.c();
        assertEquals(Arrays.asList("a", "c", "d"), texts(list));
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
