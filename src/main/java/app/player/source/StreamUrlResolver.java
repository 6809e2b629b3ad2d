package app.player.source;

import rx.Single;
import rx.Completable;

/**
 * Both lookups are asynchronous: the URL comes as a Single, stream info only as a completion.
 */
public interface StreamUrlResolver {

    Single<String> resolveUrl(String streamId);

    Completable resolveStreamInfo(String streamId);
}
