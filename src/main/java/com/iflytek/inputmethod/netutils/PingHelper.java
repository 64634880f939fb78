package com.iflytek.inputmethod.netutils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the system ping against a host and reads its summary.
 */
public final class PingHelper {

    /**
     * Matches both the "N received" and the "N packets received" summary forms.
     */
    private static final Pattern PACKETS = Pattern.compile("(\\d+) packets transmitted, (\\d+) (?:packets )?received");
    /**
     * The "= min/avg/max" triple of the rtt or round-trip line.
     */
    private static final Pattern RTT = Pattern.compile("= ([\\d.]+)/([\\d.]+)/([\\d.]+)");

    private PingHelper() {
    }

    /**
     * @param url              a host name or a url whose host is pinged
     * @param count            packets to send
     * @param timeoutSeconds   seconds to wait for each reply
     * @param lossRateThreshold the ping fails when more than this share of packets is lost
     */
    public static PingResult startPing(String url, int count, int timeoutSeconds, float lossRateThreshold) {
        PingResult result = new PingResult();
        String host = hostOf(url);
        // With no host or no packets, the all-zero result is returned, not successful.
        if (host == null || count <= 0) {
            return result;
        }
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W", String.valueOf(timeoutSeconds), host)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher packets = PACKETS.matcher(line);
                if (packets.find()) {
                    result.mTransmittedPacketCount = Integer.parseInt(packets.group(1));
                    result.mReceivedPacketCount = Integer.parseInt(packets.group(2));
                }
                Matcher rtt = RTT.matcher(line);
                // Only summary lines feed the RTT pattern, so other lines containing "=" are
                // ignored.
                if (line.contains("rtt") || line.contains("round-trip")) {
                    if (rtt.find()) {
                        result.mMinRTT = Float.parseFloat(rtt.group(1));
                        result.mAvgRTT = Float.parseFloat(rtt.group(2));
                        result.mMaxRTT = Float.parseFloat(rtt.group(3));
                    }
                }
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            // A failed run returns what was parsed so far, with mSuccess left false.
            return result;
        } finally {
            if (process != null) {
                // Ends ping if it is still running after an error.
                process.destroy();
            }
        }
        if (result.mTransmittedPacketCount > 0) {
            // 10 sent and 7 received give a loss of 0.3, which fails a 0.2 threshold.
            result.mLossRate = (result.mTransmittedPacketCount - result.mReceivedPacketCount)
                    / (float) result.mTransmittedPacketCount;
            // Getting no reply at all fails even with a threshold of 1.
            result.mSuccess = result.mReceivedPacketCount > 0 && result.mLossRate <= lossRateThreshold;
        }
        return result;
    }

    private static String hostOf(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.contains("://")) {
            try {
                // getHost may be null, which startPing treats as no host.
                return new URI(url).getHost();
            } catch (Exception e) {
                return null;
            }
        }
        int slash = url.indexOf('/');
        // "host/path" gives "host"; a port stays attached.
        return slash >= 0 ? url.substring(0, slash) : url;
    }
}
