package app;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves host names for an {@link HttpClient}.
 */
public interface Dns {

    /** The system resolver. */
    Dns SYSTEM = hostname -> {
        // InetAddress.getAllByName treats null as the loopback host, so null is rejected here as
        // an unknown host.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    };

    /** Same as {@link #SYSTEM}, under the name the network layer uses. */
    Dns a = SYSTEM;

    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
