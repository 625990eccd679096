/*
 * Shows one page of the home screen's button grid and handles taps on it. newInstance stores
 * parallel lists of text and image resource ids, onViewCreated swaps in the saved copies when
 * state is restored and hands both lists to HomeButtonAdapter, and onSaveInstanceState writes them
 * back out. A tap is dispatched by the text id at the tapped position. Some entries open an
 * activity at once. The queue, report and prescription entries first check mStub.isLogin() and
 * open the login screen when it is false. The web entries run a background task whose callback
 * opens the page.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.doctorDepartment.DeptListActivity;
import com.talvetor.palmHospital.doctorDepartment.DoctorDepartmentActivity;
import com.talvetor.palmHospital.guide.GuidelineLoadTask;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.me.report.MyReportListActivity;
import com.talvetor.palmHospital.navigation.HospitalNavigationActivity;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.userinfo.PersonalInfoTask;
import com.talvetor.palmHospital.waittingDiagnose.WaitingClinicActivity;
import com.talvetor.server.stub.HospitalServerStub;

import java.util.ArrayList;
import java.util.List;

public class HomeButtonsFragment extends com.b.a.a.a.a.b.a implements AdapterView.OnItemClickListener{
    ArrayList<Integer> textIds;
    ArrayList<Integer> imageIds;

    private GridView buttonGrid;

    @Inject
    HospitalServerStub mStub;

    /**
     * The lists are copied because HomeFragment passes subList views of one larger list. The copy
     * also gives the ArrayList type that putIntegerArrayList needs. These fields are not in the
     * argument bundle, so after re-creation they are null until the saved state restores them.
     */
    public static HomeButtonsFragment newInstance(List<Integer> textIds, List<Integer> imageIds) {
        HomeButtonsFragment fragment = new HomeButtonsFragment();
        ArrayList<Integer> text = new ArrayList<Integer>();
        ArrayList<Integer> image = new ArrayList<Integer>();
        text.addAll(textIds);
        image.addAll(imageIds);
        fragment.textIds = text;
        fragment.imageIds = image;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_common_btns, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() here returns the view that onCreateView inflated, so the grid can be looked up
        // from this point on.
        bindGrid();

        buttonGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        buttonGrid.setOnTouchListener(new GridTouchListener(this));

        // Restored lists replace the fields, which are empty on a fragment the framework
        // re-created.
        if (savedInstanceState != null) {
            textIds = savedInstanceState.getIntegerArrayList("KEY_TEXT_LIST");
            imageIds = savedInstanceState.getIntegerArrayList("KEY_IMG_LIST");
        }

        // Both lists must be the same length and in the same order; entry i of each describes
        // button i.
        buttonGrid.setAdapter(new HomeButtonAdapter(getActivity(), textIds, imageIds));
        buttonGrid.setOnItemClickListener(this);
    }

    private void bindGrid() {
        buttonGrid = (GridView) getView().findViewById(R.id.btn_grid);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("KEY_TEXT_LIST", textIds);
        outState.putIntegerArrayList("KEY_IMG_LIST", imageIds);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes textIds in adapter order. Padding entries added by HomeFragment have
        // text id 0, match no branch, and do nothing when tapped.
        Integer text = textIds.get(position);

        if (text == R.string.yuyue) {
            openDeptListForAppointment();
        } else if (text == R.string.guahao) {
            openDeptListForRegistration();
        } else if (text == R.string.paihao) {
            // The three entries for queue, report and prescription need a session. Without one,
            // the tap opens login instead of the target screen.
            if (mStub.isLogin()) {
                openWaitingClinic();
            } else {
                openLoginScreen();
            }
        } else if (text == R.string.baogaodan) {
            if (mStub.isLogin()) {
                openReportList();
            } else {
                openLoginScreen();
            }
        } else if (text == R.string.chufang) {
            if (mStub.isLogin()) {
                openPrescription();
            } else {
                openLoginScreen();
            }
        } else if (text == R.string.zhifu) {
            showPayTip();
        } else if (text == R.string.fengzheng) {
            openOrganChoose();
        } else if (text == R.string.yisheng) {
            openDoctorDepartment();
        } else if (text == R.string.daohang) {
            openHospitalNavigation();
        } else if (text == R.string.zixun) {
            // Only this entry goes through PersonalInfoTask and WebActivity; the zhinan entry uses
            // GuidelineLoadTask and a different web activity.
            openWebPageByTitleRes(text);
        }else if(text == R.string.zhinan){
            openGuideWebPage();
        }
    }

    private void openGuideWebPage() {
        openGuidelinePage(getString(R.string.zhinan));
    }

    private void showPayTip() {
        ToastUtil.show(getActivity(), R.string.home_tip);
    }

    private void openOrganChoose() {
        startActivity(new Intent(getActivity(), OrganChooseActivity.class));
    }

    private void openDeptListForAppointment() {
        // The second argument, 1 here and 2 for registration, is the only difference between the
        // two dept-list entries.
        startActivity(DeptListActivity.createIntent(getActivity(), 1));
    }

    private void openDeptListForRegistration() {
        startActivity(DeptListActivity.createIntent(getActivity(), 2));
    }

    private void openWaitingClinic() {
        startActivity(WaitingClinicActivity.createIntent(getActivity()));
    }

    private void openDoctorDepartment() {
        startActivity(new Intent(getActivity(), DoctorDepartmentActivity.class));
    }

    private void openHospitalNavigation() {
        startActivity(new Intent(getActivity(), HospitalNavigationActivity.class));
    }

    private void openReportList() {
        startActivity(MyReportListActivity.createIntent(getActivity()));
    }

    private void openWebPageByTitleRes(int titleRes) {
        openHealthWebPage(getString(titleRes));
    }

    private void openHealthWebPage(String title) {
        // The callback keeps this fragment and the title, and on success starts WebActivity with
        // the task's string result. A failure is ignored, so the tap gives no feedback.
        new PersonalInfoTask(getActivity(), new HomeWebPageCallback(this, title)).execute();
    }

    // 指南页面
    private void openGuidelinePage(String title) {
        // Works the same way as openHealthWebPage, but HomeGuidelineCallback opens
        // JiuZhenZhiNanWebActivity with the loaded result.
        new GuidelineLoadTask(getActivity(), new HomeGuidelineCallback(this, title)).execute();
    }

    private void openPrescription() {
        // Started for a result with request code 0, unlike the other entries, which use plain
        // startActivity.
        startActivityForResult(PrescriptionContactActivity.createIntent(getActivity()), 0);
    }

    private void openLoginScreen() {
        startActivity(LoginActivity.createIntent(getActivity()));
    }
}
