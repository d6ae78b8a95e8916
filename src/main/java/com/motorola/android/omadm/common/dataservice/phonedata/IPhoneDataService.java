/*
 * Defines the binder contract for reading, writing and executing device data, plus start and stop
 * notices. Its Stub turns each incoming binder transaction into a call on one of these methods,
 * which PhoneDataService supplies through its inner stub. For each call the Stub checks the
 * interface descriptor, reads the arguments in a fixed order, calls the method, then writes the
 * no-exception header followed by the result. Parcelable values travel with an int marker in front
 * (0 means null), so the reader and the writer must agree on both the marker and the field order.
 */
package com.motorola.android.omadm.common.dataservice.phonedata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;

/**
 * Reads, writes, and executes device data.
 */
public interface IPhoneDataService extends IInterface {
    /**
     * Adds device data. Creates the data structure for storing the data
     * item(s) and assigns an initial value for each data item in
     * {@code data}. If the structure already exists, do nothing.
     *
     * @param data the new device data
     * @return {@code true} if successful; {@code false} otherwise
     * @throws RemoteException if the remote connection fails
     */
    public boolean add(Data data) throws RemoteException;

    /**
     * Deletes device data with the specified normalized URI. Deletes the
     * data structure for one or multiple data item(s), removes the stored
     * data item(s), and deallocates the underlying physical resources.
     *
     * @param uri the normalized URI of the device data
     * @return {@code true} if successful; {@code false} otherwise
     * @throws RemoteException if the remote connection fails
     */
    public boolean delete(String uri) throws RemoteException;

    /**
     * Executes device data. For example, execute phone calls, viewing
     * photos, or starting video playback.
     *
     * @param data the device data to execute
     * @return the result of the data execution
     * @throws RemoteException if the remote connection fails
     */
    public String execute(ExecData data) throws RemoteException;

    /**
     * Gets device data with the specified normalized URI.
     *
     * @param uri the normalized URI of the device data
     * @return the device data
     * @throws RemoteException if the remote connection fails
     */
    public Data get(String uri) throws RemoteException;

    /**
     * Notifies the start of the OMADM framework.
     *
     * @param triggerEvent the trigger event
     * @throws RemoteException if the remote connection fails
     */
    public void notifyOMADMStart(String triggerEvent)
        throws RemoteException;

    /**
     * Notifies the stop of the OMADM framework.
     *
     * @return the result of drop out of OMADM framework
     * @throws RemoteException if the remote connection fails
     */
    public NotificationResult notifyOMADMStop(String triggerEvent)
        throws RemoteException;

    /**
     * Replaces device data. Retrieves a data item using
     * {@link #get(String) get} or
     * {@link #execute(ExecData) execute} and replaces it with
     * the data item in {@code data}. The data set for the related
     * normalized URI must already exist.
     *
     * @param data the new device data
     * @return {@code true} if successful; {@code false} otherwise
     * @throws RemoteException if the remote connection fails
     */
    public boolean replace(Data data) throws RemoteException;

    /**
     * Receiving side of the interface: subclasses implement the abstract methods, and onTransact
     * decodes callers' parcels into calls on them.
     */
    public static abstract class Stub extends Binder implements IPhoneDataService {
        public Stub() {
            // Registers this object under the descriptor string, so a local query for that
            // descriptor returns this object itself.
            this.attachInterface(this, "com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
        }

        /**
         * The stub is its own binder.
         */
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 7 map to add, get, replace, delete, execute, notifyOMADMStart and
            // notifyOMADMStop, in that order; codes not listed fall through to Binder.
            switch (code) {
            // Descriptor query: replies with the interface name without calling any method.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                return true;
            }
            case 1: {
                // Rejects a parcel written for another interface before reading any arguments.
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                Data _arg0 = null;
                // A marker of 0 means the caller sent null, so add receives null instead of a
                // parsed Data.
                if (data.readInt() != 0) {
                    _arg0 = Data.CREATOR.createFromParcel(data);
                }
                boolean _result = this.add(_arg0);
                reply.writeNoException();
                // The boolean goes back as an int: 1 for true, 0 for false.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 2: {
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                // The URI is a plain string, so it has no presence marker.
                String _arg0 = data.readString();
                Data _result = this.get(_arg0);
                reply.writeNoException();
                // A null result is written as marker 0 alone; otherwise marker 1 is followed by
                // the parcelled Data.
                if (_result != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a
                    // return value.
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 3: {
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                // Same marker rule as add: 0 gives a null Data.
                Data _arg0 = null;
                if (data.readInt() != 0) {
                    _arg0 = Data.CREATOR.createFromParcel(data);
                }
                boolean _result = this.replace(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 4: {
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                String _arg0 = data.readString();
                // Deletes by URI string and returns the result as 1 or 0.
                boolean _result = this.delete(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 5: {
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                ExecData _arg0 = null;
                // ExecData uses the same presence marker as Data.
                if (data.readInt() != 0) {
                    _arg0 = ExecData.CREATOR.createFromParcel(data);
                }
                String _result = this.execute(_arg0);
                reply.writeNoException();
                // The result is a string, written directly and with no marker.
                reply.writeString(_result);
                return true;
            }
            case 6: {
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                String _arg0 = data.readString();
                // No return value, so the reply holds only the no-exception header.
                this.notifyOMADMStart(_arg0);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService");
                String _arg0 = data.readString();
                NotificationResult _result = this.notifyOMADMStop(_arg0);
                reply.writeNoException();
                // A null NotificationResult becomes marker 0; the service stub returns null when
                // no handler manager exists.
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
