/*
 * invoke runs one connection attempt and puts its result in a list shared with other tasks. The
 * device list and the error list each have their own lock, which is held only around the add.
 */
package unnamed;

import android.content.Context;

import com.starmicronics.stario10.InterfaceType;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One of discover's tasks: opens the LAN device at its address and records the device, or the
 * printer error, under its lock. The flag is released at the end whatever happens.
 */
public final class ConnectTask implements Function2<Object, Object, Object> {
    public final String address;
    public final int timeout;
    public final Context context;
    public final ReentrantLock deviceLock;
    public final List deviceList;
    public final ReentrantLock jobLock;
    public final List jobList;
    public final ReentrantLock errorLock;
    public final List errorList;
    public final WaitFlag flag;

    public ConnectTask(String address, int timeout, Context context, ReentrantLock deviceLock, List deviceList,
            ReentrantLock jobLock, List jobList, ReentrantLock errorLock, List errorList, WaitFlag flag,
            Object continuation) {
        this.address = address;
        this.timeout = timeout;
        this.context = context;
        this.deviceLock = deviceLock;
        this.deviceList = deviceList;
        this.jobLock = jobLock;
        this.jobList = jobList;
        this.errorLock = errorLock;
        this.errorList = errorList;
        this.flag = flag;
    }

    /**
     * Only PrinterBaseException is caught and recorded. Any other throwable passes up to the
     * caller, after the finally block has run.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            AbstractDevice device = PaperSize.openDevice(InterfaceType.Lan, address, timeout, context);
            // The lock is taken only after openDevice returns, so the slow open runs outside it
            // and several tasks can open devices at the same time.
            deviceLock.lock();
            try {
                deviceList.add(device);
            } finally {
                deviceLock.unlock();
            }
        } catch (PrinterBaseException error) {
            errorLock.lock();
            try {
                errorList.add(error);
            } finally {
                errorLock.unlock();
            }
        } finally {
            // Runs on success, on a recorded error and on any other throwable, so whatever waits
            // on the flag sees every task end.
            flag.release();
        }
        return Unit.INSTANCE;
    }
}
