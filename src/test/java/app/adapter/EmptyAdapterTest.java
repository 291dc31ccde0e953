/*
 * Checks that EmptyAdapter yields no rows: a RecyclerView with a vertical list layout is measured
 * and laid out at 100 by 100, and no child views appear.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.recyclerview.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EmptyAdapterTest {

    @Test
    public void showsNoRows() {
        Context ctx = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(ctx);
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.setAdapter(new EmptyAdapter());
        // Measuring and then laying out makes the layout manager ask the adapter for rows; without
        // this step the child count would be zero whatever the adapter held.
        rv.measure(0, 0);
        rv.layout(0, 0, 100, 100);
        assertEquals(0, rv.getChildCount());
    }
}
