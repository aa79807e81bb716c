/*
 * Stand-in for OnEditorListener of EpMedia (package VideoHandle, yangjie10930), which no reachable
 * registry serves: told how an edit ended and how far it has got (0 to 1).
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
