/*
 * Checks that Robolectric runs these tests against SDK level 35 and can create the application
 * object.
 */
package build;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void runsOnSdk35() {
        assertEquals(35, android.os.Build.VERSION.SDK_INT);
        RuntimeEnvironment.getApplication();
    }
}
