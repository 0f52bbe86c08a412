package stubserver;

/**
 * Organisations of a project: departments, members, pre-stored members, grants, relations.
 */
public class Orgs {

    Orgs(StubServer server) {
    }
}
