/*
 * Callbacks for a permission screen: retry an item, update one item's state, report that all are
 * granted, or finish.
 */
package app.clean.ui;

public interface AuthorizationView {
    void retryItem(int i);
    void permissionAllGranted();
    void finishAuthorization();
    void updateItemState(int position, AuthorizationInfo.AuthorizationInfoStateType authorizationInfoStateType);
}
