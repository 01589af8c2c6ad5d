// Stand-in for a platform SDK's user-agent publisher.
package shared;

public interface AgentPublisher {
    /** The SDK versions in use, as a user-agent string. */
    String getUserAgent();
}
