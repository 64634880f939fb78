package app;

import com.iflytek.figi.osgi.BundleInfo;

/**
 * Outcome of checking one bundle for install or degrade: a code (0 passes, see
 * com.iflytek.figi.InstallCode), a message, the error met, and the bundle info before (origin)
 * and after (target) the change. Setters chain.
 */
public class BundleCheckResult {
    private BundleInfo info;
    private BundleInfo origin;
    private BundleInfo target;
    private int code;
    private String message;
    private Throwable error;

    public static BundleCheckResult create() {
        return new BundleCheckResult();
    }

    public BundleCheckResult withInfo(BundleInfo info) {
        this.info = info;
        return this;
    }

    /**
     * Same as setCode: both set the code and return this.
     */
    public BundleCheckResult withCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * Message made of a label and the values compared, e.g. ("Version", current, requested).
     */
    public BundleCheckResult withMessage(String label, Object... values) {
        // Values are joined with single spaces: ("Version", 3, 5) gives "Version 3 5", and a null
        // value prints as "null".
        StringBuilder builder = new StringBuilder(label);
        for (Object value : values) {
            builder.append(' ').append(value);
        }
        this.message = builder.toString();
        return this;
    }

    public BundleCheckResult withError(Throwable error) {
        this.error = error;
        return this;
    }

    public BundleCheckResult setCode(int code) {
        this.code = code;
        return this;
    }

    public BundleCheckResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public BundleCheckResult setOrigin(BundleInfo origin) {
        this.origin = origin;
        return this;
    }

    public BundleCheckResult setTarget(BundleInfo target) {
        this.target = target;
        return this;
    }

    public void setInfo(BundleInfo info) {
        this.info = info;
    }

    public BundleInfo getInfo() {
        return info;
    }

    public BundleInfo getOrigin() {
        return origin;
    }

    public BundleInfo getTarget() {
        return target;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error met, which tells whether storage ran low.
     */
    public Throwable getLowSpace() {
        return error;
    }

    /**
     * isSuccess and isPassed agree; code starts at 0, so a result with no code set passes.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isPassed() {
        return code == 0;
    }

    /**
     * The package the result is about.
     */
    public String getName() {
        // Prefers info and falls back to origin; null when neither is set.
        BundleInfo about = info != null ? info : origin;
        return about != null ? about.getPackageName() : null;
    }
}
