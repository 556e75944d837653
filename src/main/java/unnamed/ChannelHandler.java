/*
 * Start and stop lifecycle for a selectable channel handler; both calls may throw.
 */
package unnamed;

import java.nio.channels.SelectableChannel;

public interface ChannelHandler<C extends SelectableChannel> {
	void start() throws Exception;
	void stop() throws Exception;
}
