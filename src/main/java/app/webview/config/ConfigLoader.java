package app.webview.config;

public abstract class ConfigLoader {
    /**
     * Cleared by the update callback whatever the result.
     */
    private boolean updating = false;
    private String version = "0";

    public void setUpdating(boolean isUpdating) {
        this.updating = isUpdating;
    }

    public boolean isUpdating() {
        return this.updating;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Implementations report once through the listener; the manager's round count depends on
     * exactly one call per update.
     */
    public abstract void update(String updateServerUrl, ConfigUpdateListener listener);
}
