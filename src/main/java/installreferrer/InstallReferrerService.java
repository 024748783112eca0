/*
 * The install-referrer service interface: answers a request Bundle with the referrer Bundle.
 */
package installreferrer;

import android.os.Bundle;
import android.os.RemoteException;

public interface InstallReferrerService {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
