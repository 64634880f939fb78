package app;

import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the CPU serial ("Serial" line of /proc/cpuinfo) off the main thread into the environment;
 * it stays null when the kernel gives none.
 */
public class CpuSerialLoader implements Runnable {
    private final AppEnvironment environment;

    public CpuSerialLoader(AppEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf(':');
                // index > 0 skips lines with no colon or an empty key; the key is trimmed, so
                // "Serial\t: abc" gives "abc".
                if (index > 0 && "Serial".equals(line.substring(0, index).trim())) {
                    environment.mCPU = line.substring(index + 1).trim();
                    // The first Serial line wins, and the rest of the file is not read.
                    return;
                }
            }
        } catch (IOException e) {
            // no cpuinfo: no serial
        }
    }
}
