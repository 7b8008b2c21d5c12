/*
 * Lists tools by icon and name for BodyActivity. On a tap, it opens the matching tool class over
 * the activity's source bitmap inside the activity's tool container. items is the list passed in,
 * kept without copying, so changes to it show after a notify call. The context field must be the
 * BodyActivity, since onClick casts it back to start the tool. A tap opens a tool only once
 * listener has been assigned, and no method of the listener is ever called.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.BodyActivity;

import java.util.ArrayList;
import java.util.List;

import models.ToolItem;
import moretools.ThirdTool;
import tools.FifthTool;
import tools.FirstTool;
import tools.FourthTool;
import tools.SecondTool;

public final class ToolAdapter extends RecyclerView.Adapter {
    public final List<ToolItem> items;
    public final Context context;
    /**
     * Updated on each tap. Binding does not read it, so rows show no selection state.
     */
    public int selectedPosition = 0;

    public interface ToolSelectListener {
    }

    /**
     * Acts only as an on/off switch: while it is null, a tap records selectedPosition and does
     * nothing else.
     */
    public ToolSelectListener listener;

    public ToolAdapter(BodyActivity activity, ArrayList<ToolItem> arrayList) {
        Color.parseColor("#FFFFFFFF");
        Color.parseColor("#FFF82B34");
        this.items = arrayList;
        this.context = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;

        ToolItem simpleFilterModel = this.items.get(i);

        toolViewHolder.icon.setImageResource(simpleFilterModel.iconResId);

        toolViewHolder.name.setText(simpleFilterModel.name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated through View.inflate with no parent, so the layout params of the item's root
        // are not applied.
        return new ToolViewHolder(View.inflate(this.context, R.layout.item_body, null));
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView icon;
        public final TextView name;

        public ToolViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);

            icon =  view.findViewById(R.id.image_view_tool_icon);

            name =  view.findViewById(R.id.text_view_tool_name);
        }

        @Override
        public void onClick(View view) {
            // Recorded even when listener is null.
            selectedPosition = getAdapterPosition();

            if (listener != null) {
                int position = selectedPosition;
                // The hosting body activity opens the tool at the chosen position.
                BodyActivity activity = (BodyActivity) context;
                // The tool is marked open and the event is logged before the position is checked.
                activity.isToolOpen = true;
                activity.logEvent("Tool - open");
                // Positions 0 to 4 map in order to FirstTool, SecondTool, ThirdTool, FourthTool
                // and FifthTool. Each tool gets the same source bitmap, the activity and the
                // container, and the new tool replaces currentTool. A position above 4 still sets
                // isToolOpen and logs the event, but opens nothing.
                if (position == 0) {
                    activity.toolContainer.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new FirstTool(bitmap, activity, activity.toolContainer);
                } else if (position == 1) {
                    activity.toolContainer.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new SecondTool(bitmap, activity, activity.toolContainer);
                } else if (position == 2) {
                    activity.toolContainer.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new ThirdTool(bitmap, activity, activity.toolContainer);
                } else if (position == 3) {
                    activity.toolContainer.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new FourthTool(bitmap, activity, activity.toolContainer);
                } else if (position == 4) {
                    activity.toolContainer.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new FifthTool(bitmap, activity, activity.toolContainer);
                }
            }
        }
    }
}
