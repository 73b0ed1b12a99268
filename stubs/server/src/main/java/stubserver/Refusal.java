package stubserver;

/**
 * Thrown by a handler to answer {"code": code, "msg": msg} instead of a success.
 */
public class Refusal extends RuntimeException {

    /** The code for a missing, unknown or stale token: the caller has to sign in (again). */
    public static final int SIGN_IN = 401;
    public static final String SIGN_IN_MSG = "请先登录";

    public final int code;
    public final String msg;

    public Refusal(int code, String msg) {
        super(code + " " + msg);
        this.code = code;
        this.msg = msg;
    }
}
