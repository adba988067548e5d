/*
 * Drives the login screen and the register/reset-password screen under Robolectric against
 * BackendServer, checking toasts, saved auth state and the activities started. The helpers type
 * into fields and click with the main looper idled after each tap, and toast waits until the
 * latest toast matches. signUp chains open, ticking the agreement, getCode and submit, then waits
 * for the login screen it was given to finish. Every test signs up a number of its own, since a
 * number already registered is refused, as the first test shows.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnetix.syt.activity.LoginActivity;
import com.selnetix.syt.activity.MainActivity;
import com.selnetix.syt.activity.RegisterResetPwdActivity;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Read for the SMS codes it issued and, through reflection, for the passwords it stored.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        // Robolectric records activity starts on the Application, and nextStarted and open read
        // them there.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Works for EditText and Button too, since both are TextViews; any other view type fails with
     * a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then idles: ButterKnife's debouncing takes clicks again only after the main looper ran. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out ViewUtil.isFastDoubleClick (500 ms of the real clock) before the click. */
    private static void clickLate(Activity a, int id) throws InterruptedException {
        // Ten ms past the 500 ms window; Thread.sleep is used because idling the looper does not
        // move the real clock.
        Thread.sleep(510);
        click(a, id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String msg) {
        // Fails with an AssertionError after AppRun's 10 s limit if the latest toast never equals
        // msg.
        AppRun.waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String nextStarted() {
        // Each call consumes one recorded start, so a second call returns the start after it, or
        // fails on null if there is none.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Asks a code with the screen's button; checks the countdown and returns the code the backend issued. */
    private String getCode(Activity a, String mobile) {
        type(a, R.id.edt_phone, mobile);
        Button b = a.findViewById(R.id.btn_valid_code);
        click(a, R.id.btn_valid_code);
        // The button turns disabled once the request has started the countdown.
        AppRun.waitFor(() -> !b.isEnabled());
        assertEquals("60s后重新获取", b.getText().toString());
        // Advances looper time one second past the 60 s countdown so the label and enabled state
        // come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", b.getText().toString());
        assertTrue(b.isEnabled());
        // The code is read from the backend, so the test never guesses it.
        return backend.smsCode(mobile);
    }

    private static void submit(Activity a, String phone, String code, String pwd, String pwd2)
            throws InterruptedException {
        // All four fields are written even when empty, so text left by an earlier step never
        // carries over.
        type(a, R.id.edt_phone, phone);
        type(a, R.id.edt_valid_code, code);
        type(a, R.id.edit_pwd, pwd);
        type(a, R.id.edit_pwd2, pwd2);
        clickLate(a, R.id.btn_reset);
    }

    /** Opens RegisterResetPwdActivity through a link of the login screen. */
    private RegisterResetPwdActivity open(int link) {
        // A fresh login screen is built for each call; its link starts the target screen through
        // an intent that is only recorded, not run.
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Any link other than tv_register is treated as the reset link.
        boolean reg = link == R.id.tv_register;
        assertEquals(reg ? "register" : "reset_password", intent.getStringExtra(ParamCons.register_or_reset_password));
        // The screen is built from the captured intent so it receives the
        // register_or_reset_password extra.
        RegisterResetPwdActivity a = Robolectric.buildActivity(RegisterResetPwdActivity.class, intent).setup().get();
        assertEquals(reg, a.findViewById(R.id.tv_register).isSelected());
        assertEquals(!reg, a.findViewById(R.id.tv_reset_password).isSelected());
        assertEquals(reg ? "注  册" : "重  置", text(a, R.id.btn_reset));
        return a;
    }

    private RegisterResetPwdActivity signUp(LoginActivity login, String mobile) throws InterruptedException {
        RegisterResetPwdActivity a = open(R.id.tv_register);
        // Ticks the agreement box; without it the submit ends in the agreement toast, as the last
        // validation step shows.
        click(a, R.id.iv_check);
        submit(a, mobile, getCode(a, mobile), "abcd", "abcd");
        // Success shows up as the passed-in login screen finishing, not as the register screen
        // changing.
        AppRun.waitFor(login::isFinishing);
        return a;
    }

    @Test
    public void registerChecksInputThenSignsUp() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterResetPwdActivity a = signUp(login, "14400040001");
        toast("注册成功");
        // A successful sign-up leaves a token in AuthPreferences and the username in the syt_auth
        // preferences.
        assertFalse(AuthPreferences.getToken().isEmpty());
        assertEquals("14400040001", app.getSharedPreferences("syt_auth", 0).getString("username", null));
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Unticks the agreement box again, so the final step below reaches the agreement check.
        click(a, R.id.iv_check);
        String shortPwd = app.getString(R.string.password_length_less_than6);
        // The rows follow the order of the checks: phone format, code format, each password
        // field's length, the match, then the agreement. Each row leaves the earlier fields valid,
        // so only the intended check fails; for example a 3-char code fails the format check while
        // "1234" passes it.
        String[][] steps = {{"12345678901", "", "", "", "手机号格式不正确"},
                {"14400040001", "123", "", "", "验证码格式不正确"},
                {"14400040001", "1234", "abc", "abcd", shortPwd},
                {"14400040001", "1234", "abcd", "abc", shortPwd},
                {"14400040001", "1234", "abcd", "abce", app.getString(R.string.confirm_password_error)},
                {"14400040001", "1234", "abcd", "abcd", "请阅读和同意《用户协议》和《隐私政策》"}};
        for (String[] s : steps) {
            submit(a, s[0], s[1], s[2], s[3]);
            toast(s[4]);
        }
        click(a, R.id.iv_check);
        // A freshly issued code for a number that is already registered gets past validation and
        // is refused by the backend.
        submit(a, "14400040001", backend.smsCode("14400040001"), "abcd", "abcd");
        toast("该手机号已注册");
        // No code was ever asked for this number, so "0000" is rejected as wrong.
        submit(a, "14400040002", "0000", "abcd", "abcd");
        toast("验证码错误");
    }

    @Test
    public void resetKeepsTheNewPassword() throws Exception {
        signUp(Robolectric.buildActivity(LoginActivity.class).setup().get(), "14400040003");
        RegisterResetPwdActivity a = open(R.id.tv_reset_password);
        EditText pwd = a.findViewById(R.id.edit_pwd);
        EditText pwd2 = a.findViewById(R.id.edit_pwd2);
        // Switching tabs changes the button label and both password hints without rebuilding the
        // screen.
        click(a, R.id.tv_register);
        assertEquals("注  册", text(a, R.id.btn_reset));
        assertEquals("请输入密码", pwd.getHint().toString());
        assertEquals("请输入密码", pwd2.getHint().toString());
        click(a, R.id.tv_reset_password);
        assertEquals("重  置", text(a, R.id.btn_reset));
        assertEquals("请输入新密码", pwd.getHint().toString());
        assertEquals("请输入新密码", pwd2.getHint().toString());

        // Each eye icon toggles only its own field: after the first click only pwd is shown, and
        // after both icons pwd is hidden again while pwd2 is shown.
        click(a, R.id.iv_pwd_guanbi_xianshi);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(pwd2.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a, R.id.iv_pwd2_guanbi_xianshi);
        click(a, R.id.iv_pwd_guanbi_xianshi);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(pwd2.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        View clear = a.findViewById(R.id.iv_phone_clear);
        // The clear icon becomes visible as soon as the phone field has text and turns INVISIBLE,
        // not GONE, once the field is cleared.
        type(a, R.id.edt_phone, "1");
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(a, R.id.iv_phone_clear);
        assertEquals("", text(a, R.id.edt_phone));
        assertEquals(View.INVISIBLE, clear.getVisibility());

        submit(a, "14400040003", getCode(a, "14400040003"), "wxyz1", "wxyz1");
        toast("重置成功");
        // The private users map is read by reflection; it maps each mobile to the MD5 of its
        // password, so the value proves the new password was stored.
        Field users = BackendServer.class.getDeclaredField("users");
        users.setAccessible(true);
        assertEquals(Md5Util.md5("wxyz1"), ((Map<?, ?>) users.get(backend)).get("14400040003"));
    }

    @Test
    public void smsLoginNeedsBothFieldsAndTheIssuedCode() throws InterruptedException {
        signUp(Robolectric.buildActivity(LoginActivity.class).setup().get(), "14400040004");
        // Drops the starts recorded during sign-up so that nextStarted below sees only this
        // login's start.
        shadowOf(app).clearNextStartedActivities();
        // Clears the token the sign-up saved, so the later non-empty check proves that this login
        // stored one.
        AuthPreferences.saveToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button btn = login.findViewById(R.id.btn_login);
        // The login button stays disabled until both the phone and the code fields hold text.
        assertFalse(btn.isEnabled());
        String code = getCode(login, "14400040004");
        assertFalse(btn.isEnabled());
        // Picks a code that differs from the issued one: if the backend issued "0000", "1111" is
        // typed instead.
        type(login, R.id.edt_valid_code, code.equals("0000") ? "1111" : "0000");
        assertTrue(btn.isEnabled());
        type(login, R.id.edt_phone, "");
        assertFalse(btn.isEnabled());
        type(login, R.id.edt_phone, "14400040004");
        // clickLate lets the debounce window pass after getCode's click on the code button.
        clickLate(login, R.id.btn_login);
        toast("验证码错误");

        type(login, R.id.edt_valid_code, code);
        clickLate(login, R.id.btn_login);
        AppRun.waitFor(login::isFinishing);
        assertFalse(AuthPreferences.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
