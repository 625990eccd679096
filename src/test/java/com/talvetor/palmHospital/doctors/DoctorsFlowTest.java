/*
 * Drives the department, doctor, shift and order screens against the shared server, opening each
 * screen from the intent the previous one started. fromHome taps a home button by its label.
 * openDoctor taps a department and then a doctor on the list that follows. next waits for and
 * takes the intent a screen started. Two tests run on their own: one checks the shift table
 * adapter, the other checks class c's two methods on sample strings.
 */
package com.talvetor.palmHospital.doctors;

import static com.talvetor.TestSupport.server;
import static com.talvetor.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.android.a.c;
import com.alipay.android.app.sdk.AliPay;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.guahao.OrderForGuahaoActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.realname.YuYue2RealName;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ShiftTable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class DoctorsFlowTest {
    @Before
    public void startServer() {
        server();
    }

    @Test
    public void bookingFromHome() throws Exception {
        Activity depts = start(fromHome(R.string.yuyue));
        Activity doctorHome = start(openDoctor(depts, 0, 0)); // 王建国
        AdapterView<?> shifts = (AdapterView<?>) doctorHome.findViewById(R.id.shift_table);
        // The doctor's profile and shift table arrive later, so the wait needs both the name and
        // all three shifts.
        waitUntil(() -> "王建国".equals(text(doctorHome, R.id.doct_name)) && shifts.getCount() == 3);
        assertEquals("王建国", doctorHome.getTitle().toString());

        // Before any login, tapping a shift is expected to start LoginActivity.
        shifts.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), next(doctorHome).getComponent().getClassName());
        login("13800000001");
        shifts.performItemClick(null, 1, 1); // FULL
        // A full shift only toasts and starts nothing.
        assertEquals(doctorHome.getString(R.string.schedule_is_full), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(doctorHome).peekNextStartedActivity());

        shifts.performItemClick(null, 0, 0); // AVAILABLE, real-name state 1
        Activity order = start(next(doctorHome));
        assertTrue(order instanceof OrderForGuahaoActivity);
        assertTrue(text(order, R.id.order_info).contains("王建国"));
        // The order text must carry both the doctor's name and the fee.
        assertTrue(text(order, R.id.order_info).contains("15.00"));
        // Without the flag the payment comes back unpaid with its memo text; with the flag set it
        // comes back paid.
        assertEquals(order.getString(R.string.pay_unpaid, "用户取消"), pay(order));
        // AliPay.paid is static, so the finally resets it even on failure and later tests see the
        // default again.
        AliPay.paid = true;
        try {
            assertEquals(order.getString(R.string.pay_paid, "支付成功"), pay(order));
        } finally {
            AliPay.paid = false;
        }

        // The suffix runs from 1000 to 9998, which keeps the number at 11 digits. A freshly
        // registered account has real-name state 0, so booking has to pass through real-name setup
        // first.
        String m = "1390000" + (1000 + (int) (Math.random() * 8999));
        ServerStub stub = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
        stub.sendVerifyCode(m, 1);
        stub.register(m, server().lastCode(m, 1), "abc123");
        login(m); // real-name state 0
        shifts.performItemClick(null, 0, 0);
        // With state 0 the tap starts YuYue2RealName instead of the order screen.
        Activity rn = start(next(doctorHome));
        assertTrue(rn instanceof YuYue2RealName);
        ((TextView) rn.findViewById(R.id.real_name_name)).setText("张三");
        ((TextView) rn.findViewById(R.id.real_name_id_number)).setText("110101199001011234");
        rn.findViewById(R.id.real_name_submit).performClick();
        waitUntil(rn::isFinishing);
        // After a successful submit, the real-name screen starts the order screen itself, so the
        // order is opened from its intent.
        order = start(next(rn));
        assertTrue(order instanceof OrderForGuahaoActivity);
        assertTrue(text(order, R.id.order_info).contains("王建国"));
    }

    /** A shift in two days is booked as order type 1 for that tap only: today's registration stays 2. */
    @Test
    public void laterShiftLeavesTodaysOrderType() {
        login("13800000001");
        Activity doctorHome = start(openDoctor(start(fromHome(R.string.guahao)), 1, 0)); // 陈晓
        AdapterView<?> shifts = (AdapterView<?>) doctorHome.findViewById(R.id.shift_table);
        waitUntil(() -> "陈晓".equals(text(doctorHome, R.id.doct_name)) && shifts.getCount() == 2);
        shifts.performItemClick(null, 1, 1); // in two days
        assertEquals(1, next(doctorHome).getIntExtra("orderType", 0));
        shifts.performItemClick(null, 0, 0); // today
        assertEquals(2, next(doctorHome).getIntExtra("orderType", 0));
    }

    /** 80 px wide: the intro's 3 lines hold 12 characters, so a 14-character summary is long, an 8-character one short. */
    @Test
    @Config(qualifiers = "w80dp")
    public void introductionFromHome() {
        Activity depts = start(fromHome(R.string.yisheng));
        // Taken first: after openDoctor the department screen shows that department's doctor list,
        // and the lines below reuse that list.
        Intent wang = openDoctor(depts, 0, 0);
        AdapterView<?> list = list(depts);
        // The second doctor's row is built from the adapter to check its intro placeholder and its
        // hidden schedule flag.
        View li = list.getAdapter().getView(1, null, list);
        list.performItemClick(null, 1, 1);
        Intent lee = shadowOf(depts).getNextStartedActivity();
        assertEquals(depts.getString(R.string.no_description), text(li, R.id.doct_list_item_intro));
        assertEquals(View.GONE, li.findViewById(R.id.flagSchedule).getVisibility());

        Activity a = start(wang);
        // Once loaded, the summary is cut to fit three lines and ends with the ellipsis and arrow.
        waitUntil(() -> text(a, R.id.doct_intro_summary).endsWith("...  >"));
        assertEquals("心内科主任，擅长冠心病...  >", text(a, R.id.doct_intro_summary));
        waitUntil(() -> "王建国".equals(a.getTitle()));
        assertEquals("周一、周三上午专家门诊。", text(a, R.id.doct_intro_detail));
        a.findViewById(R.id.doct_intro_close).performClick();
        assertTrue(a.isFinishing());

        Activity b = start(lee); // no intro
        // For this doctor the summary holds the text checked here, and the wait needs both it and
        // the window title.
        waitUntil(() -> "心内科主治医师。".equals(text(b, R.id.doct_intro_summary)) && "李敏".equals(b.getTitle()));
        b.findViewById(R.id.doct_intro_summary).performClick();
        // The content view exists only after the summary is clicked, so the wait is on its
        // presence.
        waitUntil(() -> b.findViewById(R.id.doct_intro_intro_content) != null);
        assertEquals(b.getString(R.string.no_description), text(b, R.id.doct_intro_intro_content));
        assertEquals("心力衰竭", text(b, R.id.doct_intro_good_at));
    }

    @Test
    public void shiftTableRowsShowStatusAndFee() throws Exception {
        // Builds one shift per status, each priced 1500, which the rows must show as 15.0 with the
        // clinic type.
        List<ShiftTable> shifts = new ArrayList<ShiftTable>();
        for (String status : new String[] {"AVAILABLE", "FULL", "CANCELED"}) {
            shifts.add(new ShiftTable(new JSONObject().put("status", status).put("price", 1500)
                    .put("clinicType", "专家门诊").put("clinicPeriod", "上午")));
        }
        // A bare Activity is enough as the context, since only the rows are built.
        ShiftTableAdapter adapter = new ShiftTableAdapter(Robolectric.buildActivity(Activity.class).get(), shifts, 1);
        String[] labels = {"预约", "已满", "停诊"};
        for (int i = 0; i < labels.length; i++) {
            View row = adapter.getView(i, null, null);
            assertEquals(labels[i], text(row, R.id.state));
            // Only the available shift uses background level 1; the full and cancelled ones use
            // level 2.
            assertEquals(i == 0 ? 1 : 2, row.findViewById(R.id.state).getBackground().getLevel());
            assertEquals("专家门诊 15.0元", text(row, R.id.clinicType));
        }
    }

    @Test
    public void payResultIsPaidOnlyFor9000() {
        assertTrue(c.c("resultStatus={9000};memo={支付成功};result={x}"));
        assertFalse(c.c("resultStatus={6001};memo={用户取消};result={}"));
        assertFalse(c.c("resultStatus={4000}"));
        assertEquals("用户取消", c.d("resultStatus={6001};memo={用户取消};result={}"));
        assertEquals("", c.d("resultStatus={4000}"));
    }

    /**
     * Opens HomeActivity, clicks every grid cell whose label matches the given string, and returns
     * the first intent started.
     */
    private static Intent fromHome(int button) {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The wait covers a grid that appears only after the home screen's startup work.
        waitUntil(() -> home.findViewById(R.id.btn_grid) != null);
        GridView grid = (GridView) home.findViewById(R.id.btn_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (home.getString(button).equals(text(grid.getAdapter().getView(i, null, grid), R.id.btn_text))) {
                grid.performItemClick(null, i, i);
            }
        }
        return next(home);
    }

    /** Taps a department (0 心内科, 1 儿科), then one of its doctors; returns what that opened. */
    private static Intent openDoctor(Activity depts, int dept, int doctor) {
        AdapterView<?> list = list(depts);
        // The list is filled from the server, so at least one department must be present before
        // the tap.
        waitUntil(() -> list.getCount() > 0);
        list.performItemClick(null, dept, dept);
        // After a department tap the same list gets a DoctorBriefAdapter, which shows that the
        // doctors are listed.
        waitUntil(() -> list.getAdapter() instanceof DoctorBriefAdapter);
        list.performItemClick(null, doctor, doctor);
        // Taken without waiting, so the doctor tap must start its screen synchronously.
        return shadowOf(depts).getNextStartedActivity();
    }

    private static void login(String mobile) {
        // Always logs in with the password abc123, so only accounts with that password can be used
        // here.
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.login_account_input)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_pwd_input)).setText("abc123");
        login.findViewById(R.id.login_login_btn).performClick();
        waitUntil(login::isFinishing);
    }

    private static AdapterView<?> list(Activity a) {
        // Assumes the screen's root view is the AdapterView itself.
        return (AdapterView<?>) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String pay(Activity order) {
        TextView result = (TextView) order.findViewById(R.id.order_result);
        // Cleared first so the wait below sees only this payment's result and not the previous
        // one.
        result.setText("");
        order.findViewById(R.id.order_pay).performClick();
        waitUntil(() -> result.length() > 0);
        return result.getText().toString();
    }

    private static Activity start(Intent intent) {
        try {
            // Loads the target class by the name in the intent's component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
