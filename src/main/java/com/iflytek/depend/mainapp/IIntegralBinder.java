/*
 * Declares the six calls the integral-task service offers across processes, each of which may
 * throw RemoteException when the remote side fails.
 */
package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IIntegralBinder extends IInterface {
    /**
     * addTask and updateTask take the same ten parameters, and the stub reads them off the parcel
     * in exactly this order.
     */
    boolean addTask(String packageName, int startTime, int endTime, String taskName, int taskType, String description, String tips, int finishType, String action, String params) throws RemoteException;

    String getTaskParams() throws RemoteException;

    int getTaskStatus(int taskType) throws RemoteException;

    Map getUserStatus(String packageName) throws RemoteException;

    boolean updateTask(String packageName, int startTime, int endTime, String taskName, int taskType, String description, String tips, int finishType, String action, String params) throws RemoteException;

    boolean updateUserStatus(int level, String signature, String uid, int sex, String url, int fansCount, String levelImgUrl) throws RemoteException;
}
