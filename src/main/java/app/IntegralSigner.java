package app;

import android.content.Context;

/**
 * Owner of the sign-in callbacks (NoticeRefreshCallback, SignInTaskCallback): it is refreshed when
 * the user jumps away from a notice and told the outcome of a sign-in task.
 */
public abstract class IntegralSigner {
    /** Context used to load strings for the sign-in view. */
    public Context context;

    /**
     * The context is kept as given; subclasses use it to load the sign-in view's strings.
     */
    protected IntegralSigner(Context context) {
        this.context = context;
    }

    /** Reloads the sign-in state shown to the user. */
    public abstract void refresh();

    /**
     * Reports a successful sign-in: the number of consecutive days, the points earned by the task,
     * the server status code and the slogan to show.
     */
    public abstract void onSignInResult(int continuous, int taskCredits, int status, String slogan);
}
