package stubserver;

/**
 * Notices: system and organisation messages that the other parts' work makes for the users they concern.
 */
public class Notices {

    Notices(StubServer server) {
    }
}
