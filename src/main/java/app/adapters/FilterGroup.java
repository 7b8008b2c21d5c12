/*
 * Adapter for the photo editor's adjust tool. It owns four FilterStep entries, draws each one as a
 * plain TextView label and keeps selectedIndex for the highlighted step. A tap moves the
 * activity's adjustSeekBar to that step's stored progress. getConfig builds the CGE filter string
 * from the steps' default values.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.PhotoEditorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adjust tool's steps, one CGE "@adjust" filter each; a tap picks the step the adjust bar sets.
 */
public final class FilterGroup extends RecyclerView.Adapter {
    public final List<FilterStep> steps = new ArrayList<>();
    /**
     * Starts at 0, so brightness is highlighted before any tap.
     */
    public int selectedIndex;
    public final PhotoEditorActivity activity;

    public FilterGroup(PhotoEditorActivity activity) {
        this.activity = activity;
        // Each step holds the min, default and max values for its adjust filter; the last argument
        // equals the step's position in the list.
        steps.add(new FilterStep(R.string.editor_brightness, "brightness", -1f, 0f, 1f, 0));
        steps.add(new FilterStep(R.string.editor_contrast, "contrast", 0.1f, 1f, 3f, 1));
        steps.add(new FilterStep(R.string.editor_saturation, "saturation", 0f, 1f, 3f, 2));
        steps.add(new FilterStep(R.string.editor_exposure, "exposure", -2f, 0f, 2f, 3));
    }

    // The filter chain: every step at its default value, in index order.
    public String getConfig() {
        StringBuilder config = new StringBuilder();
        for (FilterStep step : steps) {
            // For the four steps this gives "@adjust brightness 0.0 @adjust contrast 1.0 @adjust
            // saturation 1.0 @adjust exposure 0.0". Floats append as "0.0", and trim drops the
            // final space.
            config.append("@adjust ").append(step.name).append(' ').append(step.defaultValue).append(' ');
        }
        return config.toString().trim();
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built in code rather than inflated; the padding values are in pixels, not dp.
        TextView label = new TextView(parent.getContext());
        label.setPadding(24, 16, 24, 16);
        return new StepHolder(label);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(steps.get(position).label);
        // Because every row is rebound after a tap, the old selection turns white again and the
        // new one turns yellow.
        label.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
    }

    public final class StepHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public StepHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedIndex = getLayoutPosition();
            // progress is a fraction of the bar. For example, the default 0.5 with a bar max of
            // 100 sets the bar to 50.
            activity.adjustSeekBar.setProgress(Math.round(steps.get(selectedIndex).progress * activity.adjustSeekBar.getMax()));
            notifyDataSetChanged();
        }
    }

    public static final class FilterStep {
        public final int label;
        public final String name;
        /**
         * Every step starts in the middle of the bar.
         */
        public float progress = 0.5f;
        public final float minValue;
        public final float defaultValue;
        public final float maxValue;
        public final int index;

        public FilterStep(int label, String name, float minValue, float defaultValue, float maxValue, int index) {
            this.label = label;
            this.name = name;
            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.maxValue = maxValue;
            this.index = index;
        }
    }
}
