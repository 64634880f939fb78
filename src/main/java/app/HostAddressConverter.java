/*
 * Gives StringUtils a callback that renders InetAddress objects as their host address strings. A
 * non-InetAddress argument fails the cast with ClassCastException.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.StringUtils$ToStringListener;

import java.net.InetAddress;

class HostAddressConverter implements StringUtils$ToStringListener {
    final AsrInputImpl asrInput;

    HostAddressConverter(AsrInputImpl asrInput) {
        this.asrInput = asrInput;
    }

    @Override
    public String toString(Object address) {
        // A null address passes the cast and then throws NullPointerException in hostAddressOf.
        return hostAddressOf((InetAddress) address);
    }

    public String hostAddressOf(InetAddress addr) {
        return addr.getHostAddress();
    }
}
