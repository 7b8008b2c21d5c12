/*
 * Handles a tap on a category in the style strip. It lists the asset folder for that category,
 * under "hairstyles/" when the activity's mode is 0 and "symbol/" otherwise, and puts a new
 * AssetStickerAdapter sized by the folder's file count on the item recycler. It then applies the
 * edge-scroll check, stores the tapped position as selectedCategoryIndex and calls a on a_3.
 */
package com.talvatec.haircut.activities;

import android.view.View;

import unnamed.AssetStickerAdapter;

public class CategoryClickListener implements View.OnClickListener
{
    public final StickerOperationActivity.StyleCategoryAdapter holder;
    public final int position;

    public CategoryClickListener(StickerOperationActivity.StyleCategoryAdapter holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // mode 0 lists hairstyles, any other mode lists symbols
        if (holder.outer.mode == 0)
        {
            try
            {
                // If the listing or the adapter construction throws, the error is printed and the
                // item recycler keeps its old adapter, but the scroll and selection steps below
                // still run.
                String[] list = holder.outer.getAssets().list("hairstyles/" + holder.names[position]);
                holder.outer.itemRecycler.setAdapter(new AssetStickerAdapter(holder.outer,holder.names[position], list.length, holder.outer.mode));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            try
            {
                String[] list = holder.outer.getAssets().list("symbol/" + holder.names[position]);
                holder.outer.itemRecycler.setAdapter(new AssetStickerAdapter(holder.outer,holder.names[position], list.length, holder.outer.mode));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // keep the neighbour of an item at the edge of the strip in view
        int index = holder.outer.typeLayoutManager.T0();
        int last = holder.outer.typeLayoutManager.U0();
        // Example: with T0 giving 5 and U0 giving 9, tapping 5 or 6 calls e0 with 4 or 5, and
        // tapping 8 or 9 calls e0 with 9 or 10; position 0 is skipped so no -1 is passed.
        if (position == index || position == (index+1))
        {
            if(position != 0){
                holder.outer.typeRecycler.e0(position-1);
            }
        } else if(position == last || position == (last-1)) {

            holder.outer.typeRecycler.e0(position+1);
        }
        holder.outer.selectedCategoryIndex = position;
        holder.a_3.a();
    }
}
