/*
 * Shows RespGetProfile addresses as rows, each with a radio button, and keeps one row selected
 * across rows through the static lastChecked/lastCheckedPos pair. Whenever a row becomes the
 * selection, its defaultaddress flag is set to "1" and its id, address, getShahr() value and title
 * are copied into static Mcdarou fields. The adapter also reaches into the host ErsalActivity: it
 * shows or hides the radioMotor, llMotor, radioPost and llPost views and rewrites the sumPrice
 * total. Row 0 is published when it is bound, and other rows are published when their button is
 * clicked.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.ErsalActivity;
import com.dravitro.mcdarou.FaNum;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddressRvAdapter extends RecyclerView.Adapter<AddressRvAdapter.AddressRvViewHolder> {

    /**
     * Held as passed in; positions index it directly and getItemCount reads its size.
     */
    private ArrayList<RespGetProfile> addressDetail;
    private Context context;
    /**
     * Optional; stays null until SetOnItemClickListener is called.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Static, so the checked button and its row are shared by every instance of this adapter. A new
     * list starts again from row 0.
     */
    private static RadioButton lastChecked = null;
    private static int lastCheckedPos;
    /**
     * Created in onCreateViewHolder, which runs before any bind. "#,###.##" groups thousands and
     * keeps up to two decimals, e.g. 170000 formats as "170,000" with comma grouping symbols.
     */
    DecimalFormat decim;


    /**
     * The context must be an ErsalActivity, because onBindViewHolder casts it and looks up that
     * activity's views.
     */
    public AddressRvAdapter(Context context, ArrayList<RespGetProfile> addressDetail) {
        this.context = context;
        this.addressDetail = addressDetail;
        lastChecked = null;
        lastCheckedPos = 0;
    }

    public class AddressRvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView addressVal, shahrVal, addressTitle;
        RadioButton radioButton;

        AddressRvViewHolder(View itemView) {
            super(itemView);

            shahrVal = itemView.findViewById(R.id.addrvshahrData);
            addressVal = itemView.findViewById(R.id.addrvaddresseData);
            addressTitle = itemView.findViewById(R.id.addrvtitleData);
            radioButton = itemView.findViewById(R.id.radiAddressItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets the tapped row view and its layout position.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getPosition());
            Intent intent = new Intent(context, ErsalActivity.class);

        }

    }

    @Override
    public AddressRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_rv_item_layout, parent, false);
        AddressRvViewHolder rvVh = new AddressRvViewHolder(v);
        decim = new DecimalFormat("#,###.##");
        return rvVh;
    }

    @Override
    public void onBindViewHolder(AddressRvViewHolder holder, final int position) {

        holder.addressTitle.setText(addressDetail.get(position).getTitle());
        holder.addressVal.setText(addressDetail.get(position).getAddress());
        holder.shahrVal.setText(addressDetail.get(position).getShahr());

        // Casting fails with ClassCastException if the adapter was built with any other context;
        // the lookups run again on every bind.
        final ErsalActivity objAcivity = ((ErsalActivity) context);
        final TextView tvTempSumPrice = objAcivity.findViewById(R.id.sumPrice);
        final RadioButton rbTempPost = objAcivity.findViewById(R.id.radioPost);



        // Set on every bind because holders are recycled: only the chosen row, row 0 until another
        // is picked, is checked, and lastChecked follows its button.
        holder.radioButton.setChecked(position == lastCheckedPos);
        if (position == lastCheckedPos) lastChecked = holder.radioButton;
        // The position rides on the button so the click listener below can find its row, whichever
        // holder the button was recycled into.
        holder.radioButton.setTag(new Integer(position));

        // Binding row 0 while it is the chosen row publishes its id, address, city and title to
        // Mcdarou as the selected address.
        if (position == 0 && holder.radioButton.isChecked()) {
            lastChecked = holder.radioButton;
            lastCheckedPos = 0;

            // getShahr() must be non-null here, since equals is called on it; a match shows the
            // motor option.
            if (addressDetail.get(position).getShahr().equals("تهران")) {
               objAcivity.findViewById(R.id.radioMotor).setVisibility(View.VISIBLE);
            }else {
                objAcivity.findViewById(R.id.radioMotor).setVisibility(View.INVISIBLE);
                objAcivity.findViewById(R.id.llMotor).setVisibility(View.INVISIBLE);
                // The total is Mcdarou.sumPrice + Mcdarou.sendPriceInForm, e.g. 150000 + 20000 =
                // 170000, formatted by decim and then passed through FaNum.convert.
                tvTempSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPrice + Mcdarou.sendPriceInForm).toString()));
            }

            // Flags the bound row 0 as the default address in the shared list.
            addressDetail.get(position).setDefaultaddress("1");
            Mcdarou.addressid = String.valueOf(addressDetail.get(position).getId());
            Mcdarou.lastAddress = addressDetail.get(position).getAddress();
            Mcdarou.lastAddressShahr = addressDetail.get(position).getShahr();
            Mcdarou.lastAddressTitle = addressDetail.get(position).getTitle();
        }

        // Set again on every bind so the listener always matches the row the recycled holder now
        // shows.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RadioButton rb = (RadioButton) v;
                int pos = (int) rb.getTag();
                // Rows are not in one RadioGroup, so the old button is unchecked and its row
                // flagged "0" here before the clicked row becomes the selection.
                if (rb.isChecked()) {
                    // Change the state of the previously selected radioButton
                    if (lastChecked != null) {
                        lastChecked.setChecked(false);
                        addressDetail.get(lastCheckedPos).setDefaultaddress("0");
                    }
                    lastChecked = rb;
                    lastCheckedPos = pos;
                } else {
                    lastChecked = null;
                }

                if (rb.isChecked()) {
                    addressDetail.get(pos).setDefaultaddress("1");
                    Mcdarou.addressid = String.valueOf(addressDetail.get(pos).getId());
                    Mcdarou.lastAddress = addressDetail.get(pos).getAddress();
                    Mcdarou.lastAddressShahr = addressDetail.get(pos).getShahr();
                    Mcdarou.lastAddressTitle = addressDetail.get(pos).getTitle();
                }else{
                    addressDetail.get(pos).setDefaultaddress("0");
                }

                // Runs after every click and uses the clicked row's getShahr() value to pick which
                // delivery views to show.
                if (addressDetail.get(pos).getShahr().equals("تهران")) {
                    objAcivity.findViewById(R.id.radioMotor).setVisibility(View.VISIBLE);
                    tvTempSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPrice + Mcdarou.sendPriceInForm).toString()));

                }else {
                    objAcivity.findViewById(R.id.radioMotor).setVisibility(View.INVISIBLE);
                    objAcivity.findViewById(R.id.llMotor).setVisibility(View.INVISIBLE);
                    objAcivity.findViewById(R.id.radioPost).setVisibility(View.VISIBLE);
                    objAcivity.findViewById(R.id.llPost).setVisibility(View.VISIBLE);
                    // Checking the post option and firing its click listener lets whatever handler
                    // the activity attached to radioPost run. Any change it makes to
                    // Mcdarou.sendPriceInForm is then in the total computed two lines below.
                    rbTempPost.setChecked(true);
                    rbTempPost.callOnClick();

                    tvTempSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPrice + Mcdarou.sendPriceInForm).toString()));

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return addressDetail.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }
}
