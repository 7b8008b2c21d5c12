/*
 * Adapter for the Home screen's tool strip. The constructor fills tools with six ToolItem entries
 * in display order, onBindViewHolder shows each entry's title and icon, and each row's wrapper
 * layout carries the click handler. The click path reads the ToolItem at the tapped position.
 * HomeActivity is reached only by casting listener, so the adapter works only when it is built
 * with a HomeActivity.
 */
package app.adapters;

import android.Manifest;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HomeScrapbookMediaErrorListener;
import app.listeners.HomeScrapbookMediaPermissionsListener;
import app.listeners.HomeScrapbookStorageErrorListener;
import app.listeners.HomeScrapbookStoragePermissionsListener;
import com.karumi.dexter.Dexter;
import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.HomeActivity;
import common.EnumSupport;

import java.util.ArrayList;

/**
 * Home screen tool strip. A tap stores the chosen tool on HomeActivity and starts that tool's
 * permission request.
 */
public final class HomeToolAdapter extends RecyclerView.Adapter {
  public final ToolListener listener;

  /**
   * Holds only ToolItem entries, so reads cast each element back to ToolItem.
   */
  public final ArrayList tools = new ArrayList<>();
  public int selectedPosition = 0;

  /**
   * One strip entry: a string resource id and a drawable resource id for the row, plus the tool
   * code that a tap stores.
   */
  public final class ToolItem {
    public final int titleRes;
    public final int iconRes;
    public final int toolId;

    public ToolItem(int titleRes, int iconRes, int toolId) {
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.toolId = toolId;
    }
  }

  public final class ToolHolder extends RecyclerView.ViewHolder
  {
    public final ImageView iconView;
    public final TextView titleView;

    public ToolHolder(View itemView) {
      super(itemView);

      iconView = itemView.findViewById(R.id.image_view);
      titleView = itemView.findViewById(R.id.textViewTitle);
      // The click handler is set on this inner layout, so only touches inside it start a tool.
      LinearLayout wrapperLayout = itemView.findViewById(R.id.relative_layout_wrapper_tool);
      wrapperLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getLayoutPosition gives the row's position as currently drawn, which is used as the
          // index into tools.
          selectedPosition = getLayoutPosition();
          int selectedTool = ((ToolItem)tools.get(selectedPosition)).toolId;
          // The listener passed in must be a HomeActivity, or this cast fails.
          HomeActivity activity = (HomeActivity) listener;
          // Written before the branch. Every handled case below overwrites it before asking for
          // permissions, so the new code is already stored when a request starts.
          activity.selectedTool = selectedTool;

          // Branches on EnumSupport.ordinal of the toolId, then overwrite selectedTool with a
          // different code. Ordinals 1, 2, 4, 5 and 9 store 2, 3, 5, 6 and 10 and call
          // requestMediaPermission(). Ordinal 6 stores 7 and runs its own Dexter check. Any other
          // ordinal keeps the raw toolId and asks for nothing.
          int activeTool = EnumSupport.ordinal(selectedTool);
          if (activeTool != 1) {
            if (activeTool != 2) {
              if (activeTool != 4) {
                if (activeTool != 5) {
                  if (activeTool != 6) {
                    if (activeTool == 9) {
                      activity.selectedTool = 10;
                      activity.requestMediaPermission();
                    }
                  } else {
                    // Set before the Dexter check starts, so the value is already 7 when the check
                    // and its listeners run.
                    activity.selectedTool = 7;
                    // Android 13 and later ask for READ_MEDIA_IMAGES. Android 10 to 12 ask only
                    // for READ_EXTERNAL_STORAGE, and older versions also ask for
                    // WRITE_EXTERNAL_STORAGE. Each case uses its own listener and error listener
                    // pair.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                      // onSameThread makes Dexter call these listeners on the calling thread,
                      // which is the UI thread running this click.
                      Dexter.withContext(activity)
                              .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                              .withListener(new HomeScrapbookMediaPermissionsListener(activity))
                              .withErrorListener(new HomeScrapbookMediaErrorListener(activity))
                              .onSameThread()
                              .check();
                    } else {
                      String[] permissions;
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                      } else {
                        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                      }
                      Dexter.withContext(activity)
                              .withPermissions(permissions)
                              .withListener(new HomeScrapbookStoragePermissionsListener(activity))
                              .withErrorListener(new HomeScrapbookStorageErrorListener(activity))
                              .onSameThread()
                              .check();
                    }
                  }
                } else {
                  activity.selectedTool = 6;
                  activity.requestMediaPermission();
                }
              } else {
                activity.selectedTool = 5;
                activity.requestMediaPermission();
              }
            } else {
              activity.selectedTool = 3;
              activity.requestMediaPermission();
            }
          } else {
            activity.selectedTool = 2;
            activity.requestMediaPermission();
          }

          // The whole list is rebound after every tap.
          notifyDataSetChanged();
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return tools.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ToolHolder toolHolder = ((ToolHolder)holder);
    ToolItem tool = (ToolItem)tools.get(position);

    // setText with an int treats it as a string resource id, and setImageResource below takes a
    // drawable resource id.
    toolHolder.titleView.setText(tool.titleRes);

    toolHolder.iconView.setImageResource(tool.iconRes);
  }

  @NonNull
  @Override
  public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every row inflates item_single; the strip has only one view type.
    return new ToolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single, parent, false));
  }

  /**
   * The listener is kept as given and is cast to HomeActivity only when a row is tapped.
   */
  public HomeToolAdapter(ToolListener listener) {
    this.listener = listener;
    // The order added here is the order shown on screen. The third argument is the toolId that a
    // tap passes through EnumSupport.ordinal.
    tools.add(new ToolItem(R.string.drip, R.drawable.img_drips, 2));
    tools.add(new ToolItem(R.string.neon, R.drawable.img_neon, 3));
    tools.add(new ToolItem(R.string.cutout, R.drawable.ic_cutout, 10));
    tools.add(new ToolItem(R.string.portrait, R.drawable.img_portrait, 6));
    tools.add(new ToolItem(R.string.scrapBook, R.drawable.ic_scrapbook, 7));
    tools.add(new ToolItem(R.string.profile, R.drawable.img_profile, 5));
  }

  public interface ToolListener {
  }
}
