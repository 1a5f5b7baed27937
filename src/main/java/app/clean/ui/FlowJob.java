package app.clean.ui;

/**
 * 事件处理接口
 */
@FunctionalInterface
public interface FlowJob<R> {
    /**
     * 运行
     */
    void doJob(FlowNextCallback<R> callback);
}
