/*
 * Checks that InstallReferrerProxy returns the bundle its referrer service answers with, and null
 * when that service answers null.
 */
package installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerProxyTest {
    @Test
    public void returnsTheServiceBundle() throws Exception {
        Bundle referrer = new Bundle();
        referrer.putString("install_referrer", "utm_source=test");
        // The service object is built with this bundle, so the install_referrer string must come
        // back unchanged through the proxy.
        InstallReferrerProxy proxy = new InstallReferrerProxy(new ReferrerServiceStandIn(referrer));

        Bundle answer = proxy.getInstallReferrer(new Bundle());

        assertEquals("utm_source=test", answer.getString("install_referrer"));
    }

    @Test
    public void nullAnswerGivesNull() throws Exception {
        InstallReferrerProxy proxy = new InstallReferrerProxy(new ReferrerServiceStandIn(null));

        assertNull(proxy.getInstallReferrer(new Bundle()));
    }
}
