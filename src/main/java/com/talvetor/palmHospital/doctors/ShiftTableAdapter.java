/*
 * Fills one row per ShiftTable with the clinic time, a line built from the shift_type resource
 * with clinic type and fee, and a status label. Rows are recycled through a ShiftTableHolder kept
 * in the view tag. Every bind resets colors and background level before the status is applied, so
 * a recycled row keeps nothing from its previous shift.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.ShiftTable.Status;

import java.util.List;

public class ShiftTableAdapter extends
        BaseListAdapter<ShiftTable> {

    /**
     * activity is kept for the string lookup of shift_type; colors come from the base adapter's
     * context.
     */
    public ShiftTableAdapter(Activity activity, List<ShiftTable> items, int clinicType) {
        super(activity, items);
        this.activity = activity;
        this.clinicType = clinicType;
    }

    Activity activity;
    int clinicType;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShiftTableHolder holder;
        ShiftTable raw = items.get(position);

        // Only the three views in the holder are looked up, once per inflated row.
        if (convertView == null) {
            holder = new ShiftTableHolder(this);
            convertView = inflater.inflate(R.layout.itme_shifttable, null);
            holder.clinicTime = (TextView) convertView.findViewById(R.id.clinicTime);
            holder.clinicType = (TextView) convertView.findViewById(R.id.clinicType);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ShiftTableHolder) convertView.getTag();
        }

        // Same date, weekday and period text as ScheduleItemAdapter builds.
        holder.clinicTime.setText(""
                + FormatUtil.formatDate(raw.getClinicDate()) + " "
                + FormatUtil.formatWeekday(raw.getClinicDate())
                + raw.getClinicPeriod());


        // 挂号费以分为单位，显示时换算成元
        // The fee is in fen. For example, a price of 1500 gives "15.0元", and a zero price leaves
        // the fee slot empty.
        holder.clinicType.setText(activity.getResources().getString(R.string.shift_type, raw.getClinicType(), raw.getPrice() == 0 ? "" : (raw.getPrice() / 100.0) + "元"));

        holder.state.setTextColor(context.getResources().getColor(R.color.white));
        // White text, level 2 and a black time are the default for every status. Only AVAILABLE
        // switches to level 1 and recolors the time.
        holder.state.getBackground().setLevel(2);
        holder.clinicTime.setTextColor(context.getResources().getColor(R.color.black));
        // Each status changes only the label text, except AVAILABLE. A null status or any status
        // not listed falls to the last branch and reads the same as INAVAILABLE.
        if (raw.getStatus() == Status.OVER) {
            holder.state.setText("截止");
        } else if (raw.getStatus() == Status.CANCELED) {
            holder.state.setText("停诊");
        } else if (raw.getStatus() == Status.STOPPED) {
            holder.state.setText("停止");
        } else if (raw.getStatus() == Status.AVAILABLE) {
            holder.state.setText("预约");
            // Level 1 and the action_bar_bg time color mark the only bookable state.
            holder.state.getBackground().setLevel(1);
            holder.clinicTime.setTextColor(context.getResources().getColor(
                    R.color.action_bar_bg));
        } else if (raw.getStatus() == Status.FULL) {
            holder.state.setText("已满");
        } else if (raw.getStatus() == Status.INAVAILABLE) {
            holder.state.setText("不可预约");
        } else {
            holder.state.setText("不可预约");
        }

        return convertView;
    }

}
