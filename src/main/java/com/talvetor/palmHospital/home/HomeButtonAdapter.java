/*
 * Fills recycled grid cells by position from two parallel lists. The text ids go to the base class
 * and are read back as items, while the image ids are kept here. imageIds must be at least as long
 * as the text list.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.palm.xianhonghuihospital.R;

import java.util.List;

/**
 * The cells of one home button page; text id 0 is an empty padding cell.
 */
class HomeButtonAdapter extends BaseListAdapter<Integer> {
    private final List<Integer> imageIds;

    HomeButtonAdapter(Activity activity, List<Integer> textIds, List<Integer> imageIds) {
        super(activity, textIds);
        this.imageIds = imageIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_btn_item, parent, false);
        }
        // A zero text id sets an empty string instead of calling getString, which would fail on
        // resource 0. The image is still set from imageIds, so padding cells need a valid image id
        // too.
        int textId = items.get(position);
        ((TextView) convertView.findViewById(R.id.btn_text)).setText(textId == 0 ? "" : context.getString(textId));
        ((ImageView) convertView.findViewById(R.id.btn_img)).setImageResource(imageIds.get(position));
        return convertView;
    }
}
