package com.talvetor.server;

import static com.talvetor.TestSupport.server;
import static org.junit.Assert.*;

import com.talvetor.server.api.ServerConnection;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.server.stub.GuahaoServerStub;
import com.talvetor.server.stub.HospitalServerStub;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import roboguice.RoboGuice;

/** The three stubs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerStubTest {
    /**
     * The server's text for any call that needs a session when none is live; a session never made
     * and one ended by a later login both give it.
     */
    private static final String EXPIRED = "登录已失效，请重新登录";

    @Before
    public void startServer() {
        server();
    }

    @Test
    public void accountCallsKeepOneLoginStateAndRefuseWithTheServersMessage() throws Exception {
        ServerStub stub = get(ServerStub.class);
        String m = newMobile();
        stub.sendVerifyCode(m, 1);
        String code = server().lastCode(m, 1);
        // Picks a code that is sure to differ from the one issued, so the refusal can't come from
        // a lucky match.
        refused("验证码错误", () -> stub.checkVerifyCode(m, code.equals("000000") ? "111111" : "000000", 1));
        // Codes are kept per mobile and type, so a valid sign-up code still fails when checked as
        // type 2.
        refused("验证码错误", () -> stub.checkVerifyCode(m, code, 2));
        stub.checkVerifyCode(m, code, 1);
        stub.register(m, code, "pass11");
        refused("该手机号已注册", () -> stub.sendVerifyCode(m, 1));
        refused("该手机号未注册", () -> stub.login(newMobile(), "pass11"));
        refused("密码错误", () -> stub.login(m, "pass12"));
        assertFalse(get(HospitalServerStub.class).isLogin());
        // No login has been made yet, so personal info is refused with the expired-session text
        // rather than an account error.
        refused(EXPIRED, stub::getPersonalInfo);

        stub.login(m, "pass11");
        // One login through ServerStub shows as logged in on both other stubs, so all three read a
        // single login state.
        assertTrue(get(HospitalServerStub.class).isLogin() && get(GuahaoServerStub.class).isLoggedIn());
        assertEquals(0, stub.getPersonalInfo().getRealNameState());
        // An 18-character id passes the server's check of 15 digits, or 17 digits plus a digit or
        // X. Success sets realNameState to 1 and the user name to the given name, as the next
        // assertion traces.
        stub.setRealName("张三", "110101199001011234");
        PersonalInfo info = stub.getPersonalInfo();
        assertEquals("张三 1 " + m, info.getUserName() + " " + info.getRealNameState() + " " + info.getMobile());

        refused("原密码错误", () -> stub.modifyPassword("wrong1", "pass22"));
        stub.modifyPassword("pass11", "pass22");
        refused("密码错误", () -> stub.login(m, "pass11"));
        stub.sendVerifyCode(m, 2);
        // Type 2 is the reset code, which the server issues only for a registered mobile.
        stub.resetPassword(m, server().lastCode(m, 2), "pass33");
        refused("密码错误", () -> stub.login(m, "pass22"));
        stub.login(m, "pass33");
    }

    @Test
    public void hospitalCallsFollowTheChosenSubHospital() throws Exception {
        HospitalServerStub stub = get(HospitalServerStub.class);
        assertTrue(stub.getVersionInfo().getVersionCode() > 1);
        // The seed's download URL is relative; the server prefixes its own address, so the fetch
        // reaches a page it serves.
        assertTrue(fetch(stub.getVersionInfo().getDownloadUrl()).contains("<title>"));
        List<SubHospitalEntity> subs = stub.getSubHospitals();
        assertEquals("", subs.get(1).getCode());
        String main = stub.getHospitalDetail().getName();
        stub.switchSubHospital(subs.get(0).getCode());
        assertEquals(subs.get(0).getName(), stub.getHospitalDetail().getName());
        assertNotEquals(main, subs.get(0).getName());
        // Both the guideline and the info calls return URLs of pages the server serves; each page
        // must hold a title and a tel: link.
        for (String page : new String[] {stub.getGuideline(), get(ServerStub.class).getInfo()}) {
            String html = fetch(page);
            assertTrue(html, html.contains("<title>") && html.contains("href='tel:"));
        }
    }

    @Test
    public void bookingCallsListDoctorsShiftsAndMakeThePayOrder() throws Exception {
        GuahaoServerStub stub = get(GuahaoServerStub.class);
        List<DoctorBriefEntity> doctors = new ArrayList<DoctorBriefEntity>();
        for (Department dept : stub.getDepartments()) {
            doctors.addAll(stub.getDoctors(dept.getId()));
        }
        int withoutIntro = 0;
        ShiftTable available = null;
        boolean full = false;
        for (DoctorBriefEntity doctor : doctors) {
            // Exactly one seed doctor has an empty intro, which is asserted after the loop.
            withoutIntro += doctor.getIntro().isEmpty() ? 1 : 0;
            assertEquals(doctor.getName(), stub.getDoctorDetail(doctor.getId()).getName());
            assertFalse(stub.getDoctorSummary(doctor.getId()).getSummary().isEmpty());
            // flag 0 no shifts, 1 something bookable, 2 nothing bookable
            int flag = 0;
            for (ShiftTable shift : stub.getShiftTable(doctor.getDeptId(), doctor.getId(), 1)) {
                if (shift.getStatus() == ShiftTable.Status.AVAILABLE) {
                    // Keeps the last bookable shift of any doctor for the pay-order checks below.
                    available = shift;
                }
                full |= shift.getStatus() == ShiftTable.Status.FULL;
                // Same rule as the server's schedule flag: once the flag is 1 it stays 1, and any
                // other shift sets 2. For example, FULL then AVAILABLE gives 2 then 1, while
                // AVAILABLE then FULL gives 1 and 1.
                flag = flag == 1 || shift.getStatus() == ShiftTable.Status.AVAILABLE ? 1 : 2;
            }
            assertEquals(flag, doctor.getScheduleFlag());
        }
        assertEquals(1, withoutIntro);
        assertTrue(full);
        // By the PNG standard a PNG file has the ASCII letters PNG right after its first byte, so
        // reading the file as text still finds them.
        assertTrue(fetch(doctors.get(0).getPhotoUrl()).contains("PNG"));

        // Copied into a local that is never reassigned so the lambdas may use it; if no shift was
        // available, the lambda's getId throws a NullPointerException, which refused does not
        // catch.
        ShiftTable shift = available;
        // Pay orders need a session, and no login has been made in this test yet.
        refused(EXPIRED, () -> stub.createPayOrder(shift.getId(), 1));
        get(ServerStub.class).login("13800000001", "abc123");
        String order = stub.createPayOrder(shift.getId(), 1);
        // The price is in hundredths: a price of 1250 gives total_fee="12.50", and 5 gives "0.05".
        assertTrue(order, order.contains(String.format("total_fee=\"%d.%02d\"", shift.getPrice() / 100, shift.getPrice() % 100)));
        refused("号源不存在", () -> stub.createPayOrder("nothing", 1));
    }

    @Test
    public void secondLoginEndsTheFirstSessionWithAPush() throws Exception {
        ServerStub stub = get(ServerStub.class);
        String m = newMobile();
        stub.sendVerifyCode(m, 1);
        stub.register(m, server().lastCode(m, 1), "pass11");
        stub.login(m, "pass11");
        // another device: a second connection with its own session
        new ServerConnection(RuntimeEnvironment.getApplication()).call("login", "mobile", m, "password", "pass11");
        // The server removes the queue as it hands it over, so a later push for this session finds
        // none.
        JSONArray pushed = (JSONArray) get(ServerConnection.class).call("push");
        assertEquals(-1, pushed.getJSONObject(0).getInt("type"));
        refused(EXPIRED, stub::getPersonalInfo);
        // The session is gone and no queue is left, so push refuses at once instead of waiting out
        // its five seconds.
        refused(EXPIRED, () -> get(ServerConnection.class).call("push"));
    }

    interface Call {
        void run() throws Exception;
    }

    /**
     * fail throws an AssertionError, which the catch doesn't take, so a call that is accepted
     * fails the test; any exception other than OperationFailedException also propagates.
     */
    private static void refused(String message, Call call) throws Exception {
        try {
            call.run();
            fail("accepted");
        } catch (OperationFailedException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * Every stub and connection comes from the application's RoboGuice injector, so the tests
     * reach them the same way the app's own classes would.
     */
    private static <T> T get(Class<T> type) {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    private static String newMobile() {
        // The suffix runs from 10000000 to 99999998, always 8 digits, giving an 11-digit mobile
        // after 136.
        return "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static String fetch(String url) throws Exception {
        // The \A delimiter makes the whole stream one token; an empty body would make next() throw
        // NoSuchElementException.
        Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        String text = in.next();
        in.close();
        return text;
    }
}
