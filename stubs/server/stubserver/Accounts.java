package stubserver;

/**
 * Accounts: log in, register, SMS codes, password reset, push registration, the user's profile.
 */
public class Accounts {

    Accounts(StubServer server) {
    }
}
