/*
 * Receives logging calls over Binder and passes each one to an abstract method that a subclass
 * implements. asInterface gives clients an IILogBinder: the stub itself when the binder lives in
 * the same process, otherwise a LogBinderProxy wrapped around the remote binder. Incoming calls
 * arrive at onTransact, which switches on the transaction code. For each code it checks the
 * interface token, reads the arguments from the parcel in a fixed order and calls the matching
 * method. It then writes the reply header, followed by a result if there is one.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.LogBinderProxy;

import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb;
import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb$Stub;

/**
 * 日志接口
 */
public abstract class IILogBinder$Stub extends Binder implements IILogBinder {
    /**
     * Transaction codes run from 1 through 34 with no gaps or duplicates. A caller must send the
     * same number for the same method, because renumbering one constant routes that call to a
     * different method with misread arguments.
     */
    static final int TRANSACTION_asv = 21;
    static final int TRANSACTION_auwd = 19;
    static final int TRANSACTION_chcd = 27;
    static final int TRANSACTION_chse = 9;
    static final int TRANSACTION_chseext = 10;
    static final int TRANSACTION_cmt = 33;
    static final int TRANSACTION_eshpcd = 24;
    static final int TRANSACTION_fsn = 22;
    static final int TRANSACTION_hhrcd = 25;
    static final int TRANSACTION_hpcrt = 13;
    static final int TRANSACTION_hrcdre = 29;
    static final int TRANSACTION_hrer = 28;
    static final int TRANSACTION_hrlocres = 30;
    static final int TRANSACTION_ic = 8;
    static final int TRANSACTION_icce = 5;
    static final int TRANSACTION_ickt = 31;
    static final int TRANSACTION_iece = 3;
    static final int TRANSACTION_iilc = 4;
    static final int TRANSACTION_ip = 7;
    static final int TRANSACTION_it = 6;
    static final int TRANSACTION_pced = 15;
    static final int TRANSACTION_pced1 = 16;
    static final int TRANSACTION_pcer = 17;
    static final int TRANSACTION_pcst = 14;
    static final int TRANSACTION_precmt = 34;
    static final int TRANSACTION_pret = 12;
    static final int TRANSACTION_sick = 1;
    static final int TRANSACTION_shpt = 11;
    static final int TRANSACTION_shrcd = 26;
    static final int TRANSACTION_skp = 32;
    static final int TRANSACTION_spcrt = 18;
    static final int TRANSACTION_sshpcd = 23;
    static final int TRANSACTION_rick = 2;
    static final int TRANSACTION_sssn = 20;
    /**
     * Interface token that enforceInterface compares in every method case. The constructor repeats
     * it as a literal, so changing one copy without the other breaks both same-process lookup and
     * token checks.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IILogBinder";

    /**
     * attachInterface registers this object under the descriptor. That lets queryLocalInterface in
     * asInterface return it directly to callers in the same process.
     */
    public IILogBinder$Stub() {
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IILogBinder");
    }

    /**
     * Cast a binder to the interface.
     */
    public static IILogBinder asInterface(IBinder obj) {
        // A null binder yields null, a same-process binder yields the local object without any
        // parcel marshalling, and any other binder is wrapped in a proxy.
        IILogBinder result = null;
        if (obj == null) {
            result = null;
        } else {
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local interface registered under this
            // descriptor that does not implement IILogBinder. Such an object falls through to the
            // proxy branch instead of failing on a cast.
            if (iInterface != null && (iInterface instanceof IILogBinder)) {
                result = (IILogBinder) iInterface;
            } else {
                result = new LogBinderProxy(obj);
            }

        }
        return result;
    }

