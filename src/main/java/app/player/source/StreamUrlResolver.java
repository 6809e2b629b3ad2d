package app.player.source;

import reactive.AsyncValue;
import reactive.Completion;

/**
 * Both lookups are asynchronous: the URL comes as an AsyncValue, stream info only as a completion.
 */
public interface StreamUrlResolver {

    AsyncValue<String> resolveUrl(String streamId);

    Completion resolveStreamInfo(String streamId);
}
