package app.clean.ui;

public interface CleanDataView extends MvpView {
    void loadBindData(int i, CleanInfoList cleanInfoList);

    void loadCleanFileData(int i, CleanInfoList cleanInfoList);
}
