package com.dravitro.mcdarou.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.SliderItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages of the home ViewPager2 slider, one image each. When the last page is bound the items are
 * appended again, so moving to the next page every few seconds never reaches an end.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private List<SliderItem> sliderItems;
    private ViewPager2 viewPager2;

    public SliderAdapter(List<SliderItem> sliderItems, ViewPager2 viewPager2) {
        this.sliderItems = sliderItems;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_container, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        holder.setImage(sliderItems.get(position));
        // The list can't change while the RecyclerView is binding, so the append is posted.
        if (position == sliderItems.size() - 1) {
            viewPager2.post(runnable);
        }
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlide);
        }

        void setImage(SliderItem sliderItem) {
            Picasso.get().load(sliderItem.getImage()).fit().centerCrop().into(imageView);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // addAll copies the list before appending, so passing the list itself doubles it.
            sliderItems.addAll(sliderItems);
            notifyDataSetChanged();
        }
    };
}
