/*
 * Supplies a slider with one full image per entry of the int array handed to the constructor.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvatec.haircut.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public final class ResourceAdapter extends SliderViewAdapter<ResourceAdapter.ResourceHolder> {
  /**
   * Each entry goes to setImageResource, so it must be a drawable resource id. Position indexes
   * the array directly and getCount returns its length, so an empty array gives an empty slider.
   */
  public final int[] colors;
  public ResourceAdapter(int[] colors) {
    this.colors = colors;
  }

  public final class ResourceHolder extends SliderViewAdapter.ViewHolder {
    public final ImageView imageView;
    public ResourceHolder(View containerView) {
      super(containerView);
      imageView = containerView.findViewById(R.id.image_view);
    }
  }

  @Override
  public ResourceHolder onCreateViewHolder(ViewGroup parent) {
    return new ResourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide, parent, false));
  }

  @Override
  public void onBindViewHolder(ResourceHolder holder, int position) {
    holder.imageView.setImageResource(colors[position]);
  }

  @Override
  public int getCount() {
    return colors.length;
  }
}
