/*
 * Fills one doctor row per DoctorBriefEntity and recycles row views through a DoctorItemHolder
 * kept in each view's tag. Text fields are copied straight from the entity, and the intro falls
 * back to a gray placeholder. The photo URL goes to imageLoader, and a schedule badge is set from
 * the entity's schedule flag. The constructors chain to the three-argument one, so imageLoader and
 * imageOptions are set however the adapter is built.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.util.ImageUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctorBriefAdapter extends BaseListAdapter<DoctorBriefEntity> {

    protected com.a.a.f imageLoader;
    protected com.a.a.d imageOptions;

    /**
     * Only decides whether the schedule badge is shown; its text and background level are still
     * set for every row.
     */
    boolean showScheduleFlag = true;

    private Department department;

    /**
     * department may be null, because the two-argument constructor passes null for it.
     */
    public DoctorBriefAdapter(Activity activity,
                              List<DoctorBriefEntity> items, Department department) {
        super(activity, items);
        this.department = department;
        imageLoader = com.a.a.f.a(activity.getApplicationContext());
        imageOptions = ImageUtil.getDisplayOptions(activity);
    }

    public DoctorBriefAdapter(Activity activity,
                              List<DoctorBriefEntity> doctors) {
        this(activity, doctors, null);
    }

    /**
     * Delegates first, then overrides showScheduleFlag, so the default of true applies only to the
     * other two constructors.
     */
    public DoctorBriefAdapter(Activity activity,
                              List<DoctorBriefEntity> list, Department department,
                              boolean showScheduleFlag) {
        this(activity, list, department);

        this.showScheduleFlag = showScheduleFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DoctorItemHolder holder;

        DoctorBriefEntity entity = items.get(position);

        // A null convertView means a fresh row: it is inflated, its child views are looked up once
        // and the holder is stored in the tag. A recycled row reuses that holder, so every field
        // below must be set again to overwrite the previous doctor's values.
        if (convertView == null) {
            holder = new DoctorItemHolder(this);
            convertView = inflater
                    .inflate(R.layout.doctors_guahao_doctor_item, null);
            bindViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DoctorItemHolder) convertView.getTag();
        }
        holder.name.setText(entity.getName());
        holder.academicTitle.setText(entity.getAcademicTitle());
        holder.techTitle.setText(entity.getTechTitle());
        String descStr = entity.getIntro();
        // A null or empty intro shows the no-description string in gray, any other intro in black.
        if (TextUtils.isEmpty(descStr)) {
            holder.intro.setText(context.getResources().getString(R.string.no_description));
            holder.intro.setTextColor(context.getResources().getColor(R.color.common_content_gray));
        } else {
            holder.intro.setText(descStr);
            holder.intro.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.academicTitle.setText(entity.getAcademicTitle());

        imageLoader.a(entity.getPhotoUrl(),
                holder.avatar);

        // setGone receives false when showScheduleFlag is true, and true when it is false.
        if (showScheduleFlag) {
            ViewUtil.setGone(holder.scheduleFlag, false);
        } else {
            ViewUtil.setGone(holder.scheduleFlag, true);
        }

        // Flag 1 gives background level 1; flags 0 and 2 both give level 2, each with a different
        // text. Any other value matches no case, so a recycled row keeps the badge text and level
        // of whatever doctor it showed before.
        switch (entity.getScheduleFlag()) {
            case 0:
                holder.scheduleFlag.getBackground().setLevel(2);
                holder.scheduleFlag.setText(R.string.doct_schedulr_wu);
                break;
            case 1:
                holder.scheduleFlag.getBackground().setLevel(1);
                holder.scheduleFlag.setText(R.string.doct_schedulr_idle);
                break;
            case 2:
                holder.scheduleFlag.getBackground().setLevel(2);
                holder.scheduleFlag.setText(R.string.doct_schedule_full);
                break;
        }

        holder.hospital.setText(entity.getHospName());
        holder.dept.setText(entity.getDeptName());
        return convertView;
    }

    /**
     * Looks up the eight child views of the row layout once per inflated row, so getView
     * afterwards only sets their content.
     */
    private void bindViews(View view, DoctorItemHolder holder) {
        holder.name = (TextView) view
                .findViewById(R.id.doct_list_item_name);

        holder.techTitle = (TextView) view
                .findViewById(R.id.doct_list_item_tech_title);

        holder.academicTitle = (TextView) view
                .findViewById(R.id.doct_list_item_academic_title);
        holder.intro = (TextView) view
                .findViewById(R.id.doct_list_item_intro);
        holder.avatar = (ImageView) view
                .findViewById(R.id.doct_list_item_avatar);
        holder.scheduleFlag = (TextView) view
                .findViewById(R.id.flagSchedule);
        holder.hospital = (TextView) view.findViewById(R.id.doct_list_item_hospital);
        holder.dept = (TextView) view.findViewById(R.id.doct_list_item_dept);
    }
}
