/*
 * Binder interface for a remote service: because it extends IInterface, an implementation can be
 * exposed across processes, and every method declares RemoteException for a failed remote call.
 * Callers add and remove listeners and callbacks, register observers, push events, messages,
 * config and filters, read state, request data, and subscribe or unsubscribe.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbackService extends IInterface {
    void addListener(ServiceListener serviceListener) throws RemoteException;

    void addCallback(CallbackHolder callbackHolder) throws RemoteException;

    void notifyEvent(ServiceEventData serviceEventData) throws RemoteException;

    void registerObserver(ServiceObserver serviceObserver) throws RemoteException;

    ServiceState getState() throws RemoteException;

    void removeListener(ServiceCallback serviceCallback) throws RemoteException;

    void removeCallback(CallbackRemover callbackRemover) throws RemoteException;

    void sendMessage(ServiceMessage serviceMessage) throws RemoteException;

    void setConfig(ServiceConfig serviceConfig) throws RemoteException;

    void setFilter(ServiceFilter serviceFilter) throws RemoteException;

    void requestData(DataQuery dataQuery, DataOptions dataOptions) throws RemoteException;

    void subscribe(String str, ServiceRequest serviceRequest, ServiceResponse serviceResponse) throws RemoteException;

    void unsubscribe(ServiceEvent serviceEvent) throws RemoteException;
}
