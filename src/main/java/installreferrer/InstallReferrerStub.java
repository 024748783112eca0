/*
 * Abstract Binder base for the service side of the install-referrer interface.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {
    public static final int DEFAULT_CODE = 0;
}
