/*
 * Defines a two-method binder interface and its marshalling. Stub is the receiving side: it turns
 * incoming transactions back into method calls. Its nested Proxy is the calling side: it packs
 * arguments into a Parcel and sends them through a remote IBinder. asInterface chooses between
 * them, so same-process callers get the object itself and others get a Proxy. Proxy writes and
 * Stub reads the arguments in the same order under the same transaction codes, so any change to a
 * method must be made on both sides. A process-wide default implementation stands in when transact
 * returns false.
 */
package com.ixrirex.firstgrid.commontools.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface to service containing service interface methods.
 */
public interface ILocationHelperServiceAIDL extends IInterface{
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
        throws RemoteException;

    void onFinishBind(int notiId) throws RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL
    {
        /**
         * DESCRIPTOR repeats the literal used throughout the class. Every token, attach and query
         * must use this exact string, or the calls are rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL";
        /**
         * Codes 1 and 2 match the literals in onTransact and in Proxy, and they must stay aligned.
         */
        static final int TRANSACTION_basicTypes = 1;
        static final int TRANSACTION_onFinishBind = 2;

        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object directly to same-process callers.
            attachInterface(this, "com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
        }

        public static com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL asInterface(android.os.IBinder obj)
        {
            if(obj == null)
                return null;
            android.os.IInterface iin = obj.queryLocalInterface("com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
            // The instanceof check guards the cast. Any other binder, including one from another
            // process, is wrapped in a new Proxy.
            if(iin != null && (iin instanceof com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL))
                return (com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL)iin;
            else
                return new com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL.Stub.Proxy(obj);
        }

        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws RemoteException
        {
            switch(code)
            {
            // Answers with the descriptor string without checking an interface token.
            case 1598968902: 
                reply.writeString("com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
                return true;

            case 1:
                // enforceInterface rejects a Parcel whose token does not match. The reads follow
                // the write order of Proxy.basicTypes, and the boolean is carried as an int where
                // any nonzero value means true.
                data.enforceInterface("com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
                basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                // writeNoException marks success. Proxy.readException rethrows if the reply
                // carries an exception instead.
                reply.writeNoException();
                return true;

            case 2:
                data.enforceInterface("com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
                onFinishBind(data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static boolean setDefaultImpl(com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL impl)
        {
            // Once a default is stored, any further call throws, even with null. Passing null
            // first returns false and stores nothing.
            if(Proxy.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");
            if(impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            } else
            {
                return false;
            }
        }

        public static com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        public android.os.IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
            implements com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL
        {

            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
                throws RemoteException
            {
                // Both Parcels come from the pool and are recycled in finally, whether the call
                // returns, falls back or throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(!aBoolean ? 0 : 1);
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Flags 0 makes a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    // If transact returns false and a default is set, the call runs on the default
                    // instead and the reply is not read.
                    if(!_status && com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL.Stub.getDefaultImpl() != null)
                    {
                        com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL.Stub.getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFinishBind(int notiId)
                throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL");
                    _data.writeInt(notiId);
                    boolean _status = mRemote.transact(2, _data, _reply, 0);
                    if(!_status && com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL.Stub.getDefaultImpl() != null)
                    {
                        com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL.Stub.getDefaultImpl().onFinishBind(notiId);
                        return;
                    }
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public android.os.IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL";
            }

            private android.os.IBinder mRemote;
            /**
             * The field is static, so one default is shared by every Proxy in the process.
             */
            public static com.ixrirex.firstgrid.commontools.location.ILocationHelperServiceAIDL sDefaultImpl;

            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
        }

    }

    /**
     * No-op implementation: both calls do nothing and asBinder returns null.
     */
    class Default implements ILocationHelperServiceAIDL
    {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                               double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void onFinishBind(int notiId) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
