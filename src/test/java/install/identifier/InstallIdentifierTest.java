/*
 * Checks the binder round trip for install identifiers: a provider proxy over the stub service
 * sends requests, and the answers come back through the callback. Since the service is a Binder in
 * this process, each transaction runs synchronously and the list is full before the assertions.
 */
package install.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.InstallIdentifierService;

@RunWith(RobolectricTestRunner.class)
public class InstallIdentifierTest {

    private final List<String> answers = new ArrayList<>();

    private final InstallIdentifierCallback callback = new InstallIdentifierCallback.Stub() {
        @Override
        public void onError(int errorCode) {
            answers.add("error " + errorCode);
        }

        @Override
        public void onIdentifier(String identifier) {
            answers.add(identifier);
        }
    };

    @Test
    public void requestReachesTheServiceAndItsAnswerTheCallback() throws Exception {
        // The service attaches no local interface, so asInterface returns a proxy whose calls go
        // through transact into the service's onTransact.
        InstallIdentifierProvider provider = InstallIdentifierProvider.Stub.asInterface(new InstallIdentifierService());
        provider.requestIdentifier("com.braladex.poliglot", callback);
        provider.requestIdentifier("com.braladex.poliglot", callback);
        provider.requestIdentifier("", callback);
        assertEquals(3, answers.size());
        assertNotNull(answers.get(0));
        // Repeating a request for the same package must give the same identifier.
        assertEquals(answers.get(0), answers.get(1));
        assertEquals("error " + InstallIdentifierService.ERROR_EMPTY_REQUEST, answers.get(2));
    }
}
