package com.zendanor.video.cloudsd.presenter;

/**
 * A failed request for a tagged alarm's clips; handled as MsgTokensErrorAction.
 */
class MsgTokensWithTagErrorAction extends MsgTokensErrorAction {

    MsgTokensWithTagErrorAction(CloudAndSdPresenter presenter) {
        super(presenter);
    }
}
