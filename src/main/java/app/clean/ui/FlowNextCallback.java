package app.clean.ui;

/**
 * 事件处理后回调
 */
public interface FlowNextCallback<T> {
    /**
     * 结束
     */
    void endJob(T state, boolean cancelOther);
}
