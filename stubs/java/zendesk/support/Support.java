package zendesk.support;

import zendesk.core.Zendesk;

/** Stand-in for the Zendesk SDK (not served by any registry): the support service, started from Zendesk. */
public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public boolean isInitialized() {
        return zendesk != null && zendesk.isInitialized();
    }
}
