/*
 * Shows the contact page by inflating its layout; it keeps no state and makes no requests.
 */
package com.dravitro.mcdarou.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravitro.mcdarou.R;

/**
 * The shop's address, phone and email, shown by ContactUs.
 */
public class ContactUsFragment extends Fragment {

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
}
