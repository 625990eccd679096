/*
 * Receives the doctor detail result for a DoctorHomeFragment. Success and failure both set
 * detailLoaded and post to the fragment's handler, so a failed load still lets the page bind.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.DoctorDetailEntity;

class DoctorDetailFragmentCallback implements ResultCallback<DoctorDetailEntity> {
    final DoctorHomeFragment fragment;

    DoctorDetailFragmentCallback(DoctorHomeFragment doctorHomeFragment) {
        super();
        fragment = doctorHomeFragment;
    }

    @Override
    public void onSuccess(DoctorDetailEntity result) {

        fragment.detailLoaded = true;
        fragment.handler.obtainMessage().sendToTarget();
        // Assigned after the message is posted; the handler reads it only when that message is
        // processed. The host activity must be a DoctHomeActivity for the cast below.
        fragment.doctorDetail = result;
        ((DoctHomeActivity) fragment.getActivity()).setDoctorName(
                fragment.doctorDetail.getName());
    }

    @Override
    public void onFailure(Exception e) {
        fragment.detailLoaded = true;
        fragment.handler.obtainMessage().sendToTarget();
        ToastUtil.show(fragment.getActivity(),
                "获取医生详情失败");

    }

}
