/*
 * Process-wide singleton, created lazily with double-checked locking on a volatile field, that
 * forwards log lines and throwables to a LogListener. logMessage and logException do nothing until
 * setLogger is called, and logException also skips null. throwWithLog first sends a summary of the
 * recorded errors to the listener and then throws BundleException with the given code.
 */
package app;

import android.util.SparseArray;

import com.iflytek.figi.osgi.BundleException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

public final class ExceptionReporter {

    private static volatile ExceptionReporter instance;
    private static final String TAG = ExceptionReporter.class.getSimpleName();
    private SparseArray<List<Exception>> errors;
    private LogListener logger;

    public static ExceptionReporter getInstance() {
        if(instance == null) {
            synchronized(ExceptionReporter.class) {
                if(instance == null) {
                    instance = new ExceptionReporter();
                }
            }
        }

        return instance;
    }

    private ExceptionReporter() {
    }

    public void setLogger(LogListener logger) {
        this.logger = logger;
    }

    /**
     * setLogger must have run first, because the listener is used here without a null check. The
     * summary passed to it is null when no errors are recorded.
     */
    public void throwWithLog(int code, String message) {
        this.logger.onLog(TAG, this.buildErrorSummary());
        throw new BundleException(message, code);
    }

    /**
     * Builds one entry per error type whose list is non-empty: "[type:", the key, ",log", the
     * bracketed traces, then "],". Returns null when nothing is recorded. Example: type 3 with one
     * exception gives "[type:3,log[trace,]],".
     */
    private String buildErrorSummary() {
        if(this.errors != null && this.errors.size() != 0) {
            StringBuilder stringbuilder = new StringBuilder();

            for(int i = 0; i < this.errors.size(); ++i) {
                int key = this.errors.keyAt(i);
                List list = (List)this.errors.valueAt(i);
                if(list != null && !list.isEmpty()) {
                    String err = this.formatExceptions(list);
                    stringbuilder.append('[');
                    stringbuilder.append("type:");
                    stringbuilder.append(key);
                    stringbuilder.append(',');
                    stringbuilder.append("log");
                    stringbuilder.append(err);
                    stringbuilder.append(']');
                    stringbuilder.append(',');
                }
            }

            return stringbuilder.toString();
        } else {
            return null;
        }
    }

    private String formatExceptions(List<Exception> exceptions) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('[');
        Iterator iterator = exceptions.iterator();

        while(iterator.hasNext()) {
            Exception e = (Exception)iterator.next();
            buffer.append(stackTraceOf(e));
            buffer.append(',');
        }

        buffer.append(']');
        return buffer.toString();
    }

    /**
     * Captures the full printStackTrace text, causes included, as a string.
     */
    private String stackTraceOf(Throwable e) {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result, true);
        e.printStackTrace(printWriter);
        printWriter.flush();
        result.flush();
        return result.toString();
    }

    public void logMessage(String tag, String message) {
        if (logger != null) {
            logger.onLog(tag, message);
        }

    }

    public void logException(Throwable e) {
        if (logger != null && e != null) {
            logger.onError(e);
        }

    }
}
