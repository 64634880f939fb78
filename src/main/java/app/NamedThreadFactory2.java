package app;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以类型名给线程命名：ImeThread_类型#序号
 */
public class NamedThreadFactory2 implements ThreadFactory {

    private final String type;
    /**
     * Atomic and starting at 1, so concurrent calls get distinct names such as ImeThread_x#1 and
     * ImeThread_x#2.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory2(String type) {
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ImeThread_" + type + "#" + count.getAndIncrement());
    }
}
