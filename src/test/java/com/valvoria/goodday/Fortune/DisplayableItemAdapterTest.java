/*
 * Runs a real RecyclerView inside a Robolectric activity, with a list that mixes two item classes,
 * and lets layout bind every row. It then checks that items of the same class share a view type,
 * that the other class gets a different one, and that each row shows its own item's strings.
 */
package com.valvoria.goodday.Fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.adapters.DisplayableItemAdapter;
import app.fortune.model.StorageZodiacTable;
import app.fortune.model.UnsungItem;

/** The viewer's adapter hands each item to the delegate of its kind, which builds and binds its row. */
@RunWith(RobolectricTestRunner.class)
public class DisplayableItemAdapterTest {

    @Test
    public void eachItemKindGetsItsOwnDelegateAndRow() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        // The third item repeats the first item's class, so positions 0 and 2 can be compared for
        // the same view type.
        ArrayList items = new ArrayList();
        items.add(new UnsungItem(new String[]{"장생", "목욕", "관대", "건록"}));
        items.add(new StorageZodiacTable("a", "b", "c", "d", "e"));
        items.add(new UnsungItem(new String[]{"쇠", "병", "사", "묘"}));
        DisplayableItemAdapter adapter = new DisplayableItemAdapter(items);
        rv.setAdapter(adapter);
        // ORing a pixel size with a mode constant builds the measure spec, because the mode sits
        // in the top bits. A height of at most 4000 leaves room for all three rows to be bound,
        // which getChildAt below relies on.
        rv.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 4000 | android.view.View.MeasureSpec.AT_MOST);
        rv.layout(0, 0, 1080, 4000);

        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        // Each unsung row puts the third string of its own array in its third text view. Row 2
        // shows index 2 of its array, "사", so rows do not borrow data from one another.
        assertEquals("사", ((TextView) rv.getChildAt(2).findViewById(R.id.unsung_tv3)).getText().toString());
        assertEquals("관대", ((TextView) rv.getChildAt(0).findViewById(R.id.unsung_tv3)).getText().toString());
        assertEquals("c", ((TextView) rv.getChildAt(1).findViewById(R.id.zodiac_storage_table03)).getText().toString());
    }
}
