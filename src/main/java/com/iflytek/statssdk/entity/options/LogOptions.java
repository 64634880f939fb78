package com.iflytek.statssdk.entity.options;

/**
 * 日志收集选项：收集开关、重要性策略和即时性策略。不可变，通过Builder创建。
 */
public final class LogOptions {
    /** 开关：1 收集，0 不收集 */
    private final int logSwitch;
    /** 重要性策略 1~3，1最重要 */
    private final int importanceStrategy;
    /** 即时性策略 1~4，1为实时上传 */
    private final int timelyStrategy;

    private LogOptions(Builder builder) {
        this.logSwitch = builder.logSwitch;
        this.importanceStrategy = builder.importanceStrategy;
        this.timelyStrategy = builder.timelyStrategy;
    }

    public boolean isLogSwitchOn() {
        // Any nonzero value counts as on, although the builder only ever stores 0 or 1.
        return logSwitch != 0;
    }

    public int getImportanceStrategy() {
        return importanceStrategy;
    }

    public int getTimelyStrategy() {
        return timelyStrategy;
    }

    /**
     * A builder that starts from these options.
     */
    public Builder newBuilder() {
        // Copies all three fields, so changes made through the builder leave this instance
        // untouched.
        Builder builder = new Builder();
        builder.logSwitch = logSwitch;
        builder.importanceStrategy = importanceStrategy;
        builder.timelyStrategy = timelyStrategy;
        return builder;
    }

    @Override
    public String toString() {
        return "LogOptions{switch=" + logSwitch + ", importance=" + importanceStrategy + ", timely="
                + timelyStrategy + "}";
    }

    /**
     * Values out of range (such as the -1 and 0 left by a missing config key) are ignored, so the
     * builder keeps what it had.
     */
    public static final class Builder {
        /**
         * Defaults are collecting on, importance 2 and timely 2; they remain whenever a setter
         * gets an out-of-range value.
         */
        private int logSwitch = 1;
        private int importanceStrategy = 2;
        private int timelyStrategy = 2;

        public Builder setLogSwitch(int logSwitch) {
            // For example, setLogSwitch(-1) returns the builder with the switch still at 1.
            if (logSwitch == 0 || logSwitch == 1) {
                this.logSwitch = logSwitch;
            }
            return this;
        }

        public Builder setImportanceStrategy(int importanceStrategy) {
            if (importanceStrategy >= 1 && importanceStrategy <= 3) {
                this.importanceStrategy = importanceStrategy;
            }
            return this;
        }

        public Builder setTimelyStrategy(int timelyStrategy) {
            if (timelyStrategy >= 1 && timelyStrategy <= 4) {
                this.timelyStrategy = timelyStrategy;
            }
            return this;
        }

        public LogOptions build() {
            return new LogOptions(this);
        }
    }
}
