package stubserver;

/**
 * Projects: the user's projects, their modules, banners, management and join requests.
 */
public class Projects {

    Projects(StubServer server) {
    }
}
