/*
 * Inflates the fragment_home layout and returns it as this fragment's view, passing false so the
 * fragment manager, not this call, adds it to container.
 */
package com.ixsarex.mynotepad;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home screen, shown in R.id.container_main when the app starts and on the drawer's Home item.
 */
public class Fragment_Home extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
