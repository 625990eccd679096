/*
 * Shows a doctor's intro, specialties, hospital and department from a DoctorDetailEntity carried
 * in the fragment arguments. newInstance stores the entity and onViewCreated reads it back. Each
 * non-empty field is rendered as HTML, and any field that is null or empty gets the no_description
 * string.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.DoctorDetailEntity;

import roboguice.inject.InjectView;

public class DoctorIntroFragment extends com.b.a.a.a.a.b.a {

    DoctorDetailEntity doctorDetail;

    @InjectView(R.id.doct_intro_intro_content)
    TextView introText;

    @InjectView(R.id.doct_intro_good_at)
    TextView goodAtText;

    @InjectView(R.id.hospName)
    TextView hospitalText;

    @InjectView(R.id.deptName)
    TextView deptText;

    /**
     * The key used here must match the one onViewCreated reads, and the entity is stored
     * serialized, so it has to be Serializable.
     */
    public static DoctorIntroFragment newInstance(
            DoctorDetailEntity entity) {
        DoctorIntroFragment fragment = new DoctorIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctorDetailEntity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctors_palm_doct_home_a, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is read without a null check, so the fragment has to come from newInstance.
        doctorDetail = (DoctorDetailEntity) getArguments().getSerializable(
                "doctorDetailEntity");
        if(doctorDetail != null){
            // Only null or zero length counts as empty here; unlike DoctorHomeFragment, an intro
            // of spaces is not trimmed and is rendered as is.
            if (doctorDetail.getIntro() != null && doctorDetail.getIntro()
                    .length() > 0) {
                introText.setText(Html.fromHtml(doctorDetail
                        .getIntro()));
            } else {
                introText.setText(getString(R.string.no_description));
            }

            if (doctorDetail.getGoodAt() != null
                    && doctorDetail.getGoodAt().length() > 0) {
                goodAtText.setText(Html.fromHtml(doctorDetail
                        .getGoodAt()));
            } else {
                goodAtText.setText(getString(R.string.no_description));;
            }
            // Hospital and department names are also parsed as HTML, so entities in them show as
            // characters.
            if(doctorDetail != null
                    && doctorDetail.getHospName() != null && doctorDetail.getHospName().length() > 0){
                hospitalText.setText(Html.fromHtml(doctorDetail.getHospName()));
            } else {
                hospitalText.setText(getString(R.string.no_description));
            }
            if(doctorDetail != null
                    && doctorDetail.getDeptName() != null && doctorDetail.getDeptName().length() > 0){
                deptText.setText(Html.fromHtml(doctorDetail.getDeptName()));
            } else {
                deptText.setText(getString(R.string.no_description));
            }
        } else {
            // A null entity, for example when the key is missing, puts no_description in all four
            // fields.
            introText.setText(getString(R.string.no_description));
            goodAtText.setText(getString(R.string.no_description));
            hospitalText.setText(getString(R.string.no_description));
            deptText.setText(getString(R.string.no_description));
        }
    }
}
