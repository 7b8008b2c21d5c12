/*
 * Handles a tap on a colour swatch. After the edge-scroll check on the category recycler, it
 * stores categories[position] as selectedColor, calls a on a_3, and applies the same value to
 * currentSticker.
 */
package com.talvatec.haircut.activities;

import android.view.View;

public class StickerItemClickListener implements View.OnClickListener
{

    public final StickerOperationActivity.ColorAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerOperationActivity.ColorAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // keep the neighbour of an item at the edge of the strip in view
        int index = adapter.outer.categoryLayoutManager.T0();
        int last = adapter.outer.categoryLayoutManager.U0();
        // Example: with T0 giving 3, tapping 3 or 4 calls e0 with 2 or 3; with U0 giving 8,
        // tapping 7 or 8 calls e0 with 8 or 9.
        if (position == index || position == (index + 1))
        {
            if (position != 0)
            {
                adapter.outer.categoryRecycler.e0(position - 1);
            }
        } else if (position == last || position == (last - 1))
        {
            adapter.outer.categoryRecycler.e0(position + 1);
        }
        adapter.outer.selectedColor = adapter.outer.categories[position];
        adapter.a_3.a();

        adapter.outer.currentSticker.applyColor(adapter.outer.categories[position]);

    }
}
