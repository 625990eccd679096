package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.List;

/**
 * Lists sub-hospitals and marks the row whose code equals selectedCode.
 */
class SubHospitalListAdapter
        extends BaseItemAdapter<SubHospitalEntity> {
    String selectedCode;
    final HomeActivity homeActivity;

    public SubHospitalListAdapter(HomeActivity homeActivity, Activity activity, List<SubHospitalEntity> listData, String selectedCode) {
        super(activity, listData);
        this.homeActivity = homeActivity;
        this.selectedCode = selectedCode;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the holder kept in the view tag. Every branch below therefore
        // sets text, color and mark visibility, or a row would keep the previous item's state.
        SubHospitalViewHolder hHolder = null;
        if (convertView == null) {
            hHolder = new SubHospitalViewHolder(this);
            convertView = inflater.inflate(R.layout.hospital_list_item, null);

            hHolder.nameText = ((TextView) convertView.findViewById(R.id.text1));
            hHolder.markImage = ((ImageView) convertView.findViewById(R.id.hospital_mark));

            convertView.setTag(hHolder);
        } else {
            hHolder = (SubHospitalViewHolder) convertView.getTag();
        }
        // hospitals without a code are shown greyed out as not yet available
        if (items.get(position).getCode() == null || "".equals(items.get(position).getCode())) {
            // -7829368 is 0xFF888888, opaque grey. -16777216 below is 0xFF000000, opaque black.
            hHolder.nameText.setTextColor(-7829368);
            hHolder.nameText.setText(new StringBuilder().append(items.get(position).getName()).append("(正在建设中)").toString());
        } else {
            hHolder.nameText.setTextColor(-16777216);
            hHolder.nameText.setText(items.get(position).getName());
        }

        // A null selectedCode leaves every mark hidden.
        if ((selectedCode != null) && (selectedCode.equals(items.get(position).getCode())))
            hHolder.markImage.setVisibility(View.VISIBLE);
        else {
            hHolder.markImage.setVisibility(View.GONE);
        }

        return convertView;
    }
}
