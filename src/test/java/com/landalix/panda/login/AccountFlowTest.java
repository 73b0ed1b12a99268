/*
 * Runs the sign-up and sign-in screens against the stub server and checks the screen each one
 * opens, the toast it shows, and the login state held by BaseApplication. Each test gets its own
 * phone number from a static counter, so accounts created by earlier tests never clash. knownPhone
 * prepares an existing account that starts logged out. The helpers build a screen with the phone
 * as an extra, type into fields, tap and idle the main looper. Then they poll until the server's
 * reply shows up as a started activity or a toast. SMS codes are read straight from the server's
 * store, by phone and purpose.
 */
package com.landalix.panda.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.view.FastActivity;
import com.landalix.panda.login.view.ForgetPwdActivity;
import com.landalix.panda.login.view.LoginPwdActivity;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.login.view.RegisterActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.testing.TestBackend;
import com.umeng.umverify.model.UMTokenRet;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Phone check, register, password login, reset password, one-click login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    /**
     * Shared by all tests in the JVM, so no two tests get the same phone.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    /**
     * The application singleton that holds the login state, token and account the tests assert on.
     */
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = BaseApplication.getInstance();
    }

    /** A phone number no other test uses. */
    private static String newPhone() {
        // 137 followed by the counter padded to eight digits gives eleven digits. The first call
        // returns 13700000001.
        return String.format("137%08d", PHONES.incrementAndGet());
    }

    /** A phone with an account (password given), and nobody logged in. */
    private String knownPhone(String password) {
        String phone = newPhone();
        // Signing in creates the account and logs in. exitLogin then clears that, so each screen
        // starts logged out.
        TestBackend.signIn(phone, password);
        app.exitLogin(app);
        return phone;
    }

    private static <T extends Activity> T start(Class<T> cls, String phone) {
        Intent intent = new Intent();
        // No extra is put for null, so screens that take no phone can be started the same way.
        if (phone != null) {
            intent.putExtra("phone", phone);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work posted by the click, so a screen that needs no server reply has already
        // acted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity opens, waiting for the server where needed. */
    private static Intent awaitNext(Activity activity) {
        // Polls because most screens open only after the server has answered.
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void awaitToast(String text) {
        // Polls the latest toast, because the message arrives with the server's reply.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void phoneCheckSendsKnownPhonesToLoginAndNewOnesToRegister() {
        String known = knownPhone("password123");
        RegisterOrLoginActivity activity = start(RegisterOrLoginActivity.class, null);
        type(activity, R.id.phone_edt, known);
        click(activity, R.id.login_btn);
        Intent login = awaitNext(activity);
        assertOpens(LoginPwdActivity.class, login);
        assertEquals(known, login.getStringExtra("phone"));

        String fresh = newPhone();
        type(activity, R.id.phone_edt, fresh);
        click(activity, R.id.login_btn);
        Intent register = awaitNext(activity);
        assertOpens(RegisterActivity.class, register);
        assertEquals(fresh, register.getStringExtra("phone"));

        click(activity, R.id.oil_register_agreement_tv);
        // No wait is needed here: the agreement opens without a request.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertOpens(HtmlWebActivity.class, agreement);
        // The expected title is built from app_name, so it still holds if the app is renamed.
        assertEquals(activity.getString(R.string.app_name) + "用户使用协议", agreement.getStringExtra("title"));
    }

    @Test
    public void phoneCheckRefusesANumberThatIsNotElevenDigits() {
        RegisterOrLoginActivity activity = start(RegisterOrLoginActivity.class, null);
        // Seven digits is refused on the spot: a toast appears and no screen opens.
        type(activity, R.id.phone_edt, "1380013");
        click(activity, R.id.login_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCodeLogsTheUserIn() {
        String phone = newPhone();
        RegisterActivity activity = start(RegisterActivity.class, phone);
        Button getCode = activity.findViewById(R.id.get_code_btn);
        // Opening the register screen sends the code. The button turns off and counts down, and
        // its label ends in "s".
        TestBackend.waitFor(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));
        // Purpose "1" is the registration code the server stored for this phone.
        String code = TestBackend.store().code(phone, "1");
        assertNotNull(code);

        type(activity, R.id.code_edt, code);
        type(activity, R.id.pwd_edt, "abcd1234");
        click(activity, R.id.login_btn);
        assertOpens(MainActivity.class, awaitNext(activity));
        // The register screen closes itself as it opens the main screen.
        assertTrue(activity.isFinishing());
        assertTrue(app.isLogin());
        assertEquals(phone, app.getAccount());
        assertNotNull(TestBackend.store().byToken(app.getToken()));
    }

    @Test
    public void registerKeepsThePasswordBetweenEightAndSixteen() {
        String phone = newPhone();
        RegisterActivity activity = start(RegisterActivity.class, phone);
        // Waits until the code has been issued, which avoids typing before it exists.
        TestBackend.waitFor(() -> TestBackend.store().code(phone, "1") != null);
        type(activity, R.id.code_edt, TestBackend.store().code(phone, "1"));

        // Seven characters is one short of the minimum and seventeen is one past the maximum.
        // Neither creates an account, while exactly sixteen is accepted.
        type(activity, R.id.pwd_edt, "abc1234");
        click(activity, R.id.login_btn);
        awaitToast("密码过于简单，应大于8位，包含字母与数字");
        type(activity, R.id.pwd_edt, "abcdefgh12345678x");
        click(activity, R.id.login_btn);
        awaitToast("密码过于复杂，应小于16位，包含字母与数字");
        assertNull(TestBackend.store().byPhone(phone));

        type(activity, R.id.pwd_edt, "abcdefgh12345678");
        click(activity, R.id.login_btn);
        assertOpens(MainActivity.class, awaitNext(activity));
        assertEquals("abcdefgh12345678", TestBackend.store().byPhone(phone).password);
    }

    @Test
    public void registerWithAWrongCodeShowsTheServerMessage() {
        String phone = newPhone();
        RegisterActivity activity = start(RegisterActivity.class, phone);
        TestBackend.waitFor(() -> TestBackend.store().code(phone, "1") != null);
        String code = TestBackend.store().code(phone, "1");
        // Picks a six-digit code that is sure to differ from the one issued.
        type(activity, R.id.code_edt, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.pwd_edt, "abcd1234");
        click(activity, R.id.login_btn);
        awaitToast("验证码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(TestBackend.store().byPhone(phone));
    }

    @Test
    public void passwordLogin() {
        String phone = knownPhone("password123");
        LoginPwdActivity activity = start(LoginPwdActivity.class, phone);

        // The wrong password differs from the right one by its last digit. It must leave the user
        // logged out with no screen opened.
        type(activity, R.id.pwd_edt, "password124");
        click(activity, R.id.login_btn);
        awaitToast("密码错误");
        assertFalse(app.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.pwd_edt, "password123");
        click(activity, R.id.login_btn);
        assertOpens(MainActivity.class, awaitNext(activity));
        assertTrue(app.isLogin());
        assertEquals(phone, app.getAccount());
        // The token the app stores must belong to this phone's account on the server.
        assertEquals(phone, TestBackend.store().byToken(app.getToken()).phone);
    }

    @Test
    public void forgotPasswordOpensTheResetWithThePhone() {
        String phone = knownPhone("password123");
        LoginPwdActivity activity = start(LoginPwdActivity.class, phone);
        // The title's right-hand action is the forgot-password link. It opens the reset screen
        // directly, so no wait is needed.
        click(activity, R.id.title_right_ll);
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertOpens(ForgetPwdActivity.class, reset);
        assertEquals(phone, reset.getStringExtra("phone"));
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String phone = knownPhone("password123");
        ForgetPwdActivity activity = start(ForgetPwdActivity.class, phone);
        // Purpose "2" is the reset-password code, kept apart from the registration code.
        TestBackend.waitFor(() -> TestBackend.store().code(phone, "2") != null);
        String code = TestBackend.store().code(phone, "2");

        type(activity, R.id.code_edt, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.pwd_edt, "newpass456");
        click(activity, R.id.login_btn);
        awaitToast("验证码错误");
        // After the wrong code, the stored password is unchanged.
        assertEquals("password123", TestBackend.store().byPhone(phone).password);

        // A too-short password is refused and leaves the code to the retry.
        type(activity, R.id.code_edt, code);
        type(activity, R.id.pwd_edt, "short12");
        click(activity, R.id.login_btn);
        awaitToast("密码必须在8-16位之间");
        type(activity, R.id.pwd_edt, "newpass456");
        click(activity, R.id.login_btn);
        Intent login = awaitNext(activity);
        assertOpens(LoginPwdActivity.class, login);
        assertEquals(phone, login.getStringExtra("phone"));
        // The success toast is shown as the login screen opens, with the same phone passed along.
        assertEquals("设置新密码成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // Builds the login screen from the intent the reset opened, so it receives the phone
        // exactly as the reset passed it.
        LoginPwdActivity loginActivity = Robolectric.buildActivity(LoginPwdActivity.class, login).setup().get();
        type(loginActivity, R.id.pwd_edt, "newpass456");
        click(loginActivity, R.id.login_btn);
        assertOpens(MainActivity.class, awaitNext(loginActivity));
        assertTrue(app.isLogin());
    }

    @Test
    public void oneClickWithoutACarrierNetworkFallsBackToThePhoneCheck() {
        ActivityController<FastActivity> controller = Robolectric.buildActivity(FastActivity.class).setup();
        FastActivity activity = controller.get();
        // Both buttons fall back to the phone check, because the test device has no carrier
        // network to verify with.
        click(activity, R.id.btn_sure);
        assertOpens(RegisterOrLoginActivity.class, shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.btn_other_mode);
        assertOpens(RegisterOrLoginActivity.class, shadowOf(activity).getNextStartedActivity());
        // Leaves the event bus, so it does not answer the next test's token too.
        controller.destroy();
    }

    @Test
    public void oneClickTokenIsExchangedForTheAccount() throws Exception {
        String phone = newPhone();
        String token = TestBackend.signIn(phone, "password123");
        app.exitLogin(app);
        FastActivity activity = start(FastActivity.class, null);

        // With the server out of reach the failure is shown as well. The token goes to this screen
        // alone, so no other screen's request reaches the server once it is back.
        StubServer server = TestBackend.start();
        // The port is kept so the server can come back at the same address the app is using.
        int port = server.port();
        server.stop();
        try {
            // Calling the screen's subscriber directly, instead of posting, delivers the token
            // without going through the event bus.
            activity.getEventBus(UMTokenRet.fromJson("{\"token\":\"" + token + "\"}"));
            awaitToast("网络连接失败，请检查网络");
        } finally {
            // Runs in finally so the server is back up even if the toast never appears, since
            // every later test needs it.
            server.start(port);
        }
        assertFalse(app.isLogin());

        // A token the server never issued is refused, and the user stays logged out.
        EventBus.getDefault().post(UMTokenRet.fromJson("{\"token\":\"not-issued\"}"));
        awaitToast("一键登录失败，请使用其他方式登录");
        assertFalse(app.isLogin());

        // The real token, posted this time through the default bus, signs in as the phone it was
        // issued for.
        EventBus.getDefault().post(UMTokenRet.fromJson("{\"token\":\"" + token + "\"}"));
        assertOpens(MainActivity.class, awaitNext(activity));
        assertTrue(app.isLogin());
        assertEquals(phone, app.getAccount());
    }
}
