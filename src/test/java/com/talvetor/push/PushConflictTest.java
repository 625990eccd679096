package com.talvetor.push;

import static com.talvetor.TestSupport.server;
import static com.talvetor.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.accountManager.newpg.ModifyPwdActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.server.api.ServerConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class PushConflictTest {
    /**
     * Set by logInOnApp from the same injector the login screen used; the assertions read its
     * login state after the push has been handled.
     */
    private ServerConnection connection;

    @Test
    public void loginElsewhereShowsDialogThatGoesHomeLoggedOut() throws Exception {
        logInOnApp();
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        logInFromSecondClient();
        waitUntil(() -> conflictDialog() != null);
        conflictDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main-thread work queued by the click, so the home screen's start intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(connection.isLoggedIn());
    }

    @Test
    public void exemptScreenShowsNoDialogAndRestartsLoggedOut() throws Exception {
        logInOnApp();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ib_login).getVisibility());
        logInFromSecondClient();
        waitUntil(() -> !connection.isLoggedIn());
        assertNull(conflictDialog());
        // The header is checked again only after a stop and start, so the test expects the switch
        // to ib_nologin when the screen comes back, not while it stays shown.
        home.pause().stop().start();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ib_nologin).getVisibility());
    }

    /** Logs in on the login screen and runs the service it starts. */
    private void logInOnApp() {
        server();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.login_account_input)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd_input)).setText("abc123");
        login.findViewById(R.id.login_login_btn).performClick();
        // The login screen finishing marks the login as done; only then are the injected
        // connection and the started-service intent read.
        waitUntil(login::isFinishing);
        controller.pause().stop().destroy();
        connection = RoboGuice.getInjector(login).getInstance(ServerConnection.class);
        Intent service = shadowOf(login.getApplication()).getNextStartedService();
        assertEquals(XMPPService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the service as started, so it is built from that intent and
        // given one start command (flags 0, start id 1) to run it.
        Robolectric.buildService(XMPPService.class, service).create().startCommand(0, 1);
    }

    /** The dialog with the server's text for an ended session. */
    private static AlertDialog conflictDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "您的账号已在其他设备登录".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        // Null while no such dialog is shown, which both the waitUntil predicate and assertNull
        // rely on.
        return null;
    }

    private static void logInFromSecondClient() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8090/login").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write("mobile=13800000001&password=abc123".getBytes("UTF-8"));
        assertEquals(HttpURLConnection.HTTP_OK, http.getResponseCode());
    }
}
