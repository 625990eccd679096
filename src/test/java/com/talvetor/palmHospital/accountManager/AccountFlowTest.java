/*
 * Walks the account screens against the shared server: sign-up with a verification code, password
 * setting, real-name setup, login, password reset and password change. Each test types into views,
 * clicks, and catches the intent the screen starts; start then builds the next activity from it,
 * so the chain is assembled by hand. Codes are read back with lastCode, type 1 in the sign-up flow
 * and type 2 in the reset flow. registered() creates accounts through ServerStub without any
 * screen.
 */
package com.talvetor.palmHospital.accountManager;

import static com.talvetor.TestSupport.server;
import static com.talvetor.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.*;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.PersonalCenterActivity;
import com.talvetor.palmHospital.realname.Register2RealName;
import com.talvetor.server.api.ServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    @Before
    public void startServer() {
        // Makes sure the server is running before any screen sends a request.
        server();
    }

    @Test
    public void signUpSetsRealNameThenLogsInAgain() {
        // A random number avoids an account left on the shared server by another test.
        String m = newMobile();
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.phone, m);
        Intent next = clickForStart(reg, R.id.send_verify_code);
        RegisterCheckCodeActivity code = start(RegisterCheckCodeActivity.class, next);
        // Recorded so the wait below can tell when the resend has produced a new code.
        String first = server().lastCode(m, 1);
        code.findViewById(R.id.check_code_resend).performClick(); // a new code of the same type
        // Without this wait the input could receive the first code, which the resend has replaced.
        waitUntil(() -> !first.equals(server().lastCode(m, 1)));
        type(code, R.id.check_code_input, server().lastCode(m, 1));
        next = clickForStart(code, R.id.check_code_submit);
        RegisterPwdSetActivity pwd = start(RegisterPwdSetActivity.class, next);
        type(pwd, R.id.sign_up_confirm_pwd, "pass123");
        next = clickForStart(pwd, R.id.sign_up_confirm_pwd_activity_confirm_btn);
        // signed in, so real-name setup applies to the new account
        assertEquals(m, app().getUserInfo().getMobile());
        Register2RealName rn = start(Register2RealName.class, next);
        rn.findViewById(R.id.real_name_submit).performClick(); // empty: the server refuses
        waitUntil(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        type(rn, R.id.real_name_name, "张三");
        type(rn, R.id.real_name_id_number, "11010119900101123"); // 17 digits
        // Clears the first refusal, so the wait below can only pass on a toast from this second
        // submit.
        ShadowToast.reset();
        rn.findViewById(R.id.real_name_submit).performClick();
        waitUntil(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        // A refusal must neither close the screen nor change the user's real-name state.
        assertFalse(rn.isFinishing());
        assertEquals(0, app().getUserInfo().getRealNameState());
        type(rn, R.id.real_name_id_number, "110101199001011234");
        rn.findViewById(R.id.real_name_submit).performClick();
        // Success shows as the screen finishing, after which the state must be 1.
        waitUntil(rn::isFinishing);
        assertEquals(1, app().getUserInfo().getRealNameState());

        // Clearing the in-app user makes the login below load the profile again, so the state of 1
        // checked afterwards comes from the server and not from memory.
        app().setPersonalInfo(null);
        login(start(LoginActivity.class, null), m, "pass123");
        assertEquals(1, app().getUserInfo().getRealNameState());
    }

    @Test
    public void resetRefusesWrongCodeThenChangesPassword() throws Exception {
        // The account is created directly through ServerStub, so the test can begin at the login
        // screen.
        String m = registered("old123");
        LoginActivity login = start(LoginActivity.class, null);
        // The reset screens are started for a result, so each hop is captured with clickForResult
        // to keep the request intent for replying later.
        IntentForResult find = clickForResult(login, R.id.login_mobile_find_pwd);
        FindPwdActivity phone = start(FindPwdActivity.class, find.intent);
        type(phone, R.id.phone, m);
        IntentForResult check = clickForResult(phone, R.id.send_verify_code);
        FindPwdCheckCodeActivity code = start(FindPwdCheckCodeActivity.class, check.intent);
        String right = server().lastCode(m, 2);
        // Picks whichever of two fixed codes differs from the real one, so this submit is always
        // wrong.
        type(code, R.id.check_code_input, right.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.check_code_submit).performClick();
        // Waits for any toast and then compares its text, so a different message fails as a
        // mismatch rather than a timeout.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(WRONG_CODE, ShadowToast.getTextOfLatestToast());
        // A wrong code must not open the next screen.
        assertNull(shadowOf(code).peekNextStartedActivityForResult());

        type(code, R.id.check_code_input, right);
        IntentForResult set = clickForResult(code, R.id.check_code_submit);
        FindPwdSetPwdActivity pwd = start(FindPwdSetPwdActivity.class, set.intent);
        type(pwd, R.id.sign_up_confirm_pwd, "new456");
        pwd.findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn).performClick();
        waitUntil(pwd::isFinishing);
        // RESULT_OK travels back through the chain to the login screen
        shadowOf(code).receiveResult(set.intent, shadowOf(pwd).getResultCode(), null);
        shadowOf(phone).receiveResult(check.intent, shadowOf(code).getResultCode(), null);
        // The login screen also receives the phone screen's result intent, and the account field
        // checked below is filled from it.
        shadowOf(login).receiveResult(find.intent, shadowOf(phone).getResultCode(),
                shadowOf(phone).getResultIntent());
        assertEquals(m, ((TextView) login.findViewById(R.id.login_account_input)).getText().toString());
        login(login, m, "new456");
    }

    @Test
    public void personalCentreChangesPassword() throws Exception {
        String m = registered("old123");
        login(start(LoginActivity.class, null), m, "old123");
        // After login, the home screen's ib_login button is expected to open the personal centre.
        Intent next = clickForStart(start(HomeActivity.class, null), R.id.ib_login);
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, next);
        assertEquals(m, ((TextView) centre.findViewById(R.id.personal_center_name)).getText().toString());
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, clickForStart(centre, R.id.personal_center_modify_pwd));
        type(modify, R.id.modify_pwd_original_pwd, "bad123");
        type(modify, R.id.modify_pwd_new_pwd, "new789");
        modify.findViewById(R.id.modify_pwd_sure).performClick();
        // A wrong original password must produce this toast and leave the screen open.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        type(modify, R.id.modify_pwd_original_pwd, "old123");
        modify.findViewById(R.id.modify_pwd_sure).performClick();
        waitUntil(modify::isFinishing);
        assertEquals(modify.getString(R.string.modify_password_success),
                ShadowToast.getTextOfLatestToast());
        // This final login shows that the new password took effect on the server.
        login(start(LoginActivity.class, null), m, "new789");
    }

    @Test
    public void emptyAndBadInputOnlyToast() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // clickShows asserts without waiting, so every check here requires the screen to toast
        // synchronously on the click.
        clickShows(login, R.id.login_login_btn, R.string.user_name_not_null);
        type(login, R.id.login_account_input, "13800000001");
        clickShows(login, R.id.login_login_btn, R.string.password_not_null);

        RegisterActivity reg = start(RegisterActivity.class, null);
        clickShows(reg, R.id.send_verify_code, R.string.baseclass_verifyphone_hite_phone_not_empty);
        type(reg, R.id.phone, "1380000");
        clickShows(reg, R.id.send_verify_code, R.string.baseclass_verifyphone_hite_phone_format_error);

        // Starts the password screen directly with a mobile and a code in its intent, skipping the
        // sign-up steps before it.
        RegisterPwdSetActivity pwd = start(RegisterPwdSetActivity.class, new IntentBuilder(login,
                RegisterPwdSetActivity.class).putMobile(newMobile()).putCheckCode("123456").build());
        // With the hyphen the password is refused with the pattern hint; abc123 below passes that
        // check.
        type(pwd, R.id.sign_up_confirm_pwd, "abc-12");
        clickShows(pwd, R.id.sign_up_confirm_pwd_activity_confirm_btn, R.string.password_regex_hint);
        type(pwd, R.id.sign_up_confirm_pwd, "abc123");
        pwd.findViewById(R.id.sign_up_confirm_pwd_activity_agree_checkbox).performClick(); // untick
        clickShows(pwd, R.id.sign_up_confirm_pwd_activity_confirm_btn, R.string.agreement_not_agreed);

        ModifyPwdActivity modify = start(ModifyPwdActivity.class, null);
        clickShows(modify, R.id.modify_pwd_sure, R.string.old_password_not_null);
        type(modify, R.id.modify_pwd_original_pwd, "abc123");
        clickShows(modify, R.id.modify_pwd_sure, R.string.new_password_not_null);
        type(modify, R.id.modify_pwd_new_pwd, "abc12");
        clickShows(modify, R.id.modify_pwd_sure, R.string.password_regex_hint);

        // a task that ran would toast, finish or open a screen
        Thread.sleep(500);
        // The pause lets any background task finish, and idling runs whatever it posted, so a late
        // toast or screen start would show up below.
        shadowOf(Looper.getMainLooper()).idle();
        // Nine is one toast per clickShows call above: two on login, two on sign-up, two on the
        // password screen and three on the password change screen.
        assertEquals(9, ShadowToast.shownToastCount());
        for (Activity a : new Activity[] {login, reg, pwd, modify}) {
            assertFalse(a.isFinishing());
            assertNull(shadowOf(a).peekNextStartedActivity());
        }
    }

    private static final String WRONG_CODE = "验证码错误";
    private static final String REFUSED = "姓名或身份证号不正确";

    private static String newMobile() {
        // The offset and range keep the suffix at eight digits, 10000000 to 99999998, so the
        // mobile always has 11 digits. For example, a random value of 0.5 gives 10000000 +
        // 44999999 = 54999999 and the mobile 13754999999.
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static PalmHospitalApplication app() {
        return (PalmHospitalApplication) RuntimeEnvironment.getApplication();
    }

    private static String registered(String password) throws Exception {
        String m = newMobile();
        // Uses the app's injected ServerStub to send a type-1 code and register with it, without
        // opening any screen.
        ServerStub stub = RoboGuice.getInjector(app()).getInstance(ServerStub.class);
        stub.sendVerifyCode(m, 1);
        stub.register(m, server().lastCode(m, 1), password);
        return m;
    }

    private static void login(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_account_input, mobile);
        type(login, R.id.login_pwd_input, password);
        login.findViewById(R.id.login_login_btn).performClick();
        // The screen finishing is taken as the end of the login; the result code and the stored
        // mobile then confirm it.
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(mobile, app().getUserInfo().getMobile());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void clickShows(Activity a, int id, int text) {
        a.findViewById(id).performClick();
        // Reads the latest toast right after the click, with no wait.
        assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static Intent clickForStart(Activity a, int id) {
        a.findViewById(id).performClick();
        // peek leaves the intent queued and the get below removes it, so a later peek on the same
        // activity sees only intents started afterwards.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static IntentForResult clickForResult(Activity a, int id) {
        a.findViewById(id).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // Works like clickForStart, but for activities started for a result; the returned record
        // also carries the request code.
        return shadowOf(a).getNextStartedActivityForResult();
    }
}
