/*
 * Applies a fetched DoctorDetailEntity to a DoctorHomeActivity2. On success it stores the entity
 * on the activity and shows its detail info; on failure it shows a toast. Both paths dismiss the
 * progress indicator and call refreshViews.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.DoctorDetailEntity;

class DoctorDetailCallback implements ResultCallback<DoctorDetailEntity> {

    final DoctorHomeActivity2 activity;

    DoctorDetailCallback(DoctorHomeActivity2 doctorHomeActivity2) {
        super();
        activity = doctorHomeActivity2;
    }

    @Override
    public void onSuccess(DoctorDetailEntity result) {
        // Set first, so the activity already holds the new entity when refreshViews runs.
        activity.doctorDetail = result;
        activity.dismissProgress();
        activity.introPanel.showDetail(result.getDetailInfo());

        activity.refreshViews();
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show(
                activity, "获取医生详情失败");
        // On failure doctorDetail keeps its earlier value, which may be null.
        activity.dismissProgress();
        activity.refreshViews();
    }

}
