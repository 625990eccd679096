/*
 * Builds the rows of the sub-hospital list. Each row shows the hospital name and a mark image that
 * is visible only when the row's code equals selectedCode. Rows are recycled: a
 * SubHospitalViewHolder is made once per inflated row, stored in its tag and fetched again on
 * reuse.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.List;

class SubHospitalListAdapter
        extends BaseItemAdapter<SubHospitalEntity> {
    /**
     * A null value marks no row. An empty string would mark the rows whose code is also empty.
     */
    String selectedCode;
    final HomeActivity homeActivity;

    public SubHospitalListAdapter(HomeActivity homeActivity, Activity activity, List<SubHospitalEntity> listData, String selectedCode) {
        super(activity, listData);
        this.homeActivity = homeActivity;
        this.selectedCode = selectedCode;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SubHospitalViewHolder holder = null;
        // Each branch below sets both color and text, and mark visibility is set on both paths. A
        // recycled row would otherwise keep the previous row's look.
        if (convertView == null) {
            holder = new SubHospitalViewHolder(this);
            convertView = inflater.inflate(R.layout.hospital_list_item, null);

            holder.nameText = ((TextView) convertView.findViewById(R.id.text1));
            holder.markImage = ((ImageView) convertView.findViewById(R.id.hospital_mark));

            convertView.setTag(holder);
        } else {
            holder = (SubHospitalViewHolder) convertView.getTag();
        }
        // hospitals without a code are shown greyed out as not yet available
        if (items.get(position).getCode() == null || "".equals(items.get(position).getCode())) {
            holder.nameText.setTextColor(Color.GRAY);
            // The name is shown in grey with the suffix appended; a null name appears as the text
            // null.
            holder.nameText.setText(new StringBuilder().append(items.get(position).getName()).append("(正在建设中)").toString());
        } else {
            holder.nameText.setTextColor(Color.BLACK);
            holder.nameText.setText(items.get(position).getName());
        }

        // equals is called on selectedCode, so a row with a null code is compared safely and
        // simply stays unmarked.
        if ((selectedCode != null) && (selectedCode.equals(items.get(position).getCode())))
            holder.markImage.setVisibility(View.VISIBLE);
        else {
            holder.markImage.setVisibility(View.GONE);
        }

        return convertView;
    }
}
