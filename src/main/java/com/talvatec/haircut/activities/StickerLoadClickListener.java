/*
 * Handles a tap on a sticker thumbnail whose asset path is given. If a sticker is already current,
 * only its image, path and colour selection change. Otherwise a new StickerView is built from the
 * asset bitmap, added to stickerContainer, made current and registered. It also gets a click
 * listener that later reselects it and syncs the activity's selectedPath, currentPath,
 * selectedColor and panels. Paths are split on "/": the first segment is compared to the hairstyle
 * string and the second to the beard and mustache strings to decide whether optionsView is shown.
 */
package com.talvatec.haircut.activities;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.talvatec.haircut.R;

import unnamed.LogUtil;
import unnamed.StickerView;

public class StickerLoadClickListener implements View.OnClickListener
{
    public final StickerOperationActivity.StickerAdapter holder;
    public final int position;
    public final String path;

    public StickerLoadClickListener(StickerOperationActivity.StickerAdapter holder, int position, String path)
    {
        this.holder = holder;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view)
    {
        // keep the neighbour of an item at the edge of the strip in view
        int index = holder.outer.stickerLayoutManager.T0();
        int last = holder.outer.stickerLayoutManager.U0();
        Log.d("smoothScrolllllll","index : "+index+",last: "+last);

        if (position == index || position == (index + 1))
        {
            if (position != 0)
            {
                holder.outer.stickerRecycler.e0(position - 1);
            }
        } else if (position == last || position == (last - 1))
        {
            holder.outer.stickerRecycler.e0(position + 1);
        }
        holder.a_3.a();

        // an existing sticker only gets its image replaced
        if(holder.outer.currentSticker != null){

            Bitmap bitmap = MainActivity.getBitmapFromAssets(holder.outer.getApplicationContext(), path);
            Log.d("aaaaaabbbbbbcccc","bitmap: "+bitmap);
            holder.outer.currentSticker.setPath(path);
            holder.outer.currentSticker.updateBitmap(bitmap);
            holder.outer.currentSticker.invalidate();
            // Both path fields get the new path, and selectedColor is read back from the sticker,
            // so the replaced sticker keeps reporting its own colour.
            holder.outer.selectedPath = holder.outer.currentPath = path;
            holder.outer.selectedColor = holder.outer.currentSticker.getsColor();
            holder.a_3.a();
            return;
        }

        Bitmap bitmap = MainActivity.getBitmapFromAssets(holder.outer.getApplicationContext(), path);
        StickerView myLayer = new StickerView(holder.outer.getApplicationContext(), bitmap);
        // The colour strip gets its adapter only when a new sticker is created, not in the replace
        // branch above.
        holder.outer.categoryRecycler.setAdapter(holder.outer.categoryAdapter);
        // The path must contain at least one "/", or index 1 throws ArrayIndexOutOfBoundsException
        // here and in the visibility tests below.
        LogUtil.appendAndLog(new StringBuilder().append("nn"), path.split("/")[1], "qqqqqqqqq");
        myLayer.setPath(path);
        holder.outer.selectedPath = path;
        holder.outer.selectedColor = myLayer.getsColor();
        holder.outer.categoryAdapter.a_3.a();
        holder.a_3.a();

        holder.outer.currentPath = path;
        // For a path "a/b/c", options are shown when "a" equals the hairstyle string or "b" equals
        // the beard or mustache string; any other path hides them.
        if (path.split("/")[0].equals(holder.outer.getString(R.string.assets_hairstyle))
                || path.split("/")[1].equals(holder.outer.getString(R.string.assets_beard))
                || path.split("/")[1].equals(holder.outer.getString(R.string.assets_mustache))) {
            holder.outer.optionsView.setVisibility(View.VISIBLE);
        } else
            holder.outer.optionsView.setVisibility(View.GONE);

        holder.outer.stickerRecycler.setVisibility(View.VISIBLE);
        holder.outer.stickerContainer.addView(myLayer);
        myLayer.startAnimation(holder.outer.stickerAnimation);
        holder.outer.stickerContainer.bringToFront();
        // nextViewId is post-incremented, so each new sticker gets a distinct id, starting from
        // the activity's current counter.
        myLayer.setId(holder.outer.nextViewId++);
        holder.outer.stickerContainer.invalidate();
        holder.outer.stickerContainer.requestLayout();
        holder.outer.stickerContainer.postInvalidate();

        // While currentSticker stays non-null, later thumbnail taps take the replace branch above
        // instead of adding another sticker.
        holder.outer.currentSticker = myLayer;
        holder.outer.placeholder.setVisibility(View.GONE);
        holder.outer.registerSticker(myLayer);
        // Tapping a placed sticker clears all other selections and makes it current. The panel
        // test uses the sticker's current path.
        myLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.outer.deselectAll();
                // deselectAll runs before select, so the tapped sticker ends up as the selected
                // one.
                myLayer.select();
                holder.outer.doneButton.setVisibility(View.VISIBLE);
                holder.outer.selectedPath = myLayer.getPath();
                holder.outer.selectedColor = myLayer.getsColor();
                holder.outer.categoryAdapter.a_3.a();
                holder.outer.currentPath = holder.outer.selectedPath;
                holder.a_3.a();

                if (myLayer.getPath().split("/")[0].equals(holder.outer.getString(R.string.assets_hairstyle))
                        || myLayer.getPath().split("/")[1].equals(holder.outer.getString(R.string.assets_beard))
                        || myLayer.getPath().split("/")[1].equals(holder.outer.getString(R.string.assets_mustache))) {
                    holder.outer.optionsView.setVisibility(View.VISIBLE);
                } else
                    holder.outer.optionsView.setVisibility(View.GONE);


                holder.outer.currentSticker = myLayer;
                holder.outer.categoryRecycler.b0(holder.outer.categoryAdapter.getSelectedPosition());
                // The panel is refreshed for this sticker only when bottomPanel is already
                // visible; otherwise it is left as it is.
                if (holder.outer.bottomPanel.getVisibility() == View.VISIBLE)
                    holder.outer.refreshPanel(myLayer);
                holder.outer.stickerRecycler.b0(holder.outer.stickerAdapter.getSelectedPosition());
            }
        });
    }
}
