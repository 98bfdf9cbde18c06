/*
 * Feeds image slides to a SliderViewAdapter from the auto image slider library, loading each
 * SliderItem's image URL with Glide. The list is replaced by renewItems or edited by addItem and
 * deleteItem. Each of these calls notifyDataSetChanged so the slider rebuilds its pages. A tap on
 * a slide shows a Toast with that slide's position.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.model.SliderItem;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProdDetImgAdapterExample extends SliderViewAdapter<ProdDetImgAdapterExample.SliderpdAdapterVH> {

    private List<SliderItem> mSliderItems = new ArrayList<>();
    private Context context;

    public ProdDetImgAdapterExample(Context context) {
        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        // The caller's list itself is kept, so later addItem and deleteItem calls change that
        // list.
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Removes by index; a position outside 0 to size-1 throws IndexOutOfBoundsException.
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderpdAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_proddet_layout_item, null);
        return new SliderpdAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderpdAdapterVH viewHolder, final int position) {

        SliderItem sliderItem = mSliderItems.get(position);

        // Glide.with(view) ties the load to the lifecycle around that view. fitCenter scales the
        // image to fit inside the ImageView.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImageUrl())
                .fitCenter()

                .into(viewHolder.imageViewBackground);

        // position is captured at bind time, so the Toast reports the position the slide was bound
        // with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "This is item in position " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderpdAdapterVH extends SliderViewAdapter.ViewHolder {

        /**
         * Set to the same view that is passed to the superclass constructor.
         */
        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderpdAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_image_prodDet);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_prodDet);
            this.itemView = itemView;
        }
    }
}
