package app;

/**
 * 任务优先级：排队优先级、线程优先级（android.os.Process 取值）与级别
 */
public interface PriorityLevel {

    int getPriority();

    /**
     * Uses android.os.Process thread priority values, where a lower number runs at a higher
     * priority.
     */
    int getThreadPriority();

    int getLevel();
}
