/*
 * AIDL stub that forwards each Message from collectLog to the service's LogControlHandler. getUid
 * is answered by the UidManager singleton, which can wait up to 4 seconds when the UID is not yet
 * loaded.
 */
package com.iflytek.statssdk.control;

import android.os.Message;

import com.iflytek.statssdk.aidl.ILogService;

final class LogServiceBinder extends ILogService.Stub
{
    final LogService service;

    LogServiceBinder(LogService logService)
    {
        service = logService;
    }

    @Override
    public final void collectLog(Message msg)
    {
        service.controller.sendMessage(msg);
    }

    @Override
    public final String getUid()
    {
        return UidManager.getInstance().getUid();
    }

}
