/*
 * Fills one row per ShiftTable with date, weekday and period, clinic type, price and a status
 * badge, reusing rows through a ScheduleItemHolder stored in the view tag. Each bind sets every
 * field again, so a recycled row never keeps another shift's values.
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

public class ScheduleItemAdapter extends BaseListAdapter<ShiftTable> {

    public ScheduleItemAdapter(Activity activity, List<ShiftTable> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShiftTable raw = items.get(position);
        ScheduleItemHolder holder;
        // The five child views are looked up once when a row is inflated; later binds reuse them
        // from the holder.
        if (convertView == null) {
            holder = new ScheduleItemHolder(this);
            convertView = inflater.inflate(R.layout.doctors__schedule_item, null);
            holder.time = (TextView) convertView
                    .findViewById(R.id.doct_schedule_time);
            holder.clinicType = (TextView) convertView
                    .findViewById(R.id.doct_schedule_clinic_type);
            holder.price = (TextView) convertView
                    .findViewById(R.id.doct_schedule_price);
            holder.status = (TextView) convertView
                    .findViewById(R.id.textStatus);
            holder.yuan = (TextView) convertView
                    .findViewById(R.id.doct_schedule_yuan);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleItemHolder) convertView.getTag();
        }

        // Date and weekday are separated by a space, while the period follows the weekday
        // directly.
        holder.time.setText(""
                + FormatUtil.formatDate(raw.getClinicDate()) + " "
                + FormatUtil.formatWeekday(raw.getClinicDate())
                + raw.getClinicPeriod());
        holder.clinicType.setText(raw.getClinicType());
        // A price of 0 blanks both the amount and the currency label rather than showing zero.
        if (raw.getPrice() == 0) {
            
            holder.price.setText("");
            holder.yuan.setText("");
        } else {
            holder.price.setText(FormatUtil.formatPrice(raw
                    .getPrice()));
            holder.yuan.setText(R.string.yuan);
        }


        // AVAILABLE gives white text and level 0, FULL gives white text and level 1, and every
        // other status, including null, gives black text and level 2.
        if (raw.getStatus() == Status.AVAILABLE) {
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setText(R.string.flag_schedule_available);
            holder.status.getBackground().setLevel(0);
        } else if (raw.getStatus() == Status.FULL) {
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setText(R.string.flag_schedule_full);
            holder.status.getBackground().setLevel(1);
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.black));
            holder.status.setText(R.string.flag_schedule_invaliable);
            holder.status.getBackground().setLevel(2);
        }

        return convertView;
    }

}
