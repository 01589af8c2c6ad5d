// Stand-in for a platform SDK's app instance: a named app with its application id.
package platform;

public final class AppInstance {
    private final String name;
    private final String applicationId;

    public AppInstance(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    /** Key under which per-app state is stored: name and application id. */
    public String getPersistenceKey() {
        // Joins the raw parts; the SDK's app Base64-encodes each part first.
        return name + "+" + applicationId;
    }
}
