/*
 * Shows one guide page: a single drawable centred on a coloured background. newInstance puts both
 * resource ids into the argument bundle, and onViewCreated reads them back after inflation, so the
 * page still gets its values when the framework re-creates the fragment.
 */
package com.talvetor.palmHospital.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetor.palm.xianhonghuihospital.R;

public class GuideFragment extends Fragment{
    public static GuideFragment newInstance(int img, int bgId) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("img", img);
        bundle.putInt("bg_color", bgId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int img = getArguments().getInt("img");
        int color = getArguments().getInt("bg_color");
        ImageView image = (ImageView) view.findViewById(R.id.img);
        LinearLayout background = (LinearLayout) view.findViewById(R.id.layout);
        image.setImageResource(img);
        // bg_color holds a color resource id, not a color value, so getColor resolves it first; a
        // plain ARGB int passed to newInstance would not be found as a resource.
        background.setBackgroundColor(getResources().getColor(color));
    }
}