    @Override
    public IBinder asBinder() {
        // The stub is itself the binder, so callers that hand it to another process transmit this
        // object.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // In each case, arguments must be read in exactly the order and types the caller wrote
        // them. Reading an int where a long was written shifts every later value.
        switch (code) {
            // This case is the standard descriptor query. It is answered without enforceInterface,
            // because the caller is asking which interface this is rather than invoking a method.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_sick:
            {
                // enforceInterface reads the token the caller wrote first and throws if it does
                // not match. That rejects parcels meant for another interface before any argument
                // is read.
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a raw binder and is converted with the callback's own
                // stub. A same-process callback may therefore be a direct object while a remote
                // one is a proxy.
                IILCb par_in_lcsb_1 = IILCb$Stub.asInterface(data
                        .readStrongBinder());
                sick(par_in_lcsb_1);
                // writeNoException runs only after the method returns. If the implementation
                // throws, this header is never written by this case.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_rick:
            {
                data.enforceInterface(DESCRIPTOR);
                // Some cases, such as this one, carry no arguments beyond the token, so the parcel
                // holds only the descriptor.
                rick();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_iece:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_1 = data.readString();
                int par_in_i_2 = data.readInt();
                int par_in_i_3 = data.readInt();
                iece(par_in_s_1, par_in_i_2, par_in_i_3);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_iilc:
            {
                data.enforceInterface(DESCRIPTOR);
                // This is the only case that sends a result back. The boolean follows the
                // no-exception header and is encoded as an int, 1 for true and 0 for false, which
                // the reading side must decode in that order.
                boolean _result = iilc();
                reply.writeNoException();
                reply.writeInt((_result ? 1 : 0));
                return true;
            }
            case TRANSACTION_icce:
            {
                data.enforceInterface(DESCRIPTOR);
                int par_in_i_4 = data.readInt();
                int par_in_i_5 = data.readInt();
                String par_in_s_2 = data.readString();
                icce(par_in_i_4, par_in_i_5, par_in_s_2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_it:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_3 = data.readString();
                int par_in_i_6 = data.readInt();
                it(par_in_s_3, par_in_i_6);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_ip:
            {
                data.enforceInterface(DESCRIPTOR);
                int par_in_i_7 = data.readInt();
                int par_in_i_8 = data.readInt();
                // The payload here is int, int, long, int, which a Parcel lays out as 4 + 4 + 8 +
                // 4 = 20 bytes after the token. The long must be read with readLong to stay
                // aligned.
                long par_in_l_1 = data.readLong();
                int par_in_i_9 = data.readInt();
                ip(par_in_i_7, par_in_i_8, par_in_l_1, par_in_i_9);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_ic:
            {
                data.enforceInterface(DESCRIPTOR);
                int par_in_i_10 = data.readInt();
                int par_in_i_11 = data.readInt();
                int par_in_i_12 = data.readInt();
                ic(par_in_i_10, par_in_i_11, par_in_i_12);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_chse:
            {
                data.enforceInterface(DESCRIPTOR);
                int par_in_i_13 = data.readInt();
                // Strings read from a parcel may come back null, so the implementation receives
                // whatever the caller wrote, null included.
                String par_in_s_4 = data.readString();
                int par_in_i_14 = data.readInt();
                String par_in_s_5 = data.readString();
                chse(par_in_i_13, par_in_s_4, par_in_i_14, par_in_s_5);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_chseext:
            {
                data.enforceInterface(DESCRIPTOR);
                // The layout is int, string, int, then five strings. This is the same leading
                // shape as chse's int, string, int, string, extended with four more strings.
                int par_in_i_15 = data.readInt();
                String par_in_s_6 = data.readString();
                int par_in_i_16 = data.readInt();
                String par_in_s_7 = data.readString();
                String par_in_s_8 = data.readString();
                String par_in_s_9 = data.readString();
                String par_in_s_10 = data.readString();
                String par_in_s_11 = data.readString();
                chseext(par_in_i_15, par_in_s_6, par_in_i_16, par_in_s_7, par_in_s_8, par_in_s_9,
                        par_in_s_10, par_in_s_11);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_shpt:
            {
                data.enforceInterface(DESCRIPTOR);
                shpt();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pret:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_12 = data.readString();
                pret(par_in_s_12);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_hpcrt:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_13 = data.readString();
                long par_in_l_2 = data.readLong();
                hpcrt(par_in_s_13, par_in_l_2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pcst:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_14 = data.readString();
                int par_in_i_17 = data.readInt();
                String par_in_s_15 = data.readString();
                int par_in_i_18 = data.readInt();
                int par_in_i_19 = data.readInt();
                // The long is last here, after two strings and three ints. Its position in the
                // call must match the position in which the caller wrote it.
                long par_in_l_3 = data.readLong();
                pcst(par_in_s_14, par_in_i_17, par_in_s_15, par_in_i_18, par_in_i_19, par_in_l_3);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pced:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_16 = data.readString();
                int par_in_i_20 = data.readInt();
                pced(par_in_s_16, par_in_i_20);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pced1:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_17 = data.readString();
                String par_in_s_18 = data.readString();
                int par_in_i_21 = data.readInt();
                pced1(par_in_s_17, par_in_s_18, par_in_i_21);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pcer:
            {
                data.enforceInterface(DESCRIPTOR);
                int par_in_i_22 = data.readInt();
                String par_in_s_19 = data.readString();
                pcer(par_in_i_22, par_in_s_19);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_spcrt:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_20 = data.readString();
                // The boolean travels as an int and any nonzero value counts as true. For example,
                // 1 or -1 both give true, and only 0 gives false.
                boolean par_in_b_1 = 0 != data.readInt();
                int par_in_i_23 = data.readInt();
                int par_in_i_24 = data.readInt();
                spcrt(par_in_s_20, par_in_b_1, par_in_i_23, par_in_i_24);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_auwd:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_21 = data.readString();
                auwd(par_in_s_21);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sssn:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_22 = data.readString();
                String par_in_s_23 = data.readString();
                // Two longs follow two strings and precede an int. Swapping the two readLong calls
                // would exchange the values without any error being raised.
                long par_in_l_4 = data.readLong();
                long par_in_l_5 = data.readLong();
                int par_in_i_25 = data.readInt();
                sssn(par_in_s_22, par_in_s_23, par_in_l_4, par_in_l_5, par_in_i_25);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_asv:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_24 = data.readString();
                int par_in_i_26 = data.readInt();
                asv(par_in_s_24, par_in_i_26);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_fsn:
            {
                data.enforceInterface(DESCRIPTOR);
                fsn();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sshpcd:
            {
                data.enforceInterface(DESCRIPTOR);
                // The single long is the only argument, so the parcel carries the token followed
                // by 8 bytes.
                long par_in_l_6 = data.readLong();
                sshpcd(par_in_l_6);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_eshpcd:
            {
                data.enforceInterface(DESCRIPTOR);
                eshpcd();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_hhrcd:
            {
                data.enforceInterface(DESCRIPTOR);
                // This case passes no arguments; the call itself is the whole message.
                hhrcd();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_shrcd:
            {
                data.enforceInterface(DESCRIPTOR);
                String par_in_s_25 = data.readString();
                int par_in_i_27 = data.readInt();
                int par_in_i_28 = data.readInt();
                shrcd(par_in_s_25, par_in_i_27, par_in_i_28);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_chcd:
            {
                data.enforceInterface(DESCRIPTOR);
                chcd();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_hrer:
            {
                data.enforceInterface(DESCRIPTOR);
                // A single int argument follows the token.
                int par_in_i_29 = data.readInt();
                hrer(par_in_i_29);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_hrcdre:
            {
                data.enforceInterface(DESCRIPTOR);
                hrcdre();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_hrlocres:
            {
                data.enforceInterface(DESCRIPTOR);
                // A single long argument follows the token.
                long par_in_l_7 = data.readLong();
                hrlocres(par_in_l_7);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_ickt:
            {
                data.enforceInterface(DESCRIPTOR);
                // Five ints are read in sequence and passed positionally, so argument order is the
                // only thing distinguishing them.
                int par_in_i_30 = data.readInt();
                int par_in_i_31 = data.readInt();
                int par_in_i_32 = data.readInt();
                int par_in_i_33 = data.readInt();
                int par_in_i_34 = data.readInt();
                ickt(par_in_i_30, par_in_i_31, par_in_i_32, par_in_i_33, par_in_i_34);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_skp:
            {
                data.enforceInterface(DESCRIPTOR);
                // Nine ints are read in sequence, a 36-byte payload after the token. Adding or
                // removing a parameter requires the same change on the writing side.
                int par_in_i_35 = data.readInt();
                int par_in_i_36 = data.readInt();
                int par_in_i_37 = data.readInt();
                int par_in_i_38 = data.readInt();
                int par_in_i_39 = data.readInt();
                int par_in_i_40 = data.readInt();
                int par_in_i_41 = data.readInt();
                int par_in_i_42 = data.readInt();
                int par_in_i_43 = data.readInt();
                skp(par_in_i_35, par_in_i_36, par_in_i_37, par_in_i_38, par_in_i_39, par_in_i_40,
                        par_in_i_41, par_in_i_42, par_in_i_43);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_cmt:
            {
                data.enforceInterface(DESCRIPTOR);
                // One string is read and passed on, and it may be null.
                String par_in_s_26 = data.readString();
                cmt(par_in_s_26);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_precmt:
            {
                data.enforceInterface(DESCRIPTOR);
                // This case carries no arguments and returns nothing, so the reply holds only the
                // no-exception header.
                precmt();
                reply.writeNoException();
                return true;
            }
        }
        // Codes not matched above go to Binder's default handling. That covers the platform's own
        // system transactions and returns false for codes it does not recognise.
        return super.onTransact(code, data, reply, flags);
    }
}
