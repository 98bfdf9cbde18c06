/*
 * Spinner adapter that shows the address text of each RespGetProfile. getItem returns the profile
 * itself and getItemId returns the position. getView inflates a fresh edame_spn_item_layout row on
 * every call and sets its text in the BYekan asset font. getDropDownView takes its rows from
 * BaseAdapter's default, which delegates to getView.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetProfile;

import java.util.ArrayList;

public class AddressSpnAdapter extends BaseAdapter {

    Context context;
    ArrayList<RespGetProfile> addresses;
    LayoutInflater inflter;
    /**
     * Holds the TextView of the row most recently built by getView.
     */
    TextView names;
    String Address;

    public AddressSpnAdapter(Context applicationContext, ArrayList<RespGetProfile> addresses) {
        this.context = applicationContext;
        this.addresses = addresses;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public RespGetProfile getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Loaded from assets on every call rather than kept.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        Address = addresses.get(i).getAddress();
        // The passed convertView is ignored, so each call allocates a new row; a null parent means
        // the layout's own root params apply.
        view = inflter.inflate(R.layout.edame_spn_item_layout, null);

        names = view.findViewById(R.id.esptitle);
        names.setText(Address);
        names.setTypeface(font);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default calls getView for this position, so v already carries text and
        // font.
        View v = super.getDropDownView(position, convertView, parent);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        names.setTypeface(font);
        return v;
    }
}
