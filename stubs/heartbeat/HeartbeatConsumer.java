// Stand-in for a platform SDK's heartbeat consumer marker: a component that wants daily heartbeats recorded.
package heartbeat;

public interface HeartbeatConsumer {
}
