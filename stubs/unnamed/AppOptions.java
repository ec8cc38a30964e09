/* Stand-in for Firebase's FirebaseOptions: the app's identifiers. */
package unnamed;

public final class AppOptions {
    public final String applicationId;
    public final String apiKey;
    public final String databaseUrl;
    public final String gaTrackingId;
    public final String gcmSenderId;
    public final String storageBucket;
    public final String projectId;

    /**
     * This constructor takes any applicationId, unlike FirebaseOptions, which refuses an empty or
     * blank one.
     */
    public AppOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId, String gcmSenderId, String storageBucket, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.gaTrackingId = gaTrackingId;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
