/*
 * Registers the input-method logging configuration with the stats SDK: binary log structures
 * first, then base and per-scene log options keyed by log name, and finally a five-day local
 * retention limit. initConfig is the only entry point, and each private helper writes into the
 * same ILogConfiguration passed in, so everything lands in one configuration object.
 */
package com.iflytek.inputmethod.depend.datacollect;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.interfaces.ILogConfiguration;

/**
 * 输入法日志配置类 定义log类型和对应log的上传方式 本地日志保留时长。
 */
public class ImeLogConfig implements ILogConfig {
    /**
     * Timely strategy shared by the errorlog and crashlognew options, so both crash-related log
     * types follow the same upload strategy; changing it affects both.
     */
    private static final int CRASH_TIME_STRATEGY = 4;

    @Override
    public void initConfig(Context context, ILogConfiguration lc) {
        // Binary log structures are added before the options, which reuse several of the same
        // names such as x-input, chatmsg and x-ee.
        initBinLogTypes(lc);
        initBaseControlScene(lc);
        initIndividualControlScene(lc);
        lc.setLogValidityDays(5);//配置本地日志保留最大天数，超过天数直接删除
    }

    /**
     * Declares the binary-encoded log types; each key matches the first LogStructure argument.
     * brlog, procmlog and adbacklog get no LogOptions entry in this class and are the three passed
     * null instead of a Pair, while the other seven names are also configured in
     * initBaseControlScene.
     */
    private void initBinLogTypes(ILogConfiguration lc) {
        lc.addBinLogType("brlog", new LogStructure("brlog", 1, true, 0, null));
        lc.addBinLogType("procmlog", new LogStructure("procmlog", 1, true, 0, null));
        lc.addBinLogType("x-input", new LogStructure("x-input", 4, true, 1, Pair.create(true, 2)));
        lc.addBinLogType("chatmsg", new LogStructure("chatmsg", 4, true, 1, Pair.create(true, 1)));
        lc.addBinLogType("x-ee", new LogStructure("x-ee", 4, true, 1, Pair.create(false, 1)));
        lc.addBinLogType("x-vee", new LogStructure("x-vee", 4, true, 1, Pair.create(false, 2)));
        lc.addBinLogType("x-spread", new LogStructure("x-spread", 2, false, 1, Pair.create(true, 1)));
        lc.addBinLogType("x-input-keyword", new LogStructure("x-input-keyword", 4, true, 1, Pair.create(true, 1)));
        lc.addBinLogType("imethemesearchlog", new LogStructure("imethemesearchlog", 1, true, 0, Pair.create(true, 1)));
        lc.addBinLogType("adbacklog", new LogStructure("adbacklog", 1, false, 0, null));
    }

    /**
     * Options for the base log names; a Builder with no setter calls, as for oplog, asrerrorlog
     * and x-spread, yields the builder's default options. statlog is built with log switch 0,
     * while x-ee_fangyan uses switch 1 on top of the same timely strategy 3 as x-ee.
     */
    private void initBaseControlScene(ILogConfiguration lc) {
        lc.addLogOptions("oplog", new LogOptions.Builder().build());
        lc.addLogOptions("oplog_rt", new LogOptions.Builder().setTimelyStrategy(1).build());
        lc.addLogOptions("statlog", new LogOptions.Builder().setLogSwitch(0).build());
        lc.addLogOptions("monitorlog", new LogOptions.Builder().setImportanceStrategy(3).setTimelyStrategy(1).build());
        lc.addLogOptions("newuserlog", new LogOptions.Builder().setTimelyStrategy(1).build());
        lc.addLogOptions("x-input", new LogOptions.Builder().setTimelyStrategy(3).build());
        lc.addLogOptions("chatmsg", new LogOptions.Builder().setTimelyStrategy(3).build());
        lc.addLogOptions("x-ee", new LogOptions.Builder().setTimelyStrategy(3).build());
        lc.addLogOptions("x-ee_fangyan", new LogOptions.Builder().setLogSwitch(1).setTimelyStrategy(3).build());
        lc.addLogOptions("x-vee", new LogOptions.Builder().setTimelyStrategy(3).build());
        lc.addLogOptions("asrerrorlog", new LogOptions.Builder().build());
        lc.addLogOptions("errorlog", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(CRASH_TIME_STRATEGY).build());
        lc.addLogOptions("x-spread", new LogOptions.Builder().build());
        // apmlog and x-input-keyword share timely strategy 2; apmlog also sets importance 3, like
        // monitorlog.
        lc.addLogOptions("apmlog", new LogOptions.Builder().setTimelyStrategy(2).setImportanceStrategy(3).build());
        //输入关键词
        lc.addLogOptions("x-input-keyword", new LogOptions.Builder().setTimelyStrategy(2).build());

        lc.addLogOptions("imethemesearchlog", new LogOptions.Builder().setTimelyStrategy(3).build());
    }

    /**
     * Finer-grained names formed from a base name plus a suffix (statlog_, oplog_, monitorlog_),
     * registered as their own keys after the base ones. Several oplog_ entries set log switch 1 or
     * 0 explicitly, and crashlognew repeats errorlog's importance 2 and crash timely strategy.
     */
    private void initIndividualControlScene(ILogConfiguration lc) {
        lc.addLogOptions("statlog_dianhua", new LogOptions.Builder().setLogSwitch(0).build());
        lc.addLogOptions("statlog_enginrestime", new LogOptions.Builder().setLogSwitch(0).build());
        lc.addLogOptions("oplog_bundletime", new LogOptions.Builder().setLogSwitch(1).build());
        lc.addLogOptions("oplog_bundleanalyze", new LogOptions.Builder().setLogSwitch(1).build());
        lc.addLogOptions("oplog_expression", new LogOptions.Builder().setLogSwitch(0).build());
        lc.addLogOptions("oplog_notice_rt", new LogOptions.Builder().setTimelyStrategy(1).setImportanceStrategy(1).build());
        lc.addLogOptions("oplog_settle", new LogOptions.Builder().setTimelyStrategy(1).setImportanceStrategy(1).build());
        lc.addLogOptions("oplog_impt", new LogOptions.Builder().setImportanceStrategy(1).build());
        lc.addLogOptions("oplog_rt_sec_impt", new LogOptions.Builder().setTimelyStrategy(1).build());
        lc.addLogOptions("monitorlog_speech", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(2).build());
        lc.addLogOptions("crashlognew", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(CRASH_TIME_STRATEGY).build());
        lc.addLogOptions("oplog_speechdoutu", new LogOptions.Builder().build());
        lc.addLogOptions("oplog_recovery", new LogOptions.Builder().setImportanceStrategy(2).setTimelyStrategy(1).build());
    }
}
