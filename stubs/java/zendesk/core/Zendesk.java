package zendesk.core;

import android.content.Context;

/** Stand-in for the Zendesk SDK (not served by any registry): holds the settings and the identity it is given. */
public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public boolean isInitialized() {
        return url != null;
    }
}
