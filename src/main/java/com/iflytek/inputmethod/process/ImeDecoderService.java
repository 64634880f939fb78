/*
 * A service that owns the input decode engine and exposes it to clients through a DecodeHandle
 * binder. onCreate builds the engine with an InputCallbackImpl, wires the speech callback, and
 * rates the device by CPU frequency and core count into a static level and interval. It also
 * listens for media mounts. Tasks queued in pendingTasks run against the engine when
 * runPendingTasks is called, and reloadSdClassDicts loads category dictionaries chosen in
 * settings. onDestroy stops the loader and the reload task, drops the queue and unregisters the
 * receiver.
 */
package com.iflytek.inputmethod.process;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.iflytek.inputmethod.business.inputdecode.factory.InputDecodeFactory;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInput;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputCallback;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.inputmethod.setting.ImeSettings;
import com.iflytek.inputmethod.setting.lexicon.ClassDictUtils;
import com.iflytek.thread.WorkTask;
import com.iflytek.thread.WorkThreadManager;
import com.iflytek.util.CPUUtils;
import com.iflytek.util.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * 输入法解码服务
 * 
 */
public class ImeDecoderService extends Service {
    
    /** 数据存储相对目录 */
    public static final String smartDir = ProcessManager.dataPath + "smart" + File.separator;
    /** 解码库崩溃日志路径 */
    static final String crashLogPath = smartDir + "smart_crash.log";
    /** 监测外部存储的媒体状态改变 */
    private BroadcastReceiver mediaMountReceiver = new MediaMountReceiver(this);
    /** 等待执行的任务列表 */
    List pendingTasks;
    /** 加载数据线程 */
    DictLoader dictLoader;
    /** 重新加载数据线程 */
    WorkTask reloadTask;
    /** 等待重新加载数据 */
    static boolean reloadFlag;
    /** 设备性能标志 */
    static int decodeLevel;
    /** 发送解码的时间间隔 */
    static int decodeInterval;
    
    /** 解码库操作 */
    InputDecode inputDecode = null;
    /** 回调接口 */
    private InputCallback inputCallback;
    /** 远程操作绑定接口 */
    private DecodeHandle binder;
    /** 存储数据监测器 */
    StorageMonitor storageMonitor;
    /**
     * Set to this in onCreate and used as the Context for asset and dictionary lookups.
     */
    ImeDecoderService service;
    
    /**
     * 执行等待中的任务并清空列表.
     */
    void runPendingTasks() {
        // Runs the tasks in insertion order against the current engine, then empties the list so
        // no task runs twice. A null list, as after onDestroy, is skipped.
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            for (DecodeTask task : (List<DecodeTask>) pendingTasks) {
                task.execute(inputDecode);
            }
            pendingTasks.clear();
        }
    }
    
    /**
     * 重新加载分类词库.
     */
    void reloadSdClassDicts() {
        DebugLog.d("ImDecoderService", "reloadSdClassDicts");
        // Without a keystroke input, nothing is loaded.
        KeystokeInput keystokeInput = inputDecode.getKeystokeInput();
        if (keystokeInput != null) {
            String selectedDicts = ImeSettings.getSelectedClassDicts();
            List dictNames;
            // Selected names are stored joined by '|', and an empty setting means no selection.
            // For example, a setting of a|b loads only a and b, in that order.
            if (TextUtils.isEmpty(selectedDicts)) {
                dictNames = null;
            } else {
                dictNames = Arrays.asList(SkinUtils.split(selectedDicts, '|'));
            }
            if (dictNames == null) {
                // 未选择词库时加载assets中的全部词库
                String[] dictFiles = SkinUtils.listAssetFiles(service, "dict", null, 1);
                if (dictFiles != null) {
                    // Each asset path is dict/ plus the listed file name, loaded with the flag
                    // true, which the other branch fills from isInAssets.
                    String dictDir = "dict" + File.separator;
                    int length = dictFiles.length;
                    for (int index = 0; index < length; index++) {
                        keystokeInput.loadClassDict(dictDir + dictFiles[index], true);
                    }
                }
            } else {
                TreeMap dictInfos = ClassDictUtils.getClassDictInfos(service, keystokeInput);
                for (String dictName : (List<String>) dictNames) {
                    ClassDictInfo info = (ClassDictInfo) dictInfos.get(dictName);
                    // Names with no matching entry in the info map are skipped silently.
                    if (info != null) {
                        keystokeInput.loadClassDict(info.getDictPath(), info.isInAssets());
                    }
                }
            }
        }
    }
    
    /**
     * 启动重新加载数据任务.
     */
    void startReloadTask() {
        // While reloadTask is non-null, later calls start nothing, so only one reload is queued to
        // the pool at a time.
        if (reloadTask == null) {
            reloadTask = new ReloadTask(this);
            WorkThreadManager.executeTaskInPool(reloadTask);
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        storageMonitor = new StorageMonitor(this);
        pendingTasks = new ArrayList();
        binder = new DecodeHandle(this);
        inputCallback = new InputCallbackImpl(this);
        inputDecode = InputDecodeFactory.getInputDecodeInstance(
                getApplicationContext(), inputCallback);
        // The speech callback can be attached only once the engine exists; when the engine offers
        // no speech input, this step is skipped.
        AsrInput asrInput = inputDecode.getAsrInput();
        if (asrInput != null) {
            // 设置语音回调函数
            asrInput.setAsrCallBack(inputCallback.getAsrCallback());
        }
        
        /** 设备性能监测 */
        int cpuFreq = CPUUtils.getCurCpuFreq();
        int coresNum = CPUUtils.getCoresNum();
        // Any multi-core device, or a device above 1000000 in CPU frequency, gets level 1 and
        // interval 100. A single core above 680000 gets level 3 and 150, and the rest get level 5
        // and 200. For example, one core at 800000 lands on level 3.
        if (cpuFreq > 1000000 || coresNum > 1) {
            // 级别最高
            decodeLevel = 1;
            decodeInterval = 100;
        }
        else if (cpuFreq > 680000) {
            // 级别中等
            decodeLevel = 3;
            decodeInterval = 150;
        }
        else {
            // 级别低
            decodeLevel = 5;
            decodeInterval = 200;
        }
        
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_MEDIA_MOUNTED);
        // 注册一个广播接收者接收Intent.ACTION_MEDIA_MOUNTED广播
        intentFilter.addDataScheme("file");
        registerReceiver(mediaMountReceiver, intentFilter);
        
    }
    
    @Override
    public void onDestroy() {
        DebugLog.d("ImDecoderService", "onDestroy, inputDecode = "
                + inputDecode);
        
        // Background work is stopped before the queue is cleared and set to null; later
        // runPendingTasks calls tolerate the null list.
        if (dictLoader != null) {
            dictLoader.stop();
            dictLoader = null;
        }
        
        if (reloadTask != null) {
            reloadTask.cancel();
            reloadTask = null;
        }
        pendingTasks.clear();
        pendingTasks = null;
        // unregister receiver
        unregisterReceiver(mediaMountReceiver);
        super.onDestroy();
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
}
