/*
 * Shows one doctor's page (profile, intro, specialties and a list of clinic shifts) and turns a
 * tap on an available shift into an order screen. onViewCreated starts a detail task and a shift
 * task in parallel. Each callback sets its loaded flag and posts to handler, which calls
 * bindDetail only when both flags are true, so the order in which they finish does not matter. A
 * tap first requires a login; then the shift's status and the user's real-name state decide where
 * it goes. orderType is derived from visitType and the shift date.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ImageUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.tasks.DoctorDetailTask;
import com.talvetor.palmHospital.tasks.ShiftTableTask;
import com.talvetor.palmHospital.guahao.OrderForGuahaoActivity;
import com.talvetor.palmHospital.realname.YuYue2RealName;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.stub.GuahaoServerStub;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.ShiftTable.Status;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class DoctorHomeFragment extends com.b.a.a.a.a.b.a implements
        AdapterView.OnItemClickListener {

    @InjectView(R.id.doct_image)
    ImageView doctorImage;

    @InjectView(R.id.doct_name)
    TextView doctorName;

    @InjectView(R.id.doct_tech_title)
    TextView techTitle;

    @InjectView(R.id.doct_academic_title)
    TextView academicTitle;

    @InjectView(R.id.doct_hosp_name)
    TextView hospitalName;

    @InjectView(R.id.shift_table)
    NoScrollListView shiftTableList;

    @InjectView(R.id.no_shift_tip)
    TextView noShiftTip;

    @InjectView(R.id.doct_good_at)
    TextView goodAt;

    @InjectView(R.id.doct_intro_content)
    TextView introContent;

    /**
     * Cast to PalmHospitalApplication in orderShift, so the injected application must be that
     * class.
     */
    @Inject
    private Application application;

    String doctorId;
    String deptId;
    int visitType;

    int orderType;

    @Inject
    protected GuahaoServerStub mStub;

    DoctorDetailEntity doctorDetail;
    /**
     * Filled by ShiftTableListCallback and indexed by onItemClick with the row position, so it
     * must be the same list the adapter shows.
     */
    List<ShiftTable> shiftTables;
    ListAdapter adapter;

    private com.a.a.d imageOptions;

    /**
     * Each flag is set by its callback on success and on failure and is not reset in this class,
     * so the page binds once both tasks have ended.
     */
    boolean shiftLoaded = false;
    boolean detailLoaded = false;

    /**
     * Created when the fragment is constructed, so it posts to the looper of the thread that built
     * the fragment.
     */
    Handler handler = new DoctorHomeHandler(this);

    ResultCallback<DoctorDetailEntity> detailCallback = new DoctorDetailFragmentCallback(
            this);

    protected ResultCallback<List<ShiftTable>> shiftCallback = new ShiftTableListCallback(
            this);

    /**
     * The ids and visit type go into plain fields, not the arguments bundle, so they are set only
     * through this method or the setters.
     */
    public static DoctorHomeFragment newInstance(String doctorId, String deptId,
                                                 int visitType) {
        DoctorHomeFragment fragment = new DoctorHomeFragment();
        fragment.setDoctorId(doctorId);
        fragment.setDeptId(deptId);
        fragment.setVisitType(visitType);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctors_palm_doct_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        computeOrderType();
        imageOptions = ImageUtil.getDisplayOptions(getActivity());
        new DoctorDetailTask(getActivity(), doctorId, detailCallback)
                .execute();
        new ShiftTableTask(getActivity(), deptId, doctorId, visitType,
                shiftCallback).execute();
    }

    public void bindDetail() {
        if (doctorDetail != null) {
            String intro = doctorDetail.getIntro();
            // An intro made only of spaces counts as empty; any other intro is rendered as HTML,
            // so markup in the text is shown formatted.
            if (intro != null && intro.trim().length() > 0) {
                introContent.setText(Html.fromHtml(intro));
            } else {
                introContent.setText("暂无介绍");
            }

            String good = doctorDetail.getGoodAt();

            if (good != null && good.trim().length() > 0) {
                goodAt.setText(Html.fromHtml(good));
            } else {
                goodAt.setText("暂无介绍");
            }
            doctorName.setText(doctorDetail.getName());
            // Hospital and department share one line, joined by a single space.
            hospitalName.setText(doctorDetail.getHospName() + " "
                    + doctorDetail.getDeptName());
            academicTitle.setText(doctorDetail
                    .getAcademicTitle());
            techTitle.setText(doctorDetail.getTechTitle());
            com.a.a.f.a(getActivity().getApplicationContext()).a(doctorDetail.getPhotoUrl(),
                    doctorImage, imageOptions);
        } else {
            // Without a detail entity only the two text blocks get placeholders; name, titles,
            // hospital and photo keep their layout defaults.
            introContent.setText("暂无介绍");
            goodAt.setText("暂无介绍");
        }

        // The adapter is rebuilt over shiftTables and the click listener is attached here, so
        // shift taps are handled only after both loads have finished.
        adapter = createAdapter();
        shiftTableList.setAdapter(adapter);
        shiftTableList.setOnItemClickListener(this);
    }

    protected BaseListAdapter<ShiftTable> createAdapter() {
        return new ScheduleItemAdapter(getActivity(),
                shiftTables);
    }

    /**
     * visitType 0 or 1 gives orderType 1; any other value, for example 2 or -1, gives 2. This
     * method never yields 0.
     */
    private void computeOrderType() {
        if (visitType == 0) {
            orderType = 1;
        } else if (visitType == 1) {
            orderType = 1;
        } else {
            orderType = 2;
        }
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A logged-out user is sent to the login screen and the tapped shift is not remembered, so
        // a second tap is needed after login.
        if (!mStub.isLoggedIn()) {
            startActivity(LoginActivity.createIntent(getActivity()));
        } else {
            ShiftTable shiftTable = shiftTables.get(position);

            // Only AVAILABLE shifts go on to ordering; FULL gets the full message and every other
            // status gets the unavailable message.
            if (shiftTable.getStatus() == Status.AVAILABLE) {
                orderShift(shiftTable);
            } else {
                ToastUtil.show(getActivity(), getStatusMessage(shiftTable.getStatus()));
            }
        }
    }

    private String getStatusMessage(ShiftTable.Status status) {
        return status == Status.FULL ? getString(R.string.schedule_is_full)
                : getString(R.string.schedule_is_invaliable);
    }

    protected void orderShift(ShiftTable shiftTable) {
        // An orderType outside 0 to 2 shows a toast and opens nothing.
        if (orderType != 2 && orderType != 1 && orderType != 0) {
            ToastUtil.show(getActivity(), "跳转的type不明确");
            return;
        }

        // Example: visitType 2 gives orderType 2, but a shift whose clinic date is after this
        // instant sends orderType 1 instead.
        Date now = new Date();

        // A clinic date later than now forces orderType 1 for this tap only; the next tap starts
        // again from visitType.
        computeOrderType();
        if (shiftTable.getClinicDate().after(now)) {
            orderType = 1;
        }
        // 判断实名制
        if(((PalmHospitalApplication)application).getUserInfo().getRealNameState() == 1){
            // A realNameState of 1 opens the order screen directly; any other value opens
            // YuYue2RealName with the same shift, detail, orderType and deptId.
            startActivity(OrderForGuahaoActivity.createIntent(getActivity(), shiftTable, doctorDetail, orderType, deptId));
        }else
        startActivity(YuYue2RealName.createIntent(getActivity(), shiftTable, doctorDetail, orderType, deptId));
    }

}
