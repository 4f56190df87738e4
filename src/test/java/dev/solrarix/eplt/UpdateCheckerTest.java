/*
 * Checks that UpdateChecker.getNewestVersion returns null both when the service answers with ok
 * set to false and when the answer is not JSON, using a local server from Game.serve whose address
 * is passed through the eplt.updateService system property.
 */
package dev.solrarix.eplt;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

class UpdateCheckerTest {

    @Test
    void noVersionWhenTheServiceHasNoneOrAnswersBadly() throws Exception {
        Game.load();
        for (String answer : new String[] {"{\"ok\": false}", "not json {"}) {
            HttpServer server = Game.serve(answer);
            System.setProperty("eplt.updateService", "http://127.0.0.1:" + server.getAddress().getPort());
            assertNull(UpdateChecker.getNewestVersion());
            server.stop(0);
        }
    }
}
