package com.zendanor.video.settings.rename;

/**
 * Callbacks for a rename's outcome: success with the new alias, failure with a message, or failure
 * to bind the host service.
 */
public interface RenameView {

    public void onRenameSuccess(String alias);

    public void onRenameFailed(String msg);

    public void onBindFailed();
}
