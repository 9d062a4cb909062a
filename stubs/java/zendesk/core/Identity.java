package zendesk.core;

/** Stand-in for the Zendesk SDK (not served by any registry): who asks for support. */
public interface Identity {
}
