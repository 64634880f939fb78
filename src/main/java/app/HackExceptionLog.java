package app;

import java.util.ArrayList;
import java.util.List;

/**
 * The reflection failures met, under a title, one a line.
 */
public class HackExceptionLog {
    private final String title;
    /**
     * This is a plain ArrayList, so add and toString from different threads need outside locking.
     */
    private final List<HackException> exceptions = new ArrayList<>();

    public HackExceptionLog(String title) {
        this.title = title;
    }

    public void add(HackException e) {
        exceptions.add(e);
    }

    public boolean isEmpty() {
        return exceptions.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(title);
        for (HackException e : exceptions) {
            // A message that is null prints as "null".
            builder.append('\n').append(e.getMessage());
        }
        return builder.toString();
    }
}
